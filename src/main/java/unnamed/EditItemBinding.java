/*
 * Binds item_form_data_three: a LinearLayout root with an EditText (id et) and a TextView (id
 * title). inflate builds the row, and bind resolves the two ids in that order. bind throws a
 * NullPointerException with the resource name of the first one missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldatix.sz.app.R2;

/**
 * Binding for item_form_data_three, a form row typed in by the user.
 */
public final class EditItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * EditText with id et. This class sets no text, listener or input type on it.
     */
    @NonNull
    public final EditText et;

    @NonNull
    public final TextView title;

    public EditItemBinding(@NonNull LinearLayout rootView, @NonNull EditText et, @NonNull TextView title) {
        this.rootView = rootView;
        this.et = et;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Pass parent with attachToParent false to get layout params from it without adding the root.
     * Passing true needs a non-null parent, because addView is called on it.
     */
    @NonNull
    public static EditItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                             boolean attachToParent) {
        View root = inflater.inflate(R2.Layout.item_form_data_three, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R2.Id.et;
            EditText et = ViewBindings.findChildViewById(rootView, id);
            if (et == null) {
                break missingId;
            }

            id = R2.Id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Both lookups passed. The root is cast to LinearLayout, which fails with
            // ClassCastException if the layout's root is another type.
            return new EditItemBinding((LinearLayout) rootView, et, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
