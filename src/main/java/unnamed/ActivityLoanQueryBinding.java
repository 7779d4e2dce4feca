/*
 * Binds the loan status screen's views, including a loading overlay and a rotating image, to typed
 * final fields. inflate builds the tree from the layout and delegates to bind. bind looks up nine
 * children in a fixed order and stops at the first that is absent; only when all are found does it
 * cast the root and call the constructor. Field names differ from the layout ids, so a rename in
 * the layout must be matched in bind, not in the field names.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldatix.sz.app.R2;

/**
 * Binding for aty_loan_query (the loan status screen).
 */
public final class ActivityLoanQueryBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout llBack;

    @NonNull
    public final ImageView ivRotate;

    @NonNull
    public final TextView tvLoanAmount;

    @NonNull
    public final TextView tvRepaymentStage;

    @NonNull
    public final TextView tvPlan;

    @NonNull
    public final TextView tvRepaymentDay;

    @NonNull
    public final TextView tvBankCard;

    @NonNull
    public final TextView tvRepaymentType;

    /**
     * Bound from the ll_loading id as a LinearLayout. If the layout declares another widget type
     * there, the assignment in bind fails with a ClassCastException.
     */
    @NonNull
    public final LinearLayout loadingView;

    public ActivityLoanQueryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBack, @NonNull ImageView ivRotate, @NonNull TextView tvLoanAmount, @NonNull TextView tvRepaymentStage, @NonNull TextView tvPlan, @NonNull TextView tvRepaymentDay, @NonNull TextView tvBankCard, @NonNull TextView tvRepaymentType, @NonNull LinearLayout loadingView) {
        this.rootView = rootView;
        this.llBack = llBack;
        this.ivRotate = ivRotate;
        this.tvLoanAmount = tvLoanAmount;
        this.tvRepaymentStage = tvRepaymentStage;
        this.tvPlan = tvPlan;
        this.tvRepaymentDay = tvRepaymentDay;
        this.tvBankCard = tvBankCard;
        this.tvRepaymentType = tvRepaymentType;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoanQueryBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build layout params from, so the root's
        // layout_ attributes are dropped. Callers that need them should use the three-argument
        // form.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoanQueryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                 boolean attachToParent) {
        View root = inflater.inflate(R2.Layout.aty_loan_query, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoanQueryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R2.Id.ll_back;
            LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
                break missingId;
            }

            // ivRotate comes from iv_revolve1, the same id the loan result binding uses for its
            // rotating image.
            id = R2.Id.iv_revolve1;
            ImageView ivRotate = ViewBindings.findChildViewById(rootView, id);
            if (ivRotate == null) {
                break missingId;
            }

            // The mapping from layout ids to fields is by position: tv_money feeds tvLoanAmount,
            // stages feeds tvRepaymentStage, tv_time feeds tvRepaymentDay, tv_cardNumber feeds
            // tvBankCard and tv_type feeds tvRepaymentType.
            id = R2.Id.tv_money;
            TextView tvLoanAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvLoanAmount == null) {
                break missingId;
            }

            id = R2.Id.stages;
            TextView tvRepaymentStage = ViewBindings.findChildViewById(rootView, id);
            if (tvRepaymentStage == null) {
                break missingId;
            }

            id = R2.Id.tv_plan;
            TextView tvPlan = ViewBindings.findChildViewById(rootView, id);
            if (tvPlan == null) {
                break missingId;
            }

            id = R2.Id.tv_time;
            TextView tvRepaymentDay = ViewBindings.findChildViewById(rootView, id);
            if (tvRepaymentDay == null) {
                break missingId;
            }

            id = R2.Id.tv_cardNumber;
            TextView tvBankCard = ViewBindings.findChildViewById(rootView, id);
            if (tvBankCard == null) {
                break missingId;
            }

            id = R2.Id.tv_type;
            TextView tvRepaymentType = ViewBindings.findChildViewById(rootView, id);
            if (tvRepaymentType == null) {
                break missingId;
            }

            id = R2.Id.ll_loading;
            LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            return new ActivityLoanQueryBinding((LinearLayout) rootView, llBack, ivRotate, tvLoanAmount, tvRepaymentStage, tvPlan, tvRepaymentDay, tvBankCard, tvRepaymentType, loadingView);
        }
        // Reached only through a break. For example, if tv_plan is absent, the lookups of ll_back
        // through stages succeed, id is left at tv_plan's value, and the message ends with that
        // id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
