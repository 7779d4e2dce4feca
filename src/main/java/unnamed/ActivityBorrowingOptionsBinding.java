/*
 * Gives typed access to the product-options layout: back and select-all rows, agreement checkbox
 * and text, the product RecyclerView, a loading row with icon and tips, two action texts, a
 * status-bar view and an included notice layout. inflate creates aty_borrowing_options and passes
 * the root to bind. bind resolves fifteen children by id in order and stops at the first missing
 * one with a NullPointerException naming its resource. The included layout is wrapped in its own
 * BorrowingNoticeBinding, so its inner views are reached through layoutNotice rather than through
 * fields here.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
 * Binding for aty_borrowing_options: the product list to pick from, select-all, the agreement row
 * and the apply button. The notice bar is an included layout.
 */
public final class ActivityBorrowingOptionsBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout llBack;

    @NonNull
    public final LinearLayout llAllSelect;

    @NonNull
    public final TextView tvMyClick;

    @NonNull
    public final TextView tvGetMoney;

    @NonNull
    public final CheckBox cbAgreement;

    @NonNull
    public final View viewStatusBar;

    @NonNull
    public final ImageView ivLoading;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final LinearLayout llLoading;

    @NonNull
    public final RecyclerView rvProducts;

    @NonNull
    public final TextView tvAgreement;

    @NonNull
    public final LinearLayout llAgreement;

    @NonNull
    public final CheckBox cbAllSelect;

    @NonNull
    public final ImageView ivAllSelect;

    /**
     * Built from the view at include_layout, so the include tag in aty_borrowing_options must keep
     * that id.
     */
    @NonNull
    public final BorrowingNoticeBinding layoutNotice;

    public ActivityBorrowingOptionsBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llBack, @NonNull LinearLayout llAllSelect, @NonNull TextView tvMyClick, @NonNull TextView tvGetMoney, @NonNull CheckBox cbAgreement, @NonNull View viewStatusBar, @NonNull ImageView ivLoading, @NonNull TextView tvTips, @NonNull LinearLayout llLoading, @NonNull RecyclerView rvProducts, @NonNull TextView tvAgreement, @NonNull LinearLayout llAgreement, @NonNull CheckBox cbAllSelect, @NonNull ImageView ivAllSelect, @NonNull BorrowingNoticeBinding layoutNotice) {
        this.rootView = rootView;
        this.llBack = llBack;
        this.llAllSelect = llAllSelect;
        this.tvMyClick = tvMyClick;
        this.tvGetMoney = tvGetMoney;
        this.cbAgreement = cbAgreement;
        this.viewStatusBar = viewStatusBar;
        this.ivLoading = ivLoading;
        this.tvTips = tvTips;
        this.llLoading = llLoading;
        this.rvProducts = rvProducts;
        this.tvAgreement = tvAgreement;
        this.llAgreement = llAgreement;
        this.cbAllSelect = cbAllSelect;
        this.ivAllSelect = ivAllSelect;
        this.layoutNotice = layoutNotice;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBorrowingOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBorrowingOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                 boolean attachToParent) {
        // The parent is given only for layout params; attaching happens through the addView below,
        // which throws if attachToParent is true and parent is null.
        View root = inflater.inflate(R2.Layout.aty_borrowing_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBorrowingOptionsBinding bind(@NonNull View rootView) {
        // Lives outside the labelled block so that after a break it still holds the id that was
        // not found.
        int id;
        missingId: {
            id = R2.Id.ll_back;
            LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
                break missingId;
            }

            id = R2.Id.ll_allSelect;
            LinearLayout llAllSelect = ViewBindings.findChildViewById(rootView, id);
            if (llAllSelect == null) {
                break missingId;
            }

            id = R2.Id.tv_myClick;
            TextView tvMyClick = ViewBindings.findChildViewById(rootView, id);
            if (tvMyClick == null) {
                break missingId;
            }

            id = R2.Id.tv_getMoney;
            TextView tvGetMoney = ViewBindings.findChildViewById(rootView, id);
            if (tvGetMoney == null) {
                break missingId;
            }

            // The agreement checkbox is looked up by cb_selected, while cbAllSelect later comes
            // from cb_all; keep the two ids apart when editing the layout.
            id = R2.Id.cb_selected;
            CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
            if (cbAgreement == null) {
                break missingId;
            }

            id = R2.Id.view_status;
            View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (viewStatusBar == null) {
                break missingId;
            }

            id = R2.Id.iv_loading;
            ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivLoading == null) {
                break missingId;
            }

            id = R2.Id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            id = R2.Id.ll_loading;
            LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
            if (llLoading == null) {
                break missingId;
            }

            id = R2.Id.rv_products;
            RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
            if (rvProducts == null) {
                break missingId;
            }

            // tv_protocol supplies tvAgreement, while ll_agreement supplies llAgreement.
            id = R2.Id.tv_protocol;
            TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreement == null) {
                break missingId;
            }

            id = R2.Id.ll_agreement;
            LinearLayout llAgreement = ViewBindings.findChildViewById(rootView, id);
            if (llAgreement == null) {
                break missingId;
            }

            id = R2.Id.cb_all;
            CheckBox cbAllSelect = ViewBindings.findChildViewById(rootView, id);
            if (cbAllSelect == null) {
                break missingId;
            }

            // ivAllSelect is bound from iv_gif, an id whose name does not mention select-all.
            id = R2.Id.iv_gif;
            ImageView ivAllSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivAllSelect == null) {
                break missingId;
            }

            // The include's root is found by the id on the include tag, not by an id inside the
            // included file; renaming that tag's id makes this step fail.
            id = R2.Id.include_layout;
            View layoutNoticeView = ViewBindings.findChildViewById(rootView, id);
            if (layoutNoticeView == null) {
                break missingId;
            }
            // Only the include's root is checked here; resolving its children is left to
            // BorrowingNoticeBinding.bind.
            BorrowingNoticeBinding layoutNotice = BorrowingNoticeBinding.bind(layoutNoticeView);

            // Arguments follow the constructor order; several neighbours share a type (TextView,
            // LinearLayout, CheckBox), so a swap would compile and bind the wrong view.
            return new ActivityBorrowingOptionsBinding((RelativeLayout) rootView, llBack, llAllSelect, tvMyClick, tvGetMoney, cbAgreement, viewStatusBar, ivLoading, tvTips, llLoading, rvProducts, tvAgreement, llAgreement, cbAllSelect, ivAllSelect, layoutNotice);
        }
        // id still holds the failed lookup's id, so the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
