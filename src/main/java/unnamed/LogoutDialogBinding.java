/*
 * Gives typed access to the logout dialog's confirm view. inflate builds the dialog layout and
 * passes its root to bind, which looks up the one child with id dialog_confirm and wraps it
 * together with the root. If that child is absent, its resource name goes into a
 * NullPointerException instead of a binding being returned with a null view.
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

import com.weldatix.sz.app.R;
import com.weldatix.sz.app.R2;

/**
 * Binding for dialog_logout (the words of the logout dialog), read only for its confirm button.
 */
public final class LogoutDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView btnConfirm;

    public LogoutDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LogoutDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LogoutDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent here only supplies layout params. The root is attached by hand below when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_logout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LogoutDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R2.Id.dialog_confirm;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            // Requires a LinearLayout root; any other root type throws a ClassCastException on
            // this cast.
            return new LogoutDialogBinding((LinearLayout) rootView, btnConfirm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
