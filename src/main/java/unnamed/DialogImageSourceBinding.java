/*
 * Binds dialog_choose, the image source sheet, to typed references for its album, camera and
 * cancel entries. inflate creates a detached view unless attachToParent is set, then bind looks up
 * the three IDs in order. bind throws with the name of the first ID it cannot find.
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
 * Binding for dialog_choose, the image source sheet.
 */
public final class DialogImageSourceBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvAlbum;

    @NonNull
    public final TextView tvCamera;

    @NonNull
    public final TextView tvCancel;

    /**
     * The constructor only stores its arguments; bind is where missing views are detected.
     */
    public DialogImageSourceBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAlbum, @NonNull TextView tvCamera, @NonNull TextView tvCancel) {
        this.rootView = rootView;
        this.tvAlbum = tvAlbum;
        this.tvCamera = tvCamera;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogImageSourceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogImageSourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                 boolean attachToParent) {
        // Inflating with attach false and adding the view afterwards keeps one code path. The
        // parent's layout parameters still apply, but attachToParent true with no parent fails at
        // addView.
        View root = inflater.inflate(R2.Layout.dialog_choose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogImageSourceBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each ID is written to id before its lookup, so the exception names the missing one.
            // The camera entry is bound from dialog_pic and the cancel entry from dialog_cancel.
            id = R2.Id.dialog_album;
            TextView tvAlbum = ViewBindings.findChildViewById(rootView, id);
            if (tvAlbum == null) {
                break missingId;
            }

            id = R2.Id.dialog_pic;
            TextView tvCamera = ViewBindings.findChildViewById(rootView, id);
            if (tvCamera == null) {
                break missingId;
            }

            id = R2.Id.dialog_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            // A root that is not a LinearLayout makes this cast throw.
            return new DialogImageSourceBinding((LinearLayout) rootView, tvAlbum, tvCamera, tvCancel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
