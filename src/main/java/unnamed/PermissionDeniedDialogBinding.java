/*
 * Gives typed access to a dialog's title, message and two button texts. inflate creates the
 * dialog_gold_loans layout and hands its root to bind, which finds the four TextViews by id in
 * order. All four must exist; the first absent one is named in a NullPointerException, so the
 * binding never carries a null view.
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
 * Binding for dialog_gold_loans, the reject popup that offers another product.
 */
public final class PermissionDeniedDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * titleText, messageText, giveUpButton and applyButton come from dialog_title, dialog_content,
     * dialog_cancel and dialog_apply, in that order.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView giveUpButton;

    @NonNull
    public final TextView applyButton;

    public PermissionDeniedDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView messageText, @NonNull TextView giveUpButton, @NonNull TextView applyButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.messageText = messageText;
        this.giveUpButton = giveUpButton;
        this.applyButton = applyButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PermissionDeniedDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PermissionDeniedDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                 boolean attachToParent) {
        // Passing the parent with attachToParent false only resolves the root's layout params. The
        // root is added by hand below, which needs a non-null parent.
        View root = inflater.inflate(R2.Layout.dialog_gold_loans, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PermissionDeniedDialogBinding bind(@NonNull View rootView) {
        int id;
        // Every break leaves id at the view being sought. If dialog_title and dialog_content
        // resolve but dialog_cancel does not, the message names dialog_cancel and dialog_apply is
        // never checked.
        missingId: {
            id = R2.Id.dialog_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R2.Id.dialog_content;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R2.Id.dialog_cancel;
            TextView giveUpButton = ViewBindings.findChildViewById(rootView, id);
            if (giveUpButton == null) {
                break missingId;
            }

            id = R2.Id.dialog_apply;
            TextView applyButton = ViewBindings.findChildViewById(rootView, id);
            if (applyButton == null) {
                break missingId;
            }

            // The dialog layout's root must be a LinearLayout for this cast.
            return new PermissionDeniedDialogBinding((LinearLayout) rootView, titleText, messageText, giveUpButton, applyButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
