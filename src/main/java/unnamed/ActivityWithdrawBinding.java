/*
 * Gives typed access to the withdrawal form in aty_withdraw: the amount entry, the term, interest,
 * plan, bank and use rows, the agreement checkbox with its text, the next button and a loading
 * overlay. Views are resolved only in bind; both inflate overloads end in it. bind checks the
 * fourteen children one at a time in declaration order and throws on the first absent ID. All
 * fields are final and set once by the constructor, so a binding always refers to a single
 * inflated tree.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldatix.sz.app.R2;

/**
 * Binding for aty_withdraw (withdrawal form). tv_use starts with the text WithdrawAty compares against.
 */
public final class ActivityWithdrawBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout llBack;

    /**
     * EditText that holds the typed amount; bound to et_money.
     */
    @NonNull
    public final EditText etMoney;

    @NonNull
    public final TextView tvAll;

    @NonNull
    public final TextView tvTerm;

    @NonNull
    public final TextView tvInterest;

    @NonNull
    public final TextView tvPlan;

    @NonNull
    public final TextView tvBank;

    @NonNull
    public final TextView tvUse;

    @NonNull
    public final LinearLayout llProtocol;

    /**
     * Bound to the ID cb, whose name does not match this field's name.
     */
    @NonNull
    public final CheckBox cbAgreement;

    @NonNull
    public final TextView tvProtocol;

    @NonNull
    public final TextView tvNext;

    /**
     * The loading overlay row, plus the image inside it below (ll_loading and iv_loading); both
     * are required like every other child.
     */
    @NonNull
    public final LinearLayout llLoading;

    @NonNull
    public final ImageView ivLoading;

    public ActivityWithdrawBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBack, @NonNull EditText etMoney, @NonNull TextView tvAll, @NonNull TextView tvTerm, @NonNull TextView tvInterest, @NonNull TextView tvPlan, @NonNull TextView tvBank, @NonNull TextView tvUse, @NonNull LinearLayout llProtocol, @NonNull CheckBox cbAgreement, @NonNull TextView tvProtocol, @NonNull TextView tvNext, @NonNull LinearLayout llLoading, @NonNull ImageView ivLoading) {
        this.rootView = rootView;
        this.llBack = llBack;
        this.etMoney = etMoney;
        this.tvAll = tvAll;
        this.tvTerm = tvTerm;
        this.tvInterest = tvInterest;
        this.tvPlan = tvPlan;
        this.tvBank = tvBank;
        this.tvUse = tvUse;
        this.llProtocol = llProtocol;
        this.cbAgreement = cbAgreement;
        this.tvProtocol = tvProtocol;
        this.tvNext = tvNext;
        this.llLoading = llLoading;
        this.ivLoading = ivLoading;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a detached inflation; the caller places getRoot() where it is needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                 boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root while attach stays
        // false. Attaching is then done by hand, so bind always receives the inflated root. parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R2.Layout.aty_withdraw, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWithdrawBinding bind(@NonNull View rootView) {
        int id;
        // Each step records the ID first and then looks it up below the root; a null result leaves
        // the block with that ID still recorded.
        missingId: {
            id = R2.Id.ll_back;
            LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
                break missingId;
            }

            id = R2.Id.et_money;
            EditText etMoney = ViewBindings.findChildViewById(rootView, id);
            if (etMoney == null) {
                break missingId;
            }

            id = R2.Id.tv_all;
            TextView tvAll = ViewBindings.findChildViewById(rootView, id);
            if (tvAll == null) {
                break missingId;
            }

            id = R2.Id.tv_term;
            TextView tvTerm = ViewBindings.findChildViewById(rootView, id);
            if (tvTerm == null) {
                break missingId;
            }

            id = R2.Id.tv_interest;
            TextView tvInterest = ViewBindings.findChildViewById(rootView, id);
            if (tvInterest == null) {
                break missingId;
            }

            id = R2.Id.tv_plan;
            TextView tvPlan = ViewBindings.findChildViewById(rootView, id);
            if (tvPlan == null) {
                break missingId;
            }

            id = R2.Id.tv_bank;
            TextView tvBank = ViewBindings.findChildViewById(rootView, id);
            if (tvBank == null) {
                break missingId;
            }

            id = R2.Id.tv_use;
            TextView tvUse = ViewBindings.findChildViewById(rootView, id);
            if (tvUse == null) {
                break missingId;
            }

            id = R2.Id.ll_protocol;
            LinearLayout llProtocol = ViewBindings.findChildViewById(rootView, id);
            if (llProtocol == null) {
                break missingId;
            }

            id = R2.Id.cb;
            CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
            if (cbAgreement == null) {
                break missingId;
            }

            id = R2.Id.tv_protocol;
            TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
            if (tvProtocol == null) {
                break missingId;
            }

            id = R2.Id.tv_next;
            TextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            id = R2.Id.ll_loading;
            LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
            if (llLoading == null) {
                break missingId;
            }

            id = R2.Id.iv_loading;
            ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivLoading == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeeded; rootView must itself be a
            // LinearLayout or the cast throws.
            return new ActivityWithdrawBinding((LinearLayout) rootView, llBack, etMoney, tvAll, tvTerm, tvInterest, tvPlan, tvBank, tvUse, llProtocol, cbAgreement, tvProtocol, tvNext, llLoading, ivLoading);
        }
        // The message names the missing resource; for example, if only the loading image were
        // absent from the layout, the message would carry the name of iv_loading.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
