/*
 * Gives typed access to the views of the application-result layout, root included. inflate turns
 * aty_application_result into a view tree and passes its root to bind. bind resolves seven
 * required children one by one and only then constructs the binding, so every public field is
 * non-null once an instance exists. A missing child ends the lookup at once with a
 * NullPointerException carrying the resource name of the absent id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldatix.sz.app.R2;

/**
 * Binding for aty_application_result: the push result with a view button and recommended products.
 */
public final class ActivityApplicationResultBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final View statusBar;

    @NonNull
    public final ImageView loadingIcon;

    @NonNull
    public final LinearLayout loadingView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout llBack;

    @NonNull
    public final TextView tvView;

    @NonNull
    public final LinearLayout recommendLayout;

    public ActivityApplicationResultBinding(@NonNull RelativeLayout rootView, @NonNull View statusBar, @NonNull ImageView loadingIcon, @NonNull LinearLayout loadingView, @NonNull RecyclerView recyclerView, @NonNull LinearLayout llBack, @NonNull TextView tvView, @NonNull LinearLayout recommendLayout) {
        this.rootView = rootView;
        this.statusBar = statusBar;
        this.loadingIcon = loadingIcon;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.llBack = llBack;
        this.tvView = tvView;
        this.recommendLayout = recommendLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityApplicationResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityApplicationResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                 boolean attachToParent) {
        // Inflating with attachToRoot false but with parent given lets the root take layout params
        // from parent without being added; the addView below attaches it once when asked, and
        // throws if parent is null.
        View root = inflater.inflate(R2.Layout.aty_application_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityApplicationResultBinding bind(@NonNull View rootView) {
        // Holds the id being looked up; because it lives outside the labelled block, its last
        // value names the missing view after any break.
        int id;
        missingId: {
            // Field names differ from their ids: statusBar comes from view_status, loadingIcon
            // from iv_loading, loadingView from ll_loading, recyclerView from rv and
            // recommendLayout from ll_recommend.
            id = R2.Id.view_status;
            View statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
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
            LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
                break missingId;
            }

            id = R2.Id.tv_view;
            TextView tvView = ViewBindings.findChildViewById(rootView, id);
            if (tvView == null) {
                break missingId;
            }

            id = R2.Id.ll_recommend;
            LinearLayout recommendLayout = ViewBindings.findChildViewById(rootView, id);
            if (recommendLayout == null) {
                break missingId;
            }

            // The RelativeLayout cast assumes that type at the layout root; otherwise it throws
            // ClassCastException instead of the missing-view error.
            return new ActivityApplicationResultBinding((RelativeLayout) rootView, statusBar, loadingIcon, loadingView, recyclerView, llBack, tvView, recommendLayout);
        }
        // getResourceName returns the id as package:type/entry, so the message names the view that
        // must be present in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
