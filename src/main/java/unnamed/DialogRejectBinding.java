/*
 * Binds dialog_quit, a LinearLayout with four TextViews: dialog_title, dialog_content,
 * dialog_cancel and dialog_confirm, exposed as tvTitle, tvContent, tvCancel and tvConfirm. inflate
 * produces the view tree, and bind checks each id in that order. bind returns a binding only when
 * all four exist and otherwise throws with the first missing id's name.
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
 * Binding for dialog_quit, a two-button question dialog (cancel on the left, confirm on the right).
 */
public final class DialogRejectBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Bound to id dialog_title, the same id DialogPermissionBinding uses. The lookup searches only
     * below this binding's root.
     */
    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    public DialogRejectBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvContent, @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvContent = tvContent;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRejectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent, when non-null, supplies layout params. attachToParent true with a null parent cannot
     * work, since addView is called on parent.
     */
    @NonNull
    public static DialogRejectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                 boolean attachToParent) {
        View root = inflater.inflate(R2.Layout.dialog_quit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRejectBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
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
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            // dialog_confirm is also the confirm id in DialogProtocolBinding. Each binding
            // resolves it only within its own root.
            id = R2.Id.dialog_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so the layout's top element must be one.
            return new DialogRejectBinding((LinearLayout) rootView, tvTitle, tvContent, tvCancel, tvConfirm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
