/*
 * Binds one recommended product row inflated from item_featured_picks, exposing the all container
 * and the logo, name, rate, money and stages views as final fields. Passing a parent with
 * attachToParent false gives the row its parent's layout parameters without adding it to the
 * parent. bind checks six child IDs in order and throws if any is absent, so every field is
 * non-null once construction succeeds.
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
 * Binding for item_featured_picks, one recommended product row: logo, name, rate, amount range and
 * terms.
 */
public final class ProductItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout all;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView rate;

    @NonNull
    public final TextView money;

    @NonNull
    public final TextView stages;

    /**
     * Only stores the views. The non-null checks happen in bind, not here.
     */
    public ProductItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout all, @NonNull ImageView logo, @NonNull TextView name, @NonNull TextView rate, @NonNull TextView money, @NonNull TextView stages) {
        this.rootView = rootView;
        this.all = all;
        this.logo = logo;
        this.name = name;
        this.rate = rate;
        this.money = money;
        this.stages = stages;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                 boolean attachToParent) {
        // Inflating with the parent but with attach set to false lets the row take its layout
        // parameters from that parent. The explicit addView below runs only when attachToParent is
        // true and then requires a non-null parent.
        View root = inflater.inflate(R2.Layout.item_featured_picks, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductItemBinding bind(@NonNull View rootView) {
        // id tracks the ID being looked up, so the error after a failed lookup names it. For
        // example, with logo present but rate missing, the message names rate even if money and
        // stages are missing too.
        int id;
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

            id = R2.Id.rate;
            TextView rate = ViewBindings.findChildViewById(rootView, id);
            if (rate == null) {
                break missingId;
            }

            id = R2.Id.money;
            TextView money = ViewBindings.findChildViewById(rootView, id);
            if (money == null) {
                break missingId;
            }

            id = R2.Id.stages;
            TextView stages = ViewBindings.findChildViewById(rootView, id);
            if (stages == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout.
            return new ProductItemBinding((LinearLayout) rootView, all, logo, name, rate, money, stages);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
