/*
 * Binds dialog_plan, exposing a total text view, a close image and a RecyclerView under the names
 * used by their callers. inflate leaves the view detached unless asked to attach it. bind then
 * resolves tv_money, iv_close and rv in that order, returning the binding only when all three are
 * present. Otherwise it throws with the first missing ID.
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
 * Binding for dialog_plan as WithdrawAty names its views (the repayment schedule sheet).
 */
public final class DialogInterestBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvTotal;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * No checks are made here; bind supplies references that are known to exist.
     */
    public DialogInterestBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTotal, @NonNull ImageView btnClose, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.tvTotal = tvTotal;
        this.btnClose = btnClose;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogInterestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInterestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                 boolean attachToParent) {
        // attach is passed as false so the decision is made by attachToParent alone. When that
        // flag is true, the parent must be non-null for addView to succeed.
        View root = inflater.inflate(R2.Layout.dialog_plan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInterestBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // tvTotal comes from tv_money and btnClose from iv_close. id holds each ID before its
            // search, so a missing iv_close is reported by name and rv is then never looked up.
            id = R2.Id.tv_money;
            TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvTotal == null) {
                break missingId;
            }

            id = R2.Id.iv_close;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            // rv must be a RecyclerView, or assigning the lookup result fails with a
            // ClassCastException.
            id = R2.Id.rv;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The dialog layout's top element must be a LinearLayout, or this cast throws.
            return new DialogInterestBinding((LinearLayout) rootView, tvTotal, btnClose, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
