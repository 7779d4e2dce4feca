/*
 * Inflates or wraps the aty_to_be_returned_new layout and holds typed references to its back row,
 * list, empty-state text and total-amount text. Both inflate overloads end in bind. bind looks up
 * each child by ID and either builds the binding or throws an exception that names the first
 * absent view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldatix.sz.app.R2;

/**
 * Binding for aty_to_be_returned_new.
 */
public final class ActivityToBeReturnedNewBinding implements ViewBinding {
    /**
     * Root of the layout; bind casts the view it is given to LinearLayout, so the layout root must
     * be one.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout llBack;

    /**
     * Bound to rv_repayment, an ID whose name does not match this field's name.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Bound to tv_NotYet; tvTotalAmount below is bound to tv_money.
     */
    @NonNull
    public final TextView emptyView;

    @NonNull
    public final TextView tvTotalAmount;

    public ActivityToBeReturnedNewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBack, @NonNull RecyclerView recyclerView, @NonNull TextView emptyView, @NonNull TextView tvTotalAmount) {
        this.rootView = rootView;
        this.llBack = llBack;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.tvTotalAmount = tvTotalAmount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityToBeReturnedNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityToBeReturnedNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach set to false even when attaching, then adds the root itself, so the
        // returned binding always wraps the inflated root rather than the parent. parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R2.Layout.aty_to_be_returned_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityToBeReturnedNewBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup so that, on a break, it names the first view not found;
        // lookups run in field order.
        missingId: {
            id = R2.Id.ll_back;
            LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
                break missingId;
            }

            id = R2.Id.rv_repayment;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R2.Id.tv_NotYet;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R2.Id.tv_money;
            TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalAmount == null) {
                break missingId;
            }

            return new ActivityToBeReturnedNewBinding((LinearLayout) rootView, llBack, recyclerView, emptyView, tvTotalAmount);
        }
        // Turns the numeric ID into its resource name for the message, so a missing back row is
        // reported by the name of ll_back.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
