/*
 * Binds the login screen's views to thirteen final typed fields, including phone and code inputs,
 * an agreement checkbox and a loading overlay. inflate builds the tree and delegates to bind,
 * which resolves twelve children in a fixed order. bind returns only when all exist, with the root
 * cast to ConstraintLayout; the first absent child ends the lookup and causes an exception naming
 * its id. Several fields carry names unrelated to their ids, so bind is the place to check which
 * view a field really is.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldatix.sz.app.R2;

/**
 * Binding for aty_login.
 */
public final class ActivityLoginBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Bound from the id cb.
     */
    @NonNull
    public final CheckBox cbAgreement;

    @NonNull
    public final EditText etCode;

    @NonNull
    public final EditText etPhone;

    /**
     * Bound from iv_loading, not from iv_revolve1 as the loan screens' rotating images are.
     */
    @NonNull
    public final ImageView ivRotate;

    @NonNull
    public final ImageView ivTopBac;

    /**
     * Despite its name, this is a LinearLayout bound from ll_loading, not a ProgressBar, so code
     * expecting ProgressBar methods will not compile against it.
     */
    @NonNull
    public final LinearLayout progressBar;

    /**
     * Bound from ll_protocol. tvProtocol is a separate TextView with its own id.
     */
    @NonNull
    public final LinearLayout layoutProtocol;

    @NonNull
    public final TextView tvGetCode;

    @NonNull
    public final TextView tvLogin;

    @NonNull
    public final TextView tvMyClick;

    @NonNull
    public final TextView tvOneKey;

    @NonNull
    public final TextView tvProtocol;

    public ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbAgreement, @NonNull EditText etCode, @NonNull EditText etPhone, @NonNull ImageView ivRotate, @NonNull ImageView ivTopBac, @NonNull LinearLayout progressBar, @NonNull LinearLayout layoutProtocol, @NonNull TextView tvGetCode, @NonNull TextView tvLogin, @NonNull TextView tvMyClick, @NonNull TextView tvOneKey, @NonNull TextView tvProtocol) {
        this.rootView = rootView;
        this.cbAgreement = cbAgreement;
        this.etCode = etCode;
        this.etPhone = etPhone;
        this.ivRotate = ivRotate;
        this.ivTopBac = ivTopBac;
        this.progressBar = progressBar;
        this.layoutProtocol = layoutProtocol;
        this.tvGetCode = tvGetCode;
        this.tvLogin = tvLogin;
        this.tvMyClick = tvMyClick;
        this.tvOneKey = tvOneKey;
        this.tvProtocol = tvProtocol;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater always gets false for attaching, so the root is attached at most once, by
        // addView below. That call fails if parent is null while attachToParent is true.
        View root = inflater.inflate(R2.Layout.aty_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // Assigned before each lookup, so when a break leaves the block it still holds the failing
        // id. For example, with et_phone absent, cb and et_code resolve and the exception names
        // et_phone.
        int id;
        missingId: {
            // Lookups follow the constructor's parameter order, so the first absent view in that
            // order is the one reported even if later ones are also absent.
            id = R2.Id.cb;
            CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
            if (cbAgreement == null) {
                break missingId;
            }

            id = R2.Id.et_code;
            EditText etCode = ViewBindings.findChildViewById(rootView, id);
            if (etCode == null) {
                break missingId;
            }

            id = R2.Id.et_phone;
            EditText etPhone = ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) {
                break missingId;
            }

            id = R2.Id.iv_loading;
            ImageView ivRotate = ViewBindings.findChildViewById(rootView, id);
            if (ivRotate == null) {
                break missingId;
            }

            id = R2.Id.iv_topBac;
            ImageView ivTopBac = ViewBindings.findChildViewById(rootView, id);
            if (ivTopBac == null) {
                break missingId;
            }

            id = R2.Id.ll_loading;
            LinearLayout progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R2.Id.ll_protocol;
            LinearLayout layoutProtocol = ViewBindings.findChildViewById(rootView, id);
            if (layoutProtocol == null) {
                break missingId;
            }

            id = R2.Id.tv_getCode;
            TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
            if (tvGetCode == null) {
                break missingId;
            }

            id = R2.Id.tv_login;
            TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvLogin == null) {
                break missingId;
            }

            id = R2.Id.tv_myClick;
            TextView tvMyClick = ViewBindings.findChildViewById(rootView, id);
            if (tvMyClick == null) {
                break missingId;
            }

            id = R2.Id.tv_oneKey;
            TextView tvOneKey = ViewBindings.findChildViewById(rootView, id);
            if (tvOneKey == null) {
                break missingId;
            }

            id = R2.Id.tv_protocol;
            TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
            if (tvProtocol == null) {
                break missingId;
            }

            // Reached only when all twelve lookups returned views. The cast to ConstraintLayout is
            // the last check and throws ClassCastException for any other root type.
            return new ActivityLoginBinding((ConstraintLayout) rootView, cbAgreement, etCode, etPhone, ivRotate, ivTopBac, progressBar, layoutProtocol, tvGetCode, tvLogin, tvMyClick, tvOneKey, tvProtocol);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
