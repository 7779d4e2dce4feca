/*
 * Binds dialog_delete_account, giving typed access to its cancel and confirm buttons and its
 * message text. inflate produces a detached tree unless attachToParent is set, and bind resolves
 * the three children in a fixed order. If one is missing, bind throws with that child's resource
 * name.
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
 * Binding for dialog_delete_account.
 */
public final class CancelDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnSubmit;

    @NonNull
    public final TextView tvContent;

    /**
     * Nothing is validated here; use bind to get a binding whose references are known to exist.
     */
    public CancelDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel, @NonNull TextView btnSubmit, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSubmit = btnSubmit;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CancelDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CancelDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is never asked to attach, which keeps the view's layout parameters from the
        // parent while leaving the addView decision to the flag below.
        View root = inflater.inflate(R2.Layout.dialog_delete_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CancelDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The order is dialog_cancel, dialog_confirm, dialog_content, and the first ID not
            // found ends the search. btnSubmit is bound from dialog_confirm, not from an ID named
            // submit.
            id = R2.Id.dialog_cancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R2.Id.dialog_confirm;
            TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R2.Id.dialog_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // The cast means the dialog layout's root element must be a LinearLayout.
            return new CancelDialogBinding((LinearLayout) rootView, btnCancel, btnSubmit, tvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
