/*
 * Wraps the root of the dialog_signing layout without looking up any child views. inflate creates
 * the layout, and bind only checks that a view was passed before casting it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldatix.sz.app.R2;

/**
 * Binding for dialog_signing, the waiting dialog shown while the e-sign request runs. Only the
 * root is bound.
 */
public final class SigningDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public SigningDialogBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SigningDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SigningDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                 boolean attachToParent) {
        // attach is false. The view is added below only when attachToParent is true, and then
        // parent must be non-null.
        View root = inflater.inflate(R2.Layout.dialog_signing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SigningDialogBinding bind(@NonNull View rootView) {
        // This is the only check: a null root throws a NullPointerException with the message
        // rootView, since there are no child IDs to report.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // No child lookups happen, so a root that is not a LinearLayout fails here with
        // ClassCastException.
        return new SigningDialogBinding((LinearLayout) rootView);
    }
}
