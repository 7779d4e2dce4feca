/*
 * Holds typed references to the all, name and title views of a row inflated from
 * item_form_data_five. Both inflate overloads create the row and pass it to bind. bind either
 * returns a binding with every child found or throws, so the fields are never null once a binding
 * exists.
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
 * Binding for item_form_data_five, a form row holding a picked date.
 */
public final class PickItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout all;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView title;

    public PickItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout all, @NonNull TextView name, @NonNull TextView title) {
        this.rootView = rootView;
        this.all = all;
        this.name = name;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PickItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PickItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                             boolean attachToParent) {
        // The parent is passed with attach set to false, so the root takes its layout parameters
        // from the parent without being added to it. Adding happens on the next line only when
        // attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(R2.Layout.item_form_data_five, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PickItemBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the last ID tried, so after a break the message names the first missing
        // view in lookup order. For example, with all present and name absent, it names name even
        // if title is also absent.
        missingId: {
            id = R2.Id.all;
            LinearLayout all = ViewBindings.findChildViewById(rootView, id);
            if (all == null) {
                break missingId;
            }

            id = R2.Id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R2.Id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new PickItemBinding((LinearLayout) rootView, all, name, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
