/*
 * Binds dialog_location to a cancel text view and a confirm text view: inflate builds the dialog
 * content, and bind finds them under the dialog_cancel and dialog_confirm ids before returning the
 * binding.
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
 * Binding for dialog_location.
 */
public final class LocationDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Field btnCancel comes from the dialog_cancel id, so the id in a failure message differs from
     * this name.
     */
    @NonNull
    public final TextView btnCancel;

    /**
     * Likewise filled from dialog_confirm.
     */
    @NonNull
    public final TextView btnConfirm;

    public LocationDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel, @NonNull TextView btnConfirm) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocationDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the dialog content is created detached and the caller decides where it
        // goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocationDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R2.Layout.dialog_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocationDialogBinding bind(@NonNull View rootView) {
        // Holds dialog_cancel, then dialog_confirm; whichever it holds when a lookup fails is the
        // one reported.
        int id;
        missingId: {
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

            // Reached with both buttons found; the root must be a LinearLayout for this cast.
            return new LocationDialogBinding((LinearLayout) rootView, btnCancel, btnConfirm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
