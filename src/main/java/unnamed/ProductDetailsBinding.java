/*
 * Gives typed access to the product page views inflated from aty_product_details: the loading
 * overlay, the agreement RecyclerView, the back and action buttons, and the text views for
 * product, company and loan terms. inflate builds the view tree and hands its root to bind. bind
 * looks up fourteen children by ID in a fixed order and constructs the binding only when all of
 * them are present. A missing child stops the lookup and raises a NullPointerException naming that
 * ID, so a caller either gets every field filled or fails at bind time.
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
 * Binding for aty_product_details: the offline / pre product page with its expandable agreement
 * list, apply and "other" buttons.
 */
public final class ProductDetailsBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView ivLoading;

    @NonNull
    public final RecyclerView rvAgreements;

    @NonNull
    public final LinearLayout llBack;

    @NonNull
    public final TextView tvApplyNow;

    @NonNull
    public final TextView tvOther;

    /**
     * Comes from ll_loading. The layout IDs in this class do not always match the field names, so
     * check the ID used in bind before renaming a view in the layout.
     */
    @NonNull
    public final LinearLayout loadingView;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final TextView tvProductName;

    @NonNull
    public final TextView tvCompanyName;

    @NonNull
    public final TextView tvCompanyAddress;

    /**
     * Bound to tv_money, while tvYearRate comes from tv_rate and tvRemaining comes from tv_places.
     */
    @NonNull
    public final TextView tvQuota;

    @NonNull
    public final TextView tvYearRate;

    @NonNull
    public final TextView tvMonths;

    @NonNull
    public final TextView tvRemaining;

    /**
     * Stores the views without checking them. The ID checks live in bind, so code that calls this
     * constructor directly must supply valid views itself.
     */
    public ProductDetailsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLoading, @NonNull RecyclerView rvAgreements, @NonNull LinearLayout llBack, @NonNull TextView tvApplyNow, @NonNull TextView tvOther, @NonNull LinearLayout loadingView, @NonNull ImageView ivLogo, @NonNull TextView tvProductName, @NonNull TextView tvCompanyName, @NonNull TextView tvCompanyAddress, @NonNull TextView tvQuota, @NonNull TextView tvYearRate, @NonNull TextView tvMonths, @NonNull TextView tvRemaining) {
        this.rootView = rootView;
        this.ivLoading = ivLoading;
        this.rvAgreements = rvAgreements;
        this.llBack = llBack;
        this.tvApplyNow = tvApplyNow;
        this.tvOther = tvOther;
        this.loadingView = loadingView;
        this.ivLogo = ivLogo;
        this.tvProductName = tvProductName;
        this.tvCompanyName = tvCompanyName;
        this.tvCompanyAddress = tvCompanyAddress;
        this.tvQuota = tvQuota;
        this.tvYearRate = tvYearRate;
        this.tvMonths = tvMonths;
        this.tvRemaining = tvRemaining;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                 boolean attachToParent) {
        // When a parent is given, it only supplies layout parameters here because attach is false.
        // The view is added on the next line when attachToParent is set, which needs a non-null
        // parent.
        View root = inflater.inflate(R2.Layout.aty_product_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductDetailsBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup. Once a lookup fails and breaks out of the labelled
        // block, id still holds the ID that was not found.
        int id;
        missingId: {
            // Lookups run in field order, and the first missing view ends the search. For example,
            // if both tv_rate and tv_months were absent, the exception would name only tv_rate.
            id = R2.Id.iv_loading;
            ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivLoading == null) {
                break missingId;
            }

            id = R2.Id.rv_agreements;
            RecyclerView rvAgreements = ViewBindings.findChildViewById(rootView, id);
            if (rvAgreements == null) {
                break missingId;
            }

            id = R2.Id.ll_back;
            LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
                break missingId;
            }

            id = R2.Id.tv_applyNow;
            TextView tvApplyNow = ViewBindings.findChildViewById(rootView, id);
            if (tvApplyNow == null) {
                break missingId;
            }

            id = R2.Id.tv_other;
            TextView tvOther = ViewBindings.findChildViewById(rootView, id);
            if (tvOther == null) {
                break missingId;
            }

            id = R2.Id.ll_loading;
            LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R2.Id.iv_logo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R2.Id.tv_products_name;
            TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
            if (tvProductName == null) {
                break missingId;
            }

            id = R2.Id.tv_companyName;
            TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyName == null) {
                break missingId;
            }

            id = R2.Id.tv_companyAddress;
            TextView tvCompanyAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyAddress == null) {
                break missingId;
            }

            id = R2.Id.tv_money;
            TextView tvQuota = ViewBindings.findChildViewById(rootView, id);
            if (tvQuota == null) {
                break missingId;
            }

            id = R2.Id.tv_rate;
            TextView tvYearRate = ViewBindings.findChildViewById(rootView, id);
            if (tvYearRate == null) {
                break missingId;
            }

            id = R2.Id.tv_months;
            TextView tvMonths = ViewBindings.findChildViewById(rootView, id);
            if (tvMonths == null) {
                break missingId;
            }

            id = R2.Id.tv_places;
            TextView tvRemaining = ViewBindings.findChildViewById(rootView, id);
            if (tvRemaining == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout, so binding a view whose root is another type
            // throws ClassCastException even when all children exist.
            return new ProductDetailsBinding((RelativeLayout) rootView, ivLoading, rvAgreements, llBack, tvApplyNow, tvOther, loadingView, ivLogo, tvProductName, tvCompanyName, tvCompanyAddress, tvQuota, tvYearRate, tvMonths, tvRemaining);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
