/*
 * Gives typed access to the order-details layout: a return icon, the logo, nine text fields for
 * the header and figures, the plan RecyclerView, a bottom bar with two action buttons and a
 * loading row. inflate creates aty_borrowing_details and passes its root to bind, which looks up
 * sixteen children by id in a fixed order. The first absent child aborts the lookup with a
 * NullPointerException naming its resource, so a constructed binding never has a null field. Many
 * field names differ from their ids, so a layout change means checking which id feeds each field.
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
 * Binding for aty_borrowing_details: order header, plan list and the contract/repay buttons.
 */
public final class ActivityBorrowingDetailsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivBorrowingReturn;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final TextView tvPlatformName;

    @NonNull
    public final TextView tvCompanyName;

    @NonNull
    public final TextView tvCreateTime;

    @NonNull
    public final TextView tvOrderStatus;

    @NonNull
    public final TextView tvLoanAmount;

    @NonNull
    public final TextView tvResidualNumber;

    @NonNull
    public final TextView tvRepaymentBalance;

    @NonNull
    public final TextView tvOrderNo;

    @NonNull
    public final TextView tvRepaymentHistory;

    @NonNull
    public final RecyclerView rvPlan;

    @NonNull
    public final LinearLayout bottomLayout;

    /**
     * btContract and btRepay are typed as TextView, so the views behind bt_contract and
     * btn_repayment must be TextView or a subclass such as Button.
     */
    @NonNull
    public final TextView btContract;

    @NonNull
    public final TextView btRepay;

    @NonNull
    public final LinearLayout loadingView;

    public ActivityBorrowingDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBorrowingReturn, @NonNull ImageView ivLogo, @NonNull TextView tvPlatformName, @NonNull TextView tvCompanyName, @NonNull TextView tvCreateTime, @NonNull TextView tvOrderStatus, @NonNull TextView tvLoanAmount, @NonNull TextView tvResidualNumber, @NonNull TextView tvRepaymentBalance, @NonNull TextView tvOrderNo, @NonNull TextView tvRepaymentHistory, @NonNull RecyclerView rvPlan, @NonNull LinearLayout bottomLayout, @NonNull TextView btContract, @NonNull TextView btRepay, @NonNull LinearLayout loadingView) {
        this.rootView = rootView;
        this.ivBorrowingReturn = ivBorrowingReturn;
        this.ivLogo = ivLogo;
        this.tvPlatformName = tvPlatformName;
        this.tvCompanyName = tvCompanyName;
        this.tvCreateTime = tvCreateTime;
        this.tvOrderStatus = tvOrderStatus;
        this.tvLoanAmount = tvLoanAmount;
        this.tvResidualNumber = tvResidualNumber;
        this.tvRepaymentBalance = tvRepaymentBalance;
        this.tvOrderNo = tvOrderNo;
        this.tvRepaymentHistory = tvRepaymentHistory;
        this.rvPlan = rvPlan;
        this.bottomLayout = bottomLayout;
        this.btContract = btContract;
        this.btRepay = btRepay;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBorrowingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBorrowingDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                 boolean attachToParent) {
        // The parent is passed only for layout params; the view is attached by the explicit
        // addView below, and attachToParent true with a null parent throws there.
        View root = inflater.inflate(R2.Layout.aty_borrowing_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBorrowingDetailsBinding bind(@NonNull View rootView) {
        // Declared before the labelled block so the failed id is still in scope for the error
        // message after a break.
        int id;
        missingId: {
            id = R2.Id.iv_borrowing_return;
            ImageView ivBorrowingReturn = ViewBindings.findChildViewById(rootView, id);
            if (ivBorrowingReturn == null) {
                break missingId;
            }

            // Ids mapped to differently named fields: iv_borrowing_logo to ivLogo,
            // tv_borrowing_name to tvPlatformName, tv_borrowing_institution to tvCompanyName,
            // tv_borrowing_time to tvCreateTime, tv_borrowing_state to tvOrderStatus.
            id = R2.Id.iv_borrowing_logo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R2.Id.tv_borrowing_name;
            TextView tvPlatformName = ViewBindings.findChildViewById(rootView, id);
            if (tvPlatformName == null) {
                break missingId;
            }

            id = R2.Id.tv_borrowing_institution;
            TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyName == null) {
                break missingId;
            }

            id = R2.Id.tv_borrowing_time;
            TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCreateTime == null) {
                break missingId;
            }

            id = R2.Id.tv_borrowing_state;
            TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderStatus == null) {
                break missingId;
            }

            id = R2.Id.tv_borrowing_amount;
            TextView tvLoanAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvLoanAmount == null) {
                break missingId;
            }

            id = R2.Id.tv_borrowing_Instalments;
            TextView tvResidualNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvResidualNumber == null) {
                break missingId;
            }

            id = R2.Id.tv_borrowing_remainder;
            TextView tvRepaymentBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvRepaymentBalance == null) {
                break missingId;
            }

            id = R2.Id.tv_IOUs;
            TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderNo == null) {
                break missingId;
            }

            id = R2.Id.tv_repayment;
            TextView tvRepaymentHistory = ViewBindings.findChildViewById(rootView, id);
            if (tvRepaymentHistory == null) {
                break missingId;
            }

            // rvPlan comes from rv_borrowing_details and bottomLayout from ll_bottom.
            id = R2.Id.rv_borrowing_details;
            RecyclerView rvPlan = ViewBindings.findChildViewById(rootView, id);
            if (rvPlan == null) {
                break missingId;
            }

            id = R2.Id.ll_bottom;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R2.Id.bt_contract;
            TextView btContract = ViewBindings.findChildViewById(rootView, id);
            if (btContract == null) {
                break missingId;
            }

            // btRepay is bound from btn_repayment, not from a bt_ id like btContract.
            id = R2.Id.btn_repayment;
            TextView btRepay = ViewBindings.findChildViewById(rootView, id);
            if (btRepay == null) {
                break missingId;
            }

            id = R2.Id.ll_loading;
            LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeed; arguments must follow the
            // constructor's order, since many neighbouring parameters are TextViews and a swap
            // would still compile but fill the wrong field.
            return new ActivityBorrowingDetailsBinding((LinearLayout) rootView, ivBorrowingReturn, ivLogo, tvPlatformName, tvCompanyName, tvCreateTime, tvOrderStatus, tvLoanAmount, tvResidualNumber, tvRepaymentBalance, tvOrderNo, tvRepaymentHistory, rvPlan, bottomLayout, btContract, btRepay, loadingView);
        }
        // The name comes from the id left by the failed step; for example, a missing
        // rv_borrowing_details gives a message ending in id/rv_borrowing_details.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
