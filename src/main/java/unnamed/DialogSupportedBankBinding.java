/*
 * Binds dialog_bank, giving callers the LinearLayout root and the TextView with id dialog_close as
 * btnClose. inflate builds the tree and hands it to bind. bind throws with the id's resource name
 * if that TextView is absent.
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
 * Binding for dialog_bank, the supported banks dialog.
 */
public final class DialogSupportedBankBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView btnClose;

    public DialogSupportedBankBinding(@NonNull LinearLayout rootView, @NonNull TextView btnClose) {
        this.rootView = rootView;
        this.btnClose = btnClose;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSupportedBankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSupportedBankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                 boolean attachToParent) {
        // Inflated without attaching. When attachToParent is true, the root is added to parent
        // afterwards, so parent must be non-null in that case.
        View root = inflater.inflate(R2.Layout.dialog_bank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSupportedBankBinding bind(@NonNull View rootView) {
        int id;
        // There is a single lookup. break sends control to the throw with id still set to
        // dialog_close.
        missingId: {
            id = R2.Id.dialog_close;
            TextView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            // The root must be a LinearLayout, since the cast throws otherwise.
            return new DialogSupportedBankBinding((LinearLayout) rootView, btnClose);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
