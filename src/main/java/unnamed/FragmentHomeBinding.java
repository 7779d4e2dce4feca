/*
 * Binds frag_home, whose root is a ConstraintLayout, to fifteen required child views. These are
 * five ImageViews, two LinearLayouts, a SwipeRefreshLayout, two RelativeLayouts, two
 * RecyclerViews, a ScrollingDigital view and two TextViews. inflate builds the tree and hands it
 * to bind. bind looks each id up in a fixed order and stops at the first absent one, throwing a
 * NullPointerException with its resource name. Field names often differ from the ids they are
 * bound to, so the lookups in bind, not the names, show which view each field holds.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldatix.sz.app.R2;
import com.weldatix.sz.app.views.ScrollingDigital;

/**
 * Binding for frag_home.
 */
public final class FragmentHomeBinding implements ViewBinding {
    /**
     * The root view type is ConstraintLayout, unlike the LinearLayout roots of the dialog
     * bindings, and getRoot returns it with that type.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivGo;

    @NonNull
    public final ImageView ivPromote2;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivLoanTips;

    @NonNull
    public final ImageView ivHomeBg;

    @NonNull
    public final LinearLayout ll_loading;

    @NonNull
    public final LinearLayout llReminders;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final RelativeLayout rlNoOrder;

    /**
     * Despite the rv prefix, this field is a RelativeLayout bound to id rl_products, not a
     * RecyclerView.
     */
    @NonNull
    public final RelativeLayout rvProducts;

    @NonNull
    public final RecyclerView rvOrders;

    @NonNull
    public final RecyclerView rvReminders;

    /**
     * Typed as ScrollingDigital and bound to id tv_amount2. The generic result of
     * findChildViewById is cast to this type on assignment. So the layout element must be a
     * ScrollingDigital or a subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final com.weldatix.sz.app.views.ScrollingDigital tvCorporation;

    /**
     * TextView found by id tv_amount3.
     */
    @NonNull
    public final TextView btnApply;

    @NonNull
    public final TextView tvLocation;

    /**
     * Sixteen arguments, in the same order in which bind finds the views. Neighbouring ImageView,
     * LinearLayout, RelativeLayout and RecyclerView arguments share types, so a swapped pair would
     * compile and bind the wrong views.
     */
    public FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGo, @NonNull ImageView ivPromote2, @NonNull ImageView ivIcon, @NonNull ImageView ivLoanTips, @NonNull ImageView ivHomeBg, @NonNull LinearLayout ll_loading, @NonNull LinearLayout llReminders, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RelativeLayout rlNoOrder, @NonNull RelativeLayout rvProducts, @NonNull RecyclerView rvOrders, @NonNull RecyclerView rvReminders, @NonNull com.weldatix.sz.app.views.ScrollingDigital tvCorporation, @NonNull TextView btnApply, @NonNull TextView tvLocation) {
        this.rootView = rootView;
        this.ivGo = ivGo;
        this.ivPromote2 = ivPromote2;
        this.ivIcon = ivIcon;
        this.ivLoanTips = ivLoanTips;
        this.ivHomeBg = ivHomeBg;
        this.ll_loading = ll_loading;
        this.llReminders = llReminders;
        this.swipeRefresh = swipeRefresh;
        this.rlNoOrder = rlNoOrder;
        this.rvProducts = rvProducts;
        this.rvOrders = rvOrders;
        this.rvReminders = rvReminders;
        this.tvCorporation = tvCorporation;
        this.btnApply = btnApply;
        this.tvLocation = tvLocation;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached, so parent only lends layout params. With attachToParent true,
        // parent must be non-null for addView.
        View root = inflater.inflate(R2.Layout.frag_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup below assigns id first, so when break exits the block, id names the missing
        // view. For example, a layout without rv_orders throws with that name even though the ten
        // lookups before it succeeded.
        missingId: {
            id = R2.Id.go;
            ImageView ivGo = ViewBindings.findChildViewById(rootView, id);
            if (ivGo == null) {
                break missingId;
            }

            id = R2.Id.iv_home_des;
            ImageView ivPromote2 = ViewBindings.findChildViewById(rootView, id);
            if (ivPromote2 == null) {
                break missingId;
            }

            // The id iv_loading is bound to the field ivIcon, while ll_loading below uses its id
            // as its field name.
            id = R2.Id.iv_loading;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R2.Id.iv_slogan;
            ImageView ivLoanTips = ViewBindings.findChildViewById(rootView, id);
            if (ivLoanTips == null) {
                break missingId;
            }

            id = R2.Id.iv_top;
            ImageView ivHomeBg = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeBg == null) {
                break missingId;
            }

            id = R2.Id.ll_loading;
            LinearLayout ll_loading = ViewBindings.findChildViewById(rootView, id);
            if (ll_loading == null) {
                break missingId;
            }

            id = R2.Id.ll_repaymentReminders;
            LinearLayout llReminders = ViewBindings.findChildViewById(rootView, id);
            if (llReminders == null) {
                break missingId;
            }

            // The pull-to-refresh container is found by id refreshLayout. Its type must be
            // SwipeRefreshLayout, or the implicit cast throws ClassCastException.
            id = R2.Id.refreshLayout;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R2.Id.rl_order_inquiries;
            RelativeLayout rlNoOrder = ViewBindings.findChildViewById(rootView, id);
            if (rlNoOrder == null) {
                break missingId;
            }

            id = R2.Id.rl_products;
            RelativeLayout rvProducts = ViewBindings.findChildViewById(rootView, id);
            if (rvProducts == null) {
                break missingId;
            }

            id = R2.Id.rv_orders;
            RecyclerView rvOrders = ViewBindings.findChildViewById(rootView, id);
            if (rvOrders == null) {
                break missingId;
            }

            id = R2.Id.rv_repayment_reminders;
            RecyclerView rvReminders = ViewBindings.findChildViewById(rootView, id);
            if (rvReminders == null) {
                break missingId;
            }

            id = R2.Id.tv_amount2;
            com.weldatix.sz.app.views.ScrollingDigital tvCorporation = ViewBindings.findChildViewById(rootView, id);
            if (tvCorporation == null) {
                break missingId;
            }

            id = R2.Id.tv_amount3;
            TextView btnApply = ViewBindings.findChildViewById(rootView, id);
            if (btnApply == null) {
                break missingId;
            }

            id = R2.Id.tv_location;
            TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeed. The root is cast to ConstraintLayout,
            // so a layout with another root type throws ClassCastException here.
            return new FragmentHomeBinding((ConstraintLayout) rootView, ivGo, ivPromote2, ivIcon, ivLoanTips, ivHomeBg, ll_loading, llReminders, swipeRefresh, rlNoOrder, rvProducts, rvOrders, rvReminders, tvCorporation, btnApply, tvLocation);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
