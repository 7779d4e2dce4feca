/*
 * View binding for a screen layout under a ConstraintLayout root. It holds a button, images,
 * linear and relative layouts, two lists (one a MyRecyclerView, one a plain RecyclerView), three
 * text views and a status view. Both inflate overloads inflate the layout and call bind. bind
 * looks up every child by id in a fixed order and stops at the first one that is missing, throwing
 * an exception that names that id. If every lookup succeeds, it builds one instance holding all
 * eighteen references.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldatix.sz.app.R2;
import com.weldatix.sz.app.views.MyRecyclerView;

public final class RemindCenterBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button btMyQuota;

    @NonNull
    public final ImageView ivLoading;

    @NonNull
    public final ImageView ivOrderInquiries;

    @NonNull
    public final LinearLayout llBack;

    @NonNull
    public final LinearLayout llLoading;

    @NonNull
    public final LinearLayout llOrderInquiries;

    @NonNull
    public final LinearLayout llPayouts;

    @NonNull
    public final LinearLayout llRepaymentReminders;

    @NonNull
    public final RelativeLayout rlDd;

    @NonNull
    public final RelativeLayout rlOrderInquiries;

    @NonNull
    public final RelativeLayout rlProducts;

    /**
     * Declared as MyRecyclerView, so the view under this id must be of that subclass and not just
     * any RecyclerView.
     */
    @NonNull
    public final MyRecyclerView rvProducts;

    /**
     * Plain RecyclerView type: any RecyclerView, subclasses included, fits here.
     */
    @NonNull
    public final RecyclerView rvRepaymentReminders;

    @NonNull
    public final TextView tvInterestRate;

    @NonNull
    public final TextView tvOrderInquiriesTime;

    @NonNull
    public final TextView tvRepaymentRemindersTime;

    @NonNull
    public final View viewStatus;

    /**
     * Only assigns references. The checks that each view exists live in bind, which is the normal
     * way to get an instance.
     */
    public RemindCenterBinding(@NonNull ConstraintLayout rootView, @NonNull Button btMyQuota,
                               @NonNull ImageView ivLoading, @NonNull ImageView ivOrderInquiries,
                               @NonNull LinearLayout llBack, @NonNull LinearLayout llLoading,
                               @NonNull LinearLayout llOrderInquiries, @NonNull LinearLayout llPayouts,
                               @NonNull LinearLayout llRepaymentReminders, @NonNull RelativeLayout rlDd,
                               @NonNull RelativeLayout rlOrderInquiries, @NonNull RelativeLayout rlProducts,
                               @NonNull MyRecyclerView rvProducts, @NonNull RecyclerView rvRepaymentReminders,
                               @NonNull TextView tvInterestRate, @NonNull TextView tvOrderInquiriesTime,
                               @NonNull TextView tvRepaymentRemindersTime, @NonNull View viewStatus) {
        this.rootView = rootView;
        this.btMyQuota = btMyQuota;
        this.ivLoading = ivLoading;
        this.ivOrderInquiries = ivOrderInquiries;
        this.llBack = llBack;
        this.llLoading = llLoading;
        this.llOrderInquiries = llOrderInquiries;
        this.llPayouts = llPayouts;
        this.llRepaymentReminders = llRepaymentReminders;
        this.rlDd = rlDd;
        this.rlOrderInquiries = rlOrderInquiries;
        this.rlProducts = rlProducts;
        this.rvProducts = rvProducts;
        this.rvRepaymentReminders = rvRepaymentReminders;
        this.tvInterestRate = tvInterestRate;
        this.tvOrderInquiriesTime = tvOrderInquiriesTime;
        this.tvRepaymentRemindersTime = tvRepaymentRemindersTime;
        this.viewStatus = viewStatus;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RemindCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the inflated root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RemindCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root, and a non-null parent
        // still supplies layout params. The view is added to parent afterwards only when
        // requested.
        View root = inflater.inflate(R2.Layout.aty_remind_center, parent, false);
        if (attachToParent) {
            // Happens before bind, so the lookups run on a view that is already attached.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RemindCenterBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it holds the id that failed and the error
        // message names the right view.
        int id;
        missingId: {
            id = R2.Id.bt_myQuota;
            // findChildViewById is generic, so the assignment inserts a cast to Button; a view of
            // another type under this id throws ClassCastException rather than breaking out.
            Button btMyQuota = ViewBindings.findChildViewById(rootView, id);
            if (btMyQuota == null) {
                break missingId;
            }

            id = R2.Id.iv_loading;
            ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivLoading == null) {
                break missingId;
            }

            id = R2.Id.iv_orderInquiries;
            ImageView ivOrderInquiries = ViewBindings.findChildViewById(rootView, id);
            if (ivOrderInquiries == null) {
                break missingId;
            }

            id = R2.Id.ll_back;
            LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
                break missingId;
            }

            id = R2.Id.ll_loading;
            LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
            if (llLoading == null) {
                break missingId;
            }

            id = R2.Id.ll_orderInquiries;
            LinearLayout llOrderInquiries = ViewBindings.findChildViewById(rootView, id);
            if (llOrderInquiries == null) {
                break missingId;
            }

            // This id is spelled with a capital P, unlike the other ids in this method.
            id = R2.Id.ll_Payouts;
            LinearLayout llPayouts = ViewBindings.findChildViewById(rootView, id);
            if (llPayouts == null) {
                break missingId;
            }

            id = R2.Id.ll_repaymentReminders;
            LinearLayout llRepaymentReminders = ViewBindings.findChildViewById(rootView, id);
            if (llRepaymentReminders == null) {
                break missingId;
            }

            id = R2.Id.rl_dd;
            RelativeLayout rlDd = ViewBindings.findChildViewById(rootView, id);
            if (rlDd == null) {
                break missingId;
            }

            id = R2.Id.rl_order_inquiries;
            RelativeLayout rlOrderInquiries = ViewBindings.findChildViewById(rootView, id);
            if (rlOrderInquiries == null) {
                break missingId;
            }

            id = R2.Id.rl_products;
            RelativeLayout rlProducts = ViewBindings.findChildViewById(rootView, id);
            if (rlProducts == null) {
                break missingId;
            }

            id = R2.Id.rv_products;
            // The lookup, and the cast to MyRecyclerView, run before the plain RecyclerView lookup
            // below, so a failure here is reported first.
            MyRecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
            if (rvProducts == null) {
                break missingId;
            }

            id = R2.Id.rv_repayment_reminders;
            // The narrowest type required here is RecyclerView.
            RecyclerView rvRepaymentReminders = ViewBindings.findChildViewById(rootView, id);
            if (rvRepaymentReminders == null) {
                break missingId;
            }

            id = R2.Id.tv_interest_rate;
            TextView tvInterestRate = ViewBindings.findChildViewById(rootView, id);
            if (tvInterestRate == null) {
                break missingId;
            }

            id = R2.Id.tv_orderInquiries_time;
            TextView tvOrderInquiriesTime = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderInquiriesTime == null) {
                break missingId;
            }

            id = R2.Id.tv_repaymentReminders_time;
            TextView tvRepaymentRemindersTime = ViewBindings.findChildViewById(rootView, id);
            if (tvRepaymentRemindersTime == null) {
                break missingId;
            }

            id = R2.Id.view_status;
            // Typed as View, so this final lookup fails only when the id is absent.
            View viewStatus = ViewBindings.findChildViewById(rootView, id);
            if (viewStatus == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout, otherwise ClassCastException is
            // thrown.
            return new RemindCenterBinding((ConstraintLayout) rootView, btMyQuota, ivLoading,
                    ivOrderInquiries, llBack, llLoading, llOrderInquiries, llPayouts,
                    llRepaymentReminders, rlDd, rlOrderInquiries, rlProducts, rvProducts,
                    rvRepaymentReminders, tvInterestRate, tvOrderInquiriesTime,
                    tvRepaymentRemindersTime, viewStatus);
        }
        // Reached only through a break. getResourceName turns the numeric id into a resource name,
        // which makes the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is thrown for a missing view, so callers cannot tell it apart from
        // other null failures by type alone.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
