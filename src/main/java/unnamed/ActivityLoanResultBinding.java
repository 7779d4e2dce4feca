/*
 * Binds the loan result screen's views to final typed fields, with a RelativeLayout as root.
 * inflate creates the tree and hands it to bind, which resolves six children in order. bind throws
 * on the first child that is absent; otherwise it builds the binding with the root cast to
 * RelativeLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldatix.sz.app.R2;

/**
 * Binding for aty_loan_result. statusBarView is a direct child of the RelativeLayout root, as LoanResultAty gives it RelativeLayout params.
 */
public final class ActivityLoanResultBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Typed as plain View, so any widget with the view_status id satisfies bind, and only View
     * methods are available without a cast.
     */
    @NonNull
    public final View statusBarView;

    @NonNull
    public final LinearLayout llBack;

    @NonNull
    public final ImageView ivRotate;

    @NonNull
    public final TextView tvMoney;

    @NonNull
    public final TextView tvTerm;

    @NonNull
    public final TextView tvKnow;

    public ActivityLoanResultBinding(@NonNull RelativeLayout rootView, @NonNull View statusBarView, @NonNull LinearLayout llBack, @NonNull ImageView ivRotate, @NonNull TextView tvMoney, @NonNull TextView tvTerm, @NonNull TextView tvKnow) {
        this.rootView = rootView;
        this.statusBarView = statusBarView;
        this.llBack = llBack;
        this.ivRotate = ivRotate;
        this.tvMoney = tvMoney;
        this.tvTerm = tvTerm;
        this.tvKnow = tvKnow;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoanResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoanResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                 boolean attachToParent) {
        // attachToParent is not forwarded to the inflater. The root is added by addView
        // afterwards, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R2.Layout.aty_loan_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoanResultBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so a break leaves it at the first absent view
        // for the error message.
        int id;
        missingId: {
            id = R2.Id.view_status;
            View statusBarView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarView == null) {
                break missingId;
            }

            id = R2.Id.ll_back;
            LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
                break missingId;
            }

            id = R2.Id.iv_revolve1;
            ImageView ivRotate = ViewBindings.findChildViewById(rootView, id);
            if (ivRotate == null) {
                break missingId;
            }

            id = R2.Id.tv_money;
            TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
            if (tvMoney == null) {
                break missingId;
            }

            id = R2.Id.tv_term;
            TextView tvTerm = ViewBindings.findChildViewById(rootView, id);
            if (tvTerm == null) {
                break missingId;
            }

            id = R2.Id.tv_know;
            TextView tvKnow = ViewBindings.findChildViewById(rootView, id);
            if (tvKnow == null) {
                break missingId;
            }

            // The cast runs only after all six lookups succeed. A root that is not a
            // RelativeLayout therefore fails here with a ClassCastException rather than with the
            // missing-view error.
            return new ActivityLoanResultBinding((RelativeLayout) rootView, statusBarView, llBack, ivRotate, tvMoney, tvTerm, tvKnow);
        }
        // getResourceName turns the int id into its package:type/entry form for the message. It
        // throws Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
