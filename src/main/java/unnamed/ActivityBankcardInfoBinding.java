/*
 * Gives typed access to the bank-card form layout: the back and mark rows, two edit fields, the
 * bank-name label, two next buttons and a loading row with its icon. inflate creates
 * aty_loan_bank_card_info and delegates to bind. bind fetches nine children by id in declaration
 * order and stops at the first absent one, reporting it through a NullPointerException. Only when
 * all nine are found does it build the binding, so callers can use every field without null
 * checks.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Binding for aty_loan_bank_card_info (bank card form).
 */
public final class ActivityBankcardInfoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout llBack;

    @NonNull
    public final LinearLayout llMark;

    @NonNull
    public final EditText etMobile;

    @NonNull
    public final EditText etBankCard;

    @NonNull
    public final TextView tvBankName;

    @NonNull
    public final TextView tvNext1;

    @NonNull
    public final TextView tvNext2;

    @NonNull
    public final LinearLayout llLoading;

    @NonNull
    public final ImageView ivLoading;

    public ActivityBankcardInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBack, @NonNull LinearLayout llMark, @NonNull EditText etMobile, @NonNull EditText etBankCard, @NonNull TextView tvBankName, @NonNull TextView tvNext1, @NonNull TextView tvNext2, @NonNull LinearLayout llLoading, @NonNull ImageView ivLoading) {
        this.rootView = rootView;
        this.llBack = llBack;
        this.llMark = llMark;
        this.etMobile = etMobile;
        this.etBankCard = etBankCard;
        this.tvBankName = tvBankName;
        this.tvNext1 = tvNext1;
        this.tvNext2 = tvNext2;
        this.llLoading = llLoading;
        this.ivLoading = ivLoading;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBankcardInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBankcardInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                 boolean attachToParent) {
        // Inflating with attachToRoot false and adding afterwards keeps one path through bind
        // whether or not the root is attached; attachToParent true needs a non-null parent, or
        // addView throws.
        View root = inflater.inflate(R2.Layout.aty_loan_bank_card_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBankcardInfoBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup and outlives the labelled block, so the error path
        // knows which view was missing.
        int id;
        missingId: {
            id = R2.Id.ll_back;
            LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
                break missingId;
            }

            id = R2.Id.ll_mark;
            LinearLayout llMark = ViewBindings.findChildViewById(rootView, id);
            if (llMark == null) {
                break missingId;
            }

            // etMobile is read from et_phone, etBankCard from et_cardNumber and tvBankName from
            // tv_bankName, so the layout ids do not match the field names.
            id = R2.Id.et_phone;
            // findChildViewById returns the generic type chosen by the assignment; a view at this
            // id that is not an EditText fails with ClassCastException rather than the
            // missing-view message.
            EditText etMobile = ViewBindings.findChildViewById(rootView, id);
            if (etMobile == null) {
                break missingId;
            }

            id = R2.Id.et_cardNumber;
            EditText etBankCard = ViewBindings.findChildViewById(rootView, id);
            if (etBankCard == null) {
                break missingId;
            }

            id = R2.Id.tv_bankName;
            TextView tvBankName = ViewBindings.findChildViewById(rootView, id);
            if (tvBankName == null) {
                break missingId;
            }

            id = R2.Id.tv_next1;
            TextView tvNext1 = ViewBindings.findChildViewById(rootView, id);
            if (tvNext1 == null) {
                break missingId;
            }

            id = R2.Id.tv_next2;
            TextView tvNext2 = ViewBindings.findChildViewById(rootView, id);
            if (tvNext2 == null) {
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

            // Reached only after all nine lookups succeed; the cast to LinearLayout requires that
            // root type in the layout.
            return new ActivityBankcardInfoBinding((LinearLayout) rootView, llBack, llMark, etMobile, etBankCard, tvBankName, tvNext1, tvNext2, llLoading, ivLoading);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
