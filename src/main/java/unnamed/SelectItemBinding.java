/*
 * Holds typed references to the name, select and title views of the row in item_form_data_nine.
 * inflate creates the row, and bind looks up the three children by ID in that order. bind returns
 * the binding only when all three exist, and otherwise throws a NullPointerException that names
 * the first one missing.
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
 * Binding for item_form_data_nine, a nested form row holding a picked region.
 */
public final class SelectItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView name;

    @NonNull
    public final LinearLayout select;

    @NonNull
    public final TextView title;

    public SelectItemBinding(@NonNull LinearLayout rootView, @NonNull TextView name, @NonNull LinearLayout select, @NonNull TextView title) {
        this.rootView = rootView;
        this.name = name;
        this.select = select;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                             boolean attachToParent) {
        // attach is false, so the parent only supplies layout parameters. The row is added below
        // when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R2.Layout.item_form_data_nine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectItemBinding bind(@NonNull View rootView) {
        // id is the last ID tried. For example, if name exists but select does not, the message
        // names select whether or not title exists.
        int id;
        missingId: {
            id = R2.Id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R2.Id.select;
            LinearLayout select = ViewBindings.findChildViewById(rootView, id);
            if (select == null) {
                break missingId;
            }

            id = R2.Id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new SelectItemBinding((LinearLayout) rootView, name, select, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
