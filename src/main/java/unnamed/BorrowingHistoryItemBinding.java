/*
 * Binds one item_borrowing_history row, exposing its logo image and its money, name and time text
 * views under the same names as their IDs. inflate creates the row detached unless asked to attach
 * it, and bind then requires all four children under a LinearLayout root. A missing child stops
 * binding with a NullPointerException that names its ID.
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
 * Binding for item_borrowing_history.
 */
public final class BorrowingHistoryItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final TextView money;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView time;

    /**
     * References are stored as given; bind is the path that ensures none of them is null.
     */
    public BorrowingHistoryItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView logo, @NonNull TextView money, @NonNull TextView name, @NonNull TextView time) {
        this.rootView = rootView;
        this.logo = logo;
        this.money = money;
        this.name = name;
        this.time = time;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BorrowingHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BorrowingHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is always inflated with attach false. With attachToParent true, addView is then
        // called on parent, so parent is required in that case.
        View root = inflater.inflate(R2.Layout.item_borrowing_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BorrowingHistoryItemBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup so the error path after the block can report which
        // child was missing. With logo present but money absent, for instance, the message names
        // money and name and time are skipped.
        missingId: {
            id = R2.Id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R2.Id.money;
            TextView money = ViewBindings.findChildViewById(rootView, id);
            if (money == null) {
                break missingId;
            }

            id = R2.Id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R2.Id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws.
            return new BorrowingHistoryItemBinding((LinearLayout) rootView, logo, money, name, time);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
