/*
 * Gives typed access to the seventeen views of the aty_online_details layout, so an activity can
 * fill and read them without its own lookups. The two inflate methods inflate the layout and hand
 * the root to bind. bind finds each view by ID in a fixed order and builds the instance with the
 * root cast to LinearLayout. A missing ID stops the process with a NullPointerException that names
 * it. Several field names differ from their layout IDs, so the lookup in bind is the reference for
 * which view each field holds.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldatix.sz.app.R2;

/**
 * Binding for aty_online_details: the online product page with amount field, term picker, product
 * information, agreement text and submit button.
 */
public final class ActivityOnlineDetailsBinding implements ViewBinding {
    /**
     * Returned by getRoot. It must be a LinearLayout, or the cast in bind fails.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivLoading;

    @NonNull
    public final LinearLayout llBack;

    @NonNull
    public final TextView tvMonths;

    @NonNull
    public final TextView tvSubmit;

    /**
     * Holds the view with ID et_money, typed as EditText so its text can be read back.
     */
    @NonNull
    public final EditText etAmount;

    @NonNull
    public final LinearLayout loadingLayout;

    /**
     * Holds tv_name, not an ID named after the field.
     */
    @NonNull
    public final TextView tvAmountName;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final TextView tvProductName;

    /**
     * Fields from here to tvCompanyInfo map to tv_amountRange, tv_interest_rate, tv_conditions,
     * tv_requiredInfo and tv_institutionalInfo, in that order.
     */
    @NonNull
    public final TextView tvQuota;

    @NonNull
    public final TextView tvYearRate;

    @NonNull
    public final TextView tvCertification;

    @NonNull
    public final TextView tvNeedInfo;

    @NonNull
    public final TextView tvCompanyInfo;

    /**
     * Holds ll_agreement, and tvAgreement below holds tv_protocol.
     */
    @NonNull
    public final LinearLayout agreementLayout;

    @NonNull
    public final TextView tvAgreement;

    /**
     * Assigns every reference unchanged. bind is the normal caller and has already checked each
     * one for null.
     */
    public ActivityOnlineDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLoading, @NonNull LinearLayout llBack, @NonNull TextView tvMonths, @NonNull TextView tvSubmit, @NonNull EditText etAmount, @NonNull LinearLayout loadingLayout, @NonNull TextView tvAmountName, @NonNull ImageView ivLogo, @NonNull TextView tvProductName, @NonNull TextView tvQuota, @NonNull TextView tvYearRate, @NonNull TextView tvCertification, @NonNull TextView tvNeedInfo, @NonNull TextView tvCompanyInfo, @NonNull LinearLayout agreementLayout, @NonNull TextView tvAgreement) {
        this.rootView = rootView;
        this.ivLoading = ivLoading;
        this.llBack = llBack;
        this.tvMonths = tvMonths;
        this.tvSubmit = tvSubmit;
        this.etAmount = etAmount;
        this.loadingLayout = loadingLayout;
        this.tvAmountName = tvAmountName;
        this.ivLogo = ivLogo;
        this.tvProductName = tvProductName;
        this.tvQuota = tvQuota;
        this.tvYearRate = tvYearRate;
        this.tvCertification = tvCertification;
        this.tvNeedInfo = tvNeedInfo;
        this.tvCompanyInfo = tvCompanyInfo;
        this.agreementLayout = agreementLayout;
        this.tvAgreement = tvAgreement;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOnlineDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching, so the caller must add
        // getRoot to a window or container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOnlineDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                 boolean attachToParent) {
        // Inflating without attaching makes the call return the new root itself, which bind needs.
        // The parent, when given, only provides layout parameters.
        View root = inflater.inflate(R2.Layout.aty_online_details, parent, false);
        if (attachToParent) {
            // Dereferences parent, so attachToParent true with a null parent ends in a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOnlineDetailsBinding bind(@NonNull View rootView) {
        // Updated before every lookup. After a break it identifies the view that was not found,
        // which the error path then reports.
        int id;
        missingId: {
            id = R2.Id.iv_loading;
            // The result is cast to the declared type at this assignment, so a view of another
            // class under this ID throws a ClassCastException instead of reaching the missing-view
            // path.
            ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivLoading == null) {
                break missingId;
            }

            id = R2.Id.ll_back;
            LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
                break missingId;
            }

            id = R2.Id.tv_months;
            TextView tvMonths = ViewBindings.findChildViewById(rootView, id);
            if (tvMonths == null) {
                break missingId;
            }

            id = R2.Id.tv_submit;
            TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }

            id = R2.Id.et_money;
            // The layout ID is et_money although the field is called etAmount.
            EditText etAmount = ViewBindings.findChildViewById(rootView, id);
            if (etAmount == null) {
                break missingId;
            }

            id = R2.Id.ll_loading;
            LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = R2.Id.tv_name;
            TextView tvAmountName = ViewBindings.findChildViewById(rootView, id);
            if (tvAmountName == null) {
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

            id = R2.Id.tv_amountRange;
            TextView tvQuota = ViewBindings.findChildViewById(rootView, id);
            if (tvQuota == null) {
                break missingId;
            }

            id = R2.Id.tv_interest_rate;
            TextView tvYearRate = ViewBindings.findChildViewById(rootView, id);
            if (tvYearRate == null) {
                break missingId;
            }

            id = R2.Id.tv_conditions;
            TextView tvCertification = ViewBindings.findChildViewById(rootView, id);
            if (tvCertification == null) {
                break missingId;
            }

            id = R2.Id.tv_requiredInfo;
            TextView tvNeedInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvNeedInfo == null) {
                break missingId;
            }

            id = R2.Id.tv_institutionalInfo;
            TextView tvCompanyInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyInfo == null) {
                break missingId;
            }

            id = R2.Id.ll_agreement;
            LinearLayout agreementLayout = ViewBindings.findChildViewById(rootView, id);
            if (agreementLayout == null) {
                break missingId;
            }

            id = R2.Id.tv_protocol;
            TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreement == null) {
                break missingId;
            }

            // Only reached when all seventeen lookups returned a view. The root cast happens here,
            // after the lookups.
            return new ActivityOnlineDetailsBinding((LinearLayout) rootView, ivLoading, llBack, tvMonths, tvSubmit, etAmount, loadingLayout, tvAmountName, ivLogo, tvProductName, tvQuota, tvYearRate, tvCertification, tvNeedInfo, tvCompanyInfo, agreementLayout, tvAgreement);
        }
        // Reports the first missing view in lookup order. For example, if both tv_months and
        // tv_protocol are absent, only tv_months appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
