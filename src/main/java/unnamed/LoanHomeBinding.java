/*
 * Binds frag_loan_home_page, whose root is a ConstraintLayout, to six children: a loading image
 * and row, a SwipeRefreshLayout, a ScrollingDigital and two text views. inflate creates the tree,
 * and bind resolves the children in field order, stopping at the first absent one. Several field
 * names differ from the ids they come from, so the id named in a failure message may not match a
 * field name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldatix.sz.app.R2;
import com.weldatix.sz.app.views.ScrollingDigital;

/**
 * Binding for frag_loan_home_page.
 */
public final class LoanHomeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Found under the iv_loading id, not an id named after the field.
     */
    @NonNull
    public final ImageView rotateView;

    /**
     * Found under the ll_loading id.
     */
    @NonNull
    public final LinearLayout loadingView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Custom view found under the tv_amount2 id; the lookup is typed, so the view at that id must
     * be a ScrollingDigital or the assignment throws ClassCastException.
     */
    @NonNull
    public final com.weldatix.sz.app.views.ScrollingDigital scrollingDigital;

    @NonNull
    public final TextView tvAmount3;

    @NonNull
    public final TextView tvLocation;

    public LoanHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView rotateView, @NonNull LinearLayout loadingView, @NonNull SwipeRefreshLayout refreshLayout, @NonNull com.weldatix.sz.app.views.ScrollingDigital scrollingDigital, @NonNull TextView tvAmount3, @NonNull TextView tvLocation) {
        this.rootView = rootView;
        this.rotateView = rotateView;
        this.loadingView = loadingView;
        this.refreshLayout = refreshLayout;
        this.scrollingDigital = scrollingDigital;
        this.tvAmount3 = tvAmount3;
        this.tvLocation = tvLocation;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout root, unlike the LinearLayout roots of the other bindings
        // here.
        return rootView;
    }

    @NonNull
    public static LoanHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoanHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here; adding happens once below when
        // attachToParent is true.
        View root = inflater.inflate(R2.Layout.frag_loan_home_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoanHomeBinding bind(@NonNull View rootView) {
        // Tracks the lookup in progress; for instance, if iv_loading and ll_loading are found but
        // refreshLayout is not, the message names refreshLayout and the three later lookups are
        // skipped.
        int id;
        missingId: {
            id = R2.Id.iv_loading;
            ImageView rotateView = ViewBindings.findChildViewById(rootView, id);
            if (rotateView == null) {
                break missingId;
            }

            id = R2.Id.ll_loading;
            LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R2.Id.refreshLayout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // The scrollingDigital field is filled from tv_amount2, while tvAmount3 next comes
            // from tv_amount3.
            id = R2.Id.tv_amount2;
            com.weldatix.sz.app.views.ScrollingDigital scrollingDigital = ViewBindings.findChildViewById(rootView, id);
            if (scrollingDigital == null) {
                break missingId;
            }

            id = R2.Id.tv_amount3;
            TextView tvAmount3 = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount3 == null) {
                break missingId;
            }

            id = R2.Id.tv_location;
            TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) {
                break missingId;
            }

            // The root cast is to ConstraintLayout; any other root type throws ClassCastException.
            return new LoanHomeBinding((ConstraintLayout) rootView, rotateView, loadingView, refreshLayout, scrollingDigital, tvAmount3, tvLocation);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
