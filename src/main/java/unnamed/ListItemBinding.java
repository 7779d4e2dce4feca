/*
 * Binds the item_orders row to five typed children: text views des, name and payouts, and image
 * views empty and logo. inflate builds the row, and bind resolves each child by id in field order,
 * stopping at the first one absent. The returned binding keeps the root and all five views, so
 * callers fill the row through these fields instead of searching by id.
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
 * Binding for item_orders.
 */
public final class ListItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView des;

    /**
     * An ImageView, not a flag; it is found under the empty id like the others and must exist for
     * bind to succeed.
     */
    @NonNull
    public final ImageView empty;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView payouts;

    public ListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView des, @NonNull ImageView empty, @NonNull ImageView logo, @NonNull TextView name, @NonNull TextView payouts) {
        this.rootView = rootView;
        this.des = des;
        this.empty = empty;
        this.logo = logo;
        this.name = name;
        this.payouts = payouts;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is deferred to the addView below; passing the parent here still lets it build the
        // row's layout params.
        View root = inflater.inflate(R2.Layout.item_orders, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemBinding bind(@NonNull View rootView) {
        // Set before each of the five lookups; for example, if des, empty and logo resolve but
        // name does not, the exception names name and payouts is never looked up.
        int id;
        missingId: {
            id = R2.Id.des;
            TextView des = ViewBindings.findChildViewById(rootView, id);
            if (des == null) {
                break missingId;
            }

            id = R2.Id.empty;
            ImageView empty = ViewBindings.findChildViewById(rootView, id);
            if (empty == null) {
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

            id = R2.Id.payouts;
            TextView payouts = ViewBindings.findChildViewById(rootView, id);
            if (payouts == null) {
                break missingId;
            }

            // Reached only when all five lookups return views.
            return new ListItemBinding((LinearLayout) rootView, des, empty, logo, name, payouts);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
