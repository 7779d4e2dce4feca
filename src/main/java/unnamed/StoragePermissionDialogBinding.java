/*
 * Holds typed references to the views of the dialog_storage_camera layout. inflate builds the
 * layout without attaching it, adds it to the parent afterwards if asked, then hands the root to
 * bind. bind looks up each required child by id and throws on the first one absent, and it casts
 * the root itself to LinearLayout.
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
 * Binding for dialog_storage_camera.
 */
public final class StoragePermissionDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Bound to the view with id dialog_agree.
     */
    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final TextView tvContent;

    /**
     * Bound to id dialog_iv.
     */
    @NonNull
    public final ImageView ivStorage;

    /**
     * Bound to id dialog_refuse.
     */
    @NonNull
    public final TextView btnLater;

    @NonNull
    public final TextView tvTitle;

    public StoragePermissionDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm, @NonNull TextView tvContent, @NonNull ImageView ivStorage, @NonNull TextView btnLater, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.tvContent = tvContent;
        this.ivStorage = ivStorage;
        this.btnLater = btnLater;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoragePermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout params are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoragePermissionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent goes in as false and the view is added by hand afterwards, so parent only
        // resolves layout params here, and the attach happens before the children are bound.
        View root = inflater.inflate(R2.Layout.dialog_storage_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoragePermissionDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before searching, so when a lookup fails and breaks out
        // of this labelled block, id still names the missing view for the error message.
        missingId: {
            id = R2.Id.dialog_agree;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R2.Id.dialog_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R2.Id.dialog_iv;
            ImageView ivStorage = ViewBindings.findChildViewById(rootView, id);
            if (ivStorage == null) {
                break missingId;
            }

            id = R2.Id.dialog_refuse;
            TextView btnLater = ViewBindings.findChildViewById(rootView, id);
            if (btnLater == null) {
                break missingId;
            }

            id = R2.Id.dialog_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new StoragePermissionDialogBinding((LinearLayout) rootView, btnConfirm, tvContent, ivStorage, btnLater, tvTitle);
        }
        // Turns the numeric id into its resource name, in the form package:id/dialog_title, so the
        // exception says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
