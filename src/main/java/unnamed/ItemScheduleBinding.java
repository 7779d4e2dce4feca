/*
 * Wraps a row inflated from item_loan_plan as a time text view and a money text view: inflate
 * builds the tree, and bind finds both children by id and keeps them with the root. It uses the
 * same layout and ids as ItemRepaymentPlanBinding, so either class's bind accepts a row made by
 * the other.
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
 * Binding for item_loan_plan, one schedule row of WithdrawAty.
 */
public final class ItemScheduleBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView money;

    public ItemScheduleBinding(@NonNull LinearLayout rootView, @NonNull TextView time, @NonNull TextView money) {
        this.rootView = rootView;
        this.time = time;
        this.money = money;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemScheduleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                 boolean attachToParent) {
        // The parent, when given, only shapes layout params here; adding to it is left to the
        // attachToParent check, so a caller passing true with a parent gets the row added once.
        View root = inflater.inflate(R2.Layout.item_loan_plan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemScheduleBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, which is the one reported when a view is
        // missing.
        int id;
        missingId: {
            id = R2.Id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R2.Id.money;
            TextView money = ViewBindings.findChildViewById(rootView, id);
            if (money == null) {
                break missingId;
            }

            return new ItemScheduleBinding((LinearLayout) rootView, time, money);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
