/*
 * Gives typed access to the item_months row: inflate creates the view tree, and bind checks it for
 * the term text view before returning the binding.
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
 * Binding for item_months, one term row.
 */
public final class ItemTermBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * The only text view of the row, found by the term id; bind refuses to construct the binding
     * without it.
     */
    @NonNull
    public final TextView term;

    public ItemTermBinding(@NonNull LinearLayout rootView, @NonNull TextView term) {
        this.rootView = rootView;
        this.term = term;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTermBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTermBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                 boolean attachToParent) {
        // The parent argument only provides layout params at this step; the row is added to it
        // separately below when attachToParent is true.
        View root = inflater.inflate(R2.Layout.item_months, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTermBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R2.Id.term;
            TextView term = ViewBindings.findChildViewById(rootView, id);
            if (term == null) {
                break missingId;
            }

            return new ItemTermBinding((LinearLayout) rootView, term);
        }
        // getResourceName turns the numeric id back into its package-qualified name, ending in
        // id/term here, so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
