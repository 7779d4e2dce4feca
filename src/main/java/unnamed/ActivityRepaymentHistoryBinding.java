/*
 * Gives typed access to the three views of the aty_repayment_history layout: a back image, a
 * recycler list and a text view for the empty case. The inflate methods inflate the layout
 * detached, attach it by hand if asked and call bind. bind looks up the three IDs in order, casts
 * the root to LinearLayout and constructs the instance, or throws naming the first ID it cannot
 * find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldatix.sz.app.R2;

/**
 * Binding for aty_repayment_history: the settled plans list, or an empty view.
 */
public final class ActivityRepaymentHistoryBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Holds iv_repayment_return, typed as an ImageView.
     */
    @NonNull
    public final ImageView back;

    /**
     * Holds rv_repayment_history.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Holds tv_rh_NotYet, a TextView.
     */
    @NonNull
    public final TextView emptyView;

    public ActivityRepaymentHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView back, @NonNull RecyclerView recyclerView, @NonNull TextView emptyView) {
        this.rootView = rootView;
        this.back = back;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRepaymentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRepaymentHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                 boolean attachToParent) {
        // Passing false keeps the return value as the inflated root rather than parent.
        View root = inflater.inflate(R2.Layout.aty_repayment_history, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRepaymentHistoryBinding bind(@NonNull View rootView) {
        // Holds the ID being searched, so after a break it names the view that was not found.
        int id;
        missingId: {
            id = R2.Id.iv_repayment_return;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R2.Id.rv_repayment_history;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R2.Id.tv_rh_NotYet;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            // Reached only if all three lookups succeed. The root must be a LinearLayout, or this
            // cast throws.
            return new ActivityRepaymentHistoryBinding((LinearLayout) rootView, back, recyclerView, emptyView);
        }
        // Turns the missing numeric ID into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
