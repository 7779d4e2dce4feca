/*
 * Binds the dialog_storage_camera layout: one ImageView and four TextViews, each looked up by id
 * under a LinearLayout root and exposed as a final field. inflate builds the view tree and hands
 * it to bind. bind can also be called on a tree inflated elsewhere. A missing view stops
 * construction with a NullPointerException that names the first absent id, so a returned binding
 * always has every field set.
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
 * Binding for dialog_storage_camera, the permission explanation dialog.
 */
public final class DialogPermissionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvRefuse;

    @NonNull
    public final TextView tvEnable;

    /**
     * Takes views that were already found. bind is the normal way to obtain them, since it also
     * checks each one.
     */
    public DialogPermissionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvTitle, @NonNull TextView tvContent, @NonNull TextView tvRefuse, @NonNull TextView tvEnable) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.tvContent = tvContent;
        this.tvRefuse = tvRefuse;
        this.tvEnable = tvEnable;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it after
     * inflation.
     */
    @NonNull
    public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                 boolean attachToParent) {
        View root = inflater.inflate(R2.Layout.dialog_storage_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up ids in the fixed order dialog_iv, dialog_title, dialog_content, dialog_refuse,
     * dialog_agree. If dialog_title and dialog_agree are both absent, only dialog_title is
     * reported, because the search stops at the first miss.
     */
    @NonNull
    public static DialogPermissionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R2.Id.dialog_iv;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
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

            id = R2.Id.dialog_refuse;
            TextView tvRefuse = ViewBindings.findChildViewById(rootView, id);
            if (tvRefuse == null) {
                break missingId;
            }

            id = R2.Id.dialog_agree;
            TextView tvEnable = ViewBindings.findChildViewById(rootView, id);
            if (tvEnable == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout. Any other root type fails
            // here with a ClassCastException.
            return new DialogPermissionBinding((LinearLayout) rootView, ivIcon, tvTitle, tvContent, tvRefuse, tvEnable);
        }
        // getResourceName turns the int id back into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
