/*
 * Holds typed references to the views of the customer screen layout, so callers avoid repeated
 * lookups. A caller gets an instance through inflate, which builds the view tree and hands it to
 * bind, or calls bind directly on a tree it already has. bind resolves each required child by id
 * and either returns a fully populated binding or throws. Every field is final and set once in the
 * constructor, so a binding stays tied to one tree.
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
 * Binding for aty_customer.
 */
public final class ActivityCustomerBinding implements ViewBinding {
    /**
     * Root of the inflated tree. bind casts the passed view to LinearLayout, so the layout's top
     * element has to be one.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivQrCode;

    @NonNull
    public final LinearLayout llBack;

    @NonNull
    public final TextView tvCall;

    @NonNull
    public final TextView tvPhone;

    @NonNull
    public final TextView tvProcess;

    @NonNull
    public final TextView tvSave;

    public ActivityCustomerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivQrCode, @NonNull LinearLayout llBack, @NonNull TextView tvCall, @NonNull TextView tvPhone, @NonNull TextView tvProcess, @NonNull TextView tvSave) {
        this.rootView = rootView;
        this.ivQrCode = ivQrCode;
        this.llBack = llBack;
        this.tvCall = tvCall;
        this.tvPhone = tvPhone;
        this.tvProcess = tvProcess;
        this.tvSave = tvSave;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCustomerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCustomerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater gets the parent only so the root's layout_ attributes are resolved against
        // it. Attaching is left to the next step, and when attachToParent is true the parent must
        // be non-null because addView is called on it.
        View root = inflater.inflate(R2.Layout.aty_customer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCustomerBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that after a break it still holds the id
        // whose lookup returned null, which names the view in the exception.
        int id;
        missingId: {
            id = R2.Id.iv_qrCode;
            ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
            if (ivQrCode == null) {
                break missingId;
            }

            id = R2.Id.ll_back;
            LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
                break missingId;
            }

            id = R2.Id.tv_call;
            TextView tvCall = ViewBindings.findChildViewById(rootView, id);
            if (tvCall == null) {
                break missingId;
            }

            id = R2.Id.tv_phone;
            TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvPhone == null) {
                break missingId;
            }

            id = R2.Id.tv_process;
            TextView tvProcess = ViewBindings.findChildViewById(rootView, id);
            if (tvProcess == null) {
                break missingId;
            }

            id = R2.Id.tv_save;
            TextView tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }

            return new ActivityCustomerBinding((LinearLayout) rootView, ivQrCode, llBack, tvCall, tvPhone, tvProcess, tvSave);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
