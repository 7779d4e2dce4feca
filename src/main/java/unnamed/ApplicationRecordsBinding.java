/*
 * Binds the root and six required children of aty_application_records to typed fields. inflate
 * builds the tree and calls bind. bind finds each child by ID in field order and throws with the
 * resource name of the first one missing; otherwise the constructor stores every view for the
 * binding's lifetime.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;

import com.weldatix.sz.app.R2;

/**
 * Binding for aty_application_records: filter tabs above a pull-to-refresh order list.
 */
public final class ApplicationRecordsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Bound to iv_application_return; here the back control is an ImageView, unlike the
     * LinearLayout ll_back in the other screens' bindings.
     */
    @NonNull
    public final ImageView ivBack;

    /**
     * Bound to tl_application and must be a material TabLayout, or the assignment in bind fails
     * its cast.
     */
    @NonNull
    public final TabLayout tabLayout;

    /**
     * Bound to srl_application; the list below, rv_application, is also resolved from the root
     * rather than through this view.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Bound to tv_NotYet, the same ID name that ActivityToBeReturnedNewBinding uses for its empty
     * text; loadingView below is ll_loading.
     */
    @NonNull
    public final TextView emptyView;

    @NonNull
    public final LinearLayout loadingView;

    public ApplicationRecordsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull TabLayout tabLayout, @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull TextView emptyView, @NonNull LinearLayout loadingView) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tabLayout = tabLayout;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ApplicationRecordsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ApplicationRecordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                 boolean attachToParent) {
        // parent is passed only for layout params; attach stays false and addView is done by hand,
        // so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R2.Layout.aty_application_records, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ApplicationRecordsBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first; a null result breaks out with id naming the missing view.
        missingId: {
            id = R2.Id.iv_application_return;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R2.Id.tl_application;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R2.Id.srl_application;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R2.Id.rv_application;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R2.Id.tv_NotYet;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R2.Id.ll_loading;
            LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; the root is cast to LinearLayout.
            return new ApplicationRecordsBinding((LinearLayout) rootView, ivBack, tabLayout, refreshLayout, recyclerView, emptyView, loadingView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
