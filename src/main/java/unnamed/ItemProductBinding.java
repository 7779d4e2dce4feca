/*
 * Gives typed access to the item_borrowing_options views: the LinearLayout root and five required
 * children, all, logo, name, status and cb. inflate() builds the tree and passes the root to
 * bind(), which finds each child in that order before calling the constructor. The first child not
 * found stops binding with a NullPointerException naming its id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldatix.sz.app.R2;

/**
 * Binding for item_borrowing_options, one selectable product row: logo, name, status tag and check
 * box.
 */
public final class ItemProductBinding implements ViewBinding {
    /**
     * Same object as the view given to bind(); getRoot() returns it already typed as LinearLayout.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout all;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView status;

    @NonNull
    public final CheckBox cb;

    public ItemProductBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout all, @NonNull ImageView logo, @NonNull TextView name, @NonNull TextView status, @NonNull CheckBox cb) {
        this.rootView = rootView;
        this.all = all;
        this.logo = logo;
        this.name = name;
        this.status = status;
        this.cb = cb;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout params unless attachToParent is true; then it must be non-null
     * and receives the root through addView.
     */
    @NonNull
    public static ItemProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                 boolean attachToParent) {
        View root = inflater.inflate(R2.Layout.item_borrowing_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup breaks here; for example, a layout without cb passes the first four
        // lookups and leaves id equal to R2.Id.cb.
        missingId: {
            id = R2.Id.all;
            LinearLayout all = ViewBindings.findChildViewById(rootView, id);
            if (all == null) {
                break missingId;
            }

            id = R2.Id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R2.Id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R2.Id.status;
            TextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            id = R2.Id.cb;
            CheckBox cb = ViewBindings.findChildViewById(rootView, id);
            if (cb == null) {
                break missingId;
            }

            // The root is cast to LinearLayout without a check, so any other root type throws
            // ClassCastException here.
            return new ItemProductBinding((LinearLayout) rootView, all, logo, name, status, cb);
        }
        // The name of the last id tried goes into the message, and the same NullPointerException
        // comes out of both bind() and inflate().
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
