/*
 * Binds dialog_plan: a LinearLayout root with a TextView (id tv_money), an ImageView (id iv_close)
 * and a RecyclerView (id rv). inflate creates the views and bind checks them in that order, so a
 * returned binding has all three fields set. Any absent id aborts with a NullPointerException
 * carrying that id's resource name.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldatix.sz.app.R2;

/**
 * Binding for dialog_plan, the repayment plan sheet of LoanQueryAty.
 */
public final class DialogRepaymentPlanBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * The field tvTotalAmount is the view with id tv_money. Name and id differ, so search by id
     * when tracing the layout.
     */
    @NonNull
    public final TextView tvTotalAmount;

    @NonNull
    public final ImageView closeButton;

    /**
     * RecyclerView with id rv. No adapter or layout manager is set here.
     */
    @NonNull
    public final RecyclerView rvPlan;

    public DialogRepaymentPlanBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTotalAmount, @NonNull ImageView closeButton, @NonNull RecyclerView rvPlan) {
        this.rootView = rootView;
        this.tvTotalAmount = tvTotalAmount;
        this.closeButton = closeButton;
        this.rvPlan = rvPlan;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRepaymentPlanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, because addView is called on it.
     */
    @NonNull
    public static DialogRepaymentPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                 boolean attachToParent) {
        View root = inflater.inflate(R2.Layout.dialog_plan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRepaymentPlanBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R2.Id.tv_money;
            TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalAmount == null) {
                break missingId;
            }

            id = R2.Id.iv_close;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R2.Id.rv;
            RecyclerView rvPlan = ViewBindings.findChildViewById(rootView, id);
            if (rvPlan == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed. The root must be a LinearLayout, or
            // the cast throws ClassCastException.
            return new DialogRepaymentPlanBinding((LinearLayout) rootView, tvTotalAmount, closeButton, rvPlan);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
