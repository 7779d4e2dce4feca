/*
 * Gives typed access to the message text and the sign button of the dialog_system layout. inflate
 * creates the layout, and bind checks for the two children by ID. bind returns a binding only when
 * both exist; otherwise it throws a NullPointerException naming the missing ID.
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
 * Binding for dialog_system, the bottom sheet asking the user to authorise the e-sign contract.
 */
public final class SignAuthDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvContent;

    /**
     * Bound to the ID dialog_sure, not to an ID named after the field.
     */
    @NonNull
    public final TextView btnSign;

    public SignAuthDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent, @NonNull TextView btnSign) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.btnSign = btnSign;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SignAuthDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SignAuthDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                 boolean attachToParent) {
        // The parent only supplies layout parameters here. Attaching happens below when asked and
        // then needs a non-null parent.
        View root = inflater.inflate(R2.Layout.dialog_system, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SignAuthDialogBinding bind(@NonNull View rootView) {
        // dialog_content is looked up first, so if both children are missing the message names
        // dialog_content.
        int id;
        missingId: {
            id = R2.Id.dialog_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R2.Id.dialog_sure;
            TextView btnSign = ViewBindings.findChildViewById(rootView, id);
            if (btnSign == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root.
            return new SignAuthDialogBinding((LinearLayout) rootView, tvContent, btnSign);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
