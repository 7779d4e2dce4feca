/*
 * Binds the aty_preferred_recommendation layout to typed fields covering a swipe-refresh
 * container, a recycler list, loading views, a back control and two alternative containers.
 * Inflate methods produce a detached or attached root and always hand it to bind. bind looks up
 * eight views by ID, stops at the first one not found and throws with its resource name. Otherwise
 * it casts the root to RelativeLayout and builds the instance. Deciding which container to show is
 * left to the caller; this code only holds the references.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldatix.sz.app.R2;

/**
 * Binding for aty_preferred_recommendation: pull-to-refresh product list with an empty state.
 */
public final class ActivityPreferredRecommendationBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Accepts any view class found under view_status.
     */
    @NonNull
    public final View statusBarView;

    /**
     * Holds the view with ID refreshLayout, which must be a SwipeRefreshLayout or the cast in bind
     * fails.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final ImageView loadingIcon;

    @NonNull
    public final LinearLayout loadingView;

    /**
     * Holds the view with ID rv.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout backLayout;

    /**
     * contentView holds ll_hasProducts and emptyView below holds ll_noProducts. Both are bound at
     * all times, whichever one is visible.
     */
    @NonNull
    public final LinearLayout contentView;

    @NonNull
    public final LinearLayout emptyView;

    /**
     * Stores the references with no null or type checks of its own.
     */
    public ActivityPreferredRecommendationBinding(@NonNull RelativeLayout rootView, @NonNull View statusBarView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull ImageView loadingIcon, @NonNull LinearLayout loadingView, @NonNull RecyclerView recyclerView, @NonNull LinearLayout backLayout, @NonNull LinearLayout contentView, @NonNull LinearLayout emptyView) {
        this.rootView = rootView;
        this.statusBarView = statusBarView;
        this.swipeRefresh = swipeRefresh;
        this.loadingIcon = loadingIcon;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.backLayout = backLayout;
        this.contentView = contentView;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPreferredRecommendationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and without a parent. The caller attaches getRoot.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPreferredRecommendationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                 boolean attachToParent) {
        // Attaching is left off here so the inflater returns the new root, not the parent, for
        // bind to use.
        View root = inflater.inflate(R2.Layout.aty_preferred_recommendation, parent, false);
        if (attachToParent) {
            // Throws a NullPointerException if attaching is requested while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPreferredRecommendationBinding bind(@NonNull View rootView) {
        // Always holds the ID currently being searched, so the error path can name it after a
        // break.
        int id;
        missingId: {
            id = R2.Id.view_status;
            View statusBarView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarView == null) {
                break missingId;
            }

            id = R2.Id.refreshLayout;
            // The assignment casts the found view to SwipeRefreshLayout. Another view class under
            // this ID ends in a ClassCastException, not in the missing-view message.
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R2.Id.iv_loading;
            ImageView loadingIcon = ViewBindings.findChildViewById(rootView, id);
            if (loadingIcon == null) {
                break missingId;
            }

            id = R2.Id.ll_loading;
            LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R2.Id.rv;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R2.Id.ll_back;
            LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
            if (backLayout == null) {
                break missingId;
            }

            id = R2.Id.ll_hasProducts;
            LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R2.Id.ll_noProducts;
            LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded. The root cast follows the lookups, so
            // a missing view is reported first.
            return new ActivityPreferredRecommendationBinding((RelativeLayout) rootView, statusBarView, swipeRefresh, loadingIcon, loadingView, recyclerView, backLayout, contentView, emptyView);
        }
        // Names only the first missing ID in lookup order. For example, if ll_hasProducts and
        // ll_noProducts are both missing, the message names ll_hasProducts.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
