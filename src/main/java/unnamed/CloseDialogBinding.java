/*
 * Binds dialog_signing_failed to its LinearLayout root and its single button. inflate leaves the
 * view detached unless told to attach it, and bind then requires dialog_know under the root. If
 * dialog_know is missing, bind throws a NullPointerException naming it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldatix.sz.app.R2;

/**
 * Binding for dialog_signing_failed, the dialog shown when signing fails; its one button closes it.
 */
public final class CloseDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView closeButton;

    public CloseDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView closeButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CloseDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CloseDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                             boolean attachToParent) {
        // attach is always false here; when attachToParent is true, the explicit addView that
        // follows needs a non-null parent.
        View root = inflater.inflate(R2.Layout.dialog_signing_failed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CloseDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The button's ID is dialog_know while the field is closeButton; only this line links
            // the two names.
            id = R2.Id.dialog_know;
            TextView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            // The root must be a LinearLayout; a different top element makes this cast throw.
            return new CloseDialogBinding((LinearLayout) rootView, closeButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
