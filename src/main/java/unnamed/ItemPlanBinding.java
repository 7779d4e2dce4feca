/*
 * Gives typed access to the item_to_be_returned_new layout: a LinearLayout root and seven required
 * children, des1, des2, exclamation, go, logo, name and status. inflate() creates the tree and
 * hands it to bind(), which checks each child in that order; the constructor only stores what it
 * is given. A missing child stops binding with a NullPointerException that names it.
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
 * Binding for item_to_be_returned_new.
 */
public final class ItemPlanBinding implements ViewBinding {
    /**
     * The view passed to bind(), cast to LinearLayout. Children are searched among its
     * descendants, not matched against the root itself.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView des1;

    @NonNull
    public final TextView des2;

    @NonNull
    public final ImageView exclamation;

    @NonNull
    public final TextView go;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView status;

    public ItemPlanBinding(@NonNull LinearLayout rootView, @NonNull TextView des1, @NonNull TextView des2, @NonNull ImageView exclamation, @NonNull TextView go, @NonNull ImageView logo, @NonNull TextView name, @NonNull TextView status) {
        this.rootView = rootView;
        this.des1 = des1;
        this.des2 = des2;
        this.exclamation = exclamation;
        this.go = go;
        this.logo = logo;
        this.name = name;
        this.status = status;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout params are not resolved against a container
     * and nothing is attached.
     */
    @NonNull
    public static ItemPlanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it.
     */
    @NonNull
    public static ItemPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Not attaching keeps root as the item view itself; attaching here would return parent,
        // and bind() would then search the wrong tree.
        View root = inflater.inflate(R2.Layout.item_to_be_returned_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPlanBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, on a break, it names the view that was absent.
        int id;
        missingId: {
            id = R2.Id.des1;
            TextView des1 = ViewBindings.findChildViewById(rootView, id);
            if (des1 == null) {
                break missingId;
            }

            id = R2.Id.des2;
            TextView des2 = ViewBindings.findChildViewById(rootView, id);
            if (des2 == null) {
                break missingId;
            }

            id = R2.Id.exclamation;
            ImageView exclamation = ViewBindings.findChildViewById(rootView, id);
            if (exclamation == null) {
                break missingId;
            }

            id = R2.Id.go;
            TextView go = ViewBindings.findChildViewById(rootView, id);
            if (go == null) {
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

            // Reached only when all seven lookups found a view. The root cast is unchecked and
            // throws ClassCastException for any other root type.
            return new ItemPlanBinding((LinearLayout) rootView, des1, des2, exclamation, go, logo, name, status);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
