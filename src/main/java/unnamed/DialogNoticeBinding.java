/*
 * Wraps the inflated dialog_signing_failed layout so that callers get its LinearLayout root and
 * its one required TextView, found by id dialog_know, as typed fields. Both inflate overloads end
 * in bind. bind checks that the view exists and otherwise throws with the missing resource name.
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
 * Binding for dialog_signing_failed, the notice shown when the identity check or the e-sign fails.
 */
public final class DialogNoticeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * This is the TextView with id dialog_know. bind fails rather than leaving it null.
     */
    @NonNull
    public final TextView btnConfirm;

    public DialogNoticeBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                 boolean attachToParent) {
        // Inflates with attachToParent false, so the parent only supplies layout parameters. When
        // attaching is requested, the root is added by hand, so parent must then be non-null.
        View root = inflater.inflate(R2.Layout.dialog_signing_failed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNoticeBinding bind(@NonNull View rootView) {
        int id;
        // On a failed lookup, break leaves the block with id still set to the missing view, which
        // the throw below names.
        missingId: {
            id = R2.Id.dialog_know;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            return new DialogNoticeBinding((LinearLayout) rootView, btnConfirm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
