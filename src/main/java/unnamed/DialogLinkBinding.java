/*
 * Binds dialog_quit as a message with two choices, give up and continue. inflate produces the tree
 * detached unless attachToParent is set, and bind resolves three IDs in a fixed order. If one is
 * missing, bind throws a NullPointerException naming it.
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
 * Binding for dialog_quit as the leave-confirmation dialog: message, give-up and continue.
 */
public final class DialogLinkBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvGiveUp;

    @NonNull
    public final TextView tvContinue;

    /**
     * The constructor stores its arguments as given; only bind checks that they were found.
     */
    public DialogLinkBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent, @NonNull TextView tvGiveUp, @NonNull TextView tvContinue) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvGiveUp = tvGiveUp;
        this.tvContinue = tvContinue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLinkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                 boolean attachToParent) {
        // The inflater never attaches the view; the addView that follows does, and only when the
        // flag is set and a parent is given.
        View root = inflater.inflate(R2.Layout.dialog_quit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLinkBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in the order dialog_content, dialog_cancel, dialog_confirm, and id
            // records each ID before its search. Give-up is bound from dialog_cancel and continue
            // from dialog_confirm, so swapping those IDs in the layout swaps the two actions.
            id = R2.Id.dialog_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R2.Id.dialog_cancel;
            TextView tvGiveUp = ViewBindings.findChildViewById(rootView, id);
            if (tvGiveUp == null) {
                break missingId;
            }

            id = R2.Id.dialog_confirm;
            TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
            if (tvContinue == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws.
            return new DialogLinkBinding((LinearLayout) rootView, tvContent, tvGiveUp, tvContinue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
