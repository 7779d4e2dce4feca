/*
 * Binds the dialog_des layout, giving typed fields for its close icon, title, message, and cancel
 * and confirm buttons. inflate creates the layout, and bind finds all five children by ID. Every
 * one of them must exist in the layout, even on a screen that never shows cancel or close. A
 * missing child makes bind throw a NullPointerException naming the first ID not found.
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
 * Binding for dialog_des, the notice dialog (title, message, confirm; cancel and close where a screen uses them).
 */
public final class RejectDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Bound to dialog_close. The other fields map to dialog_title, dialog_content, dialog_cancel
     * and dialog_confirm, in the same order as the lookups in bind.
     */
    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnConfirm;

    /**
     * Stores the views only; the checks happen in bind.
     */
    public RejectDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull TextView tvTitle, @NonNull TextView tvContent, @NonNull TextView btnCancel, @NonNull TextView btnConfirm) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.tvTitle = tvTitle;
        this.tvContent = tvContent;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RejectDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RejectDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                 boolean attachToParent) {
        // The parent only supplies layout parameters here. Attaching is done below when asked and
        // needs a non-null parent.
        View root = inflater.inflate(R2.Layout.dialog_des, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RejectDialogBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the exception after a break names the view that failed.
        // For example, with close and title present but dialog_content absent, it names
        // dialog_content.
        int id;
        missingId: {
            id = R2.Id.dialog_close;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R2.Id.dialog_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R2.Id.dialog_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R2.Id.dialog_cancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R2.Id.dialog_confirm;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root.
            return new RejectDialogBinding((LinearLayout) rootView, btnClose, tvTitle, tvContent, btnCancel, btnConfirm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
