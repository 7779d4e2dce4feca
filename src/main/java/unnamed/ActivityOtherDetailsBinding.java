/*
 * Binds the aty_other_details layout to twenty typed fields so a screen can reach its views
 * without searching the view tree itself. Both inflate methods inflate the layout detached and
 * pass the root to bind, and bind may also be called on a root inflated elsewhere. bind searches
 * for each view by resource ID in a fixed order, leaves a labelled block on the first miss and
 * throws with that ID's name. Otherwise it casts the root to RelativeLayout and builds the
 * instance. Many field names differ from their IDs, so the lookups in bind show which view each
 * field refers to.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldatix.sz.app.R2;

/**
 * Binding for aty_other_details: the platform-5 product page with its agreement row and apply
 * button.
 */
public final class ActivityOtherDetailsBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts to RelativeLayout only after every lookup succeeds.
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Typed as a plain View, so any view class found under view_status is accepted.
     */
    @NonNull
    public final View topBar;

    @NonNull
    public final ImageView loadingIcon;

    @NonNull
    public final LinearLayout backLayout;

    /**
     * Holds tv_myClick; actionButton below holds tv_applyNow, and agreeCheckBox holds cb_selected.
     */
    @NonNull
    public final TextView noticeView;

    @NonNull
    public final TextView actionButton;

    @NonNull
    public final CheckBox agreeCheckBox;

    @NonNull
    public final LinearLayout loadingView;

    /**
     * From here the fields map to tv_title, iv_logo, tv_name, tv_companyName, tv_money, tv_months,
     * tv_rate and tv_marquee, in that order.
     */
    @NonNull
    public final TextView productTitle;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final TextView productName;

    @NonNull
    public final TextView companyNameView;

    @NonNull
    public final TextView quotaView;

    @NonNull
    public final TextView termView;

    @NonNull
    public final TextView rateView;

    @NonNull
    public final TextView productTag;

    /**
     * Holds tv_conditions; needInfoView below holds tv_data.
     */
    @NonNull
    public final TextView certificationView;

    @NonNull
    public final TextView needInfoView;

    @NonNull
    public final ImageView ivProcess;

    /**
     * Holds ll_protocol; agreementText below holds tv_protocol.
     */
    @NonNull
    public final LinearLayout agreementsLayout;

    @NonNull
    public final TextView agreementText;

    /**
     * Keeps the twenty references unchanged. bind has already rejected null for each one, but a
     * direct caller of this public constructor gets no such check.
     */
    public ActivityOtherDetailsBinding(@NonNull RelativeLayout rootView, @NonNull View topBar, @NonNull ImageView loadingIcon, @NonNull LinearLayout backLayout, @NonNull TextView noticeView, @NonNull TextView actionButton, @NonNull CheckBox agreeCheckBox, @NonNull LinearLayout loadingView, @NonNull TextView productTitle, @NonNull ImageView ivLogo, @NonNull TextView productName, @NonNull TextView companyNameView, @NonNull TextView quotaView, @NonNull TextView termView, @NonNull TextView rateView, @NonNull TextView productTag, @NonNull TextView certificationView, @NonNull TextView needInfoView, @NonNull ImageView ivProcess, @NonNull LinearLayout agreementsLayout, @NonNull TextView agreementText) {
        this.rootView = rootView;
        this.topBar = topBar;
        this.loadingIcon = loadingIcon;
        this.backLayout = backLayout;
        this.noticeView = noticeView;
        this.actionButton = actionButton;
        this.agreeCheckBox = agreeCheckBox;
        this.loadingView = loadingView;
        this.productTitle = productTitle;
        this.ivLogo = ivLogo;
        this.productName = productName;
        this.companyNameView = companyNameView;
        this.quotaView = quotaView;
        this.termView = termView;
        this.rateView = rateView;
        this.productTag = productTag;
        this.certificationView = certificationView;
        this.needInfoView = needInfoView;
        this.ivProcess = ivProcess;
        this.agreementsLayout = agreementsLayout;
        this.agreementText = agreementText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOtherDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the root has no container layout
        // parameters and is detached when returned.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOtherDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                 boolean attachToParent) {
        // The inflater is told not to attach, so it returns the new root instead of parent, and
        // bind receives the layout's own root.
        View root = inflater.inflate(R2.Layout.aty_other_details, parent, false);
        if (attachToParent) {
            // Needs a non-null parent; asking to attach without one throws a NullPointerException
            // here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOtherDetailsBinding bind(@NonNull View rootView) {
        // Assigned before each search, so after a break it holds the ID of the view that caused
        // it.
        int id;
        // Any failed lookup breaks out to the code after this block. Falling through to the return
        // means every view was found.
        missingId: {
            id = R2.Id.view_status;
            // The lookup is generic, so the declared type of each local decides the cast. A view
            // of the wrong class under an ID throws a ClassCastException here rather than being
            // reported as missing.
            View topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R2.Id.iv_loading;
            ImageView loadingIcon = ViewBindings.findChildViewById(rootView, id);
            if (loadingIcon == null) {
                break missingId;
            }

            id = R2.Id.ll_back;
            LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
            if (backLayout == null) {
                break missingId;
            }

            id = R2.Id.tv_myClick;
            TextView noticeView = ViewBindings.findChildViewById(rootView, id);
            if (noticeView == null) {
                break missingId;
            }

            id = R2.Id.tv_applyNow;
            TextView actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R2.Id.cb_selected;
            // The view with ID cb_selected must be a CheckBox, or the assignment fails with a
            // ClassCastException.
            CheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (agreeCheckBox == null) {
                break missingId;
            }

            id = R2.Id.ll_loading;
            LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R2.Id.tv_title;
            TextView productTitle = ViewBindings.findChildViewById(rootView, id);
            if (productTitle == null) {
                break missingId;
            }

            id = R2.Id.iv_logo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R2.Id.tv_name;
            TextView productName = ViewBindings.findChildViewById(rootView, id);
            if (productName == null) {
                break missingId;
            }

            id = R2.Id.tv_companyName;
            TextView companyNameView = ViewBindings.findChildViewById(rootView, id);
            if (companyNameView == null) {
                break missingId;
            }

            id = R2.Id.tv_money;
            TextView quotaView = ViewBindings.findChildViewById(rootView, id);
            if (quotaView == null) {
                break missingId;
            }

            id = R2.Id.tv_months;
            TextView termView = ViewBindings.findChildViewById(rootView, id);
            if (termView == null) {
                break missingId;
            }

            id = R2.Id.tv_rate;
            TextView rateView = ViewBindings.findChildViewById(rootView, id);
            if (rateView == null) {
                break missingId;
            }

            id = R2.Id.tv_marquee;
            TextView productTag = ViewBindings.findChildViewById(rootView, id);
            if (productTag == null) {
                break missingId;
            }

            id = R2.Id.tv_conditions;
            TextView certificationView = ViewBindings.findChildViewById(rootView, id);
            if (certificationView == null) {
                break missingId;
            }

            id = R2.Id.tv_data;
            TextView needInfoView = ViewBindings.findChildViewById(rootView, id);
            if (needInfoView == null) {
                break missingId;
            }

            id = R2.Id.iv_process;
            ImageView ivProcess = ViewBindings.findChildViewById(rootView, id);
            if (ivProcess == null) {
                break missingId;
            }

            id = R2.Id.ll_protocol;
            LinearLayout agreementsLayout = ViewBindings.findChildViewById(rootView, id);
            if (agreementsLayout == null) {
                break missingId;
            }

            id = R2.Id.tv_protocol;
            TextView agreementText = ViewBindings.findChildViewById(rootView, id);
            if (agreementText == null) {
                break missingId;
            }

            // The root cast runs only after all twenty lookups succeed, so a missing view is
            // reported even when the root has the wrong type.
            return new ActivityOtherDetailsBinding((RelativeLayout) rootView, topBar, loadingIcon, backLayout, noticeView, actionButton, agreeCheckBox, loadingView, productTitle, ivLogo, productName, companyNameView, quotaView, termView, rateView, productTag, certificationView, needInfoView, ivProcess, agreementsLayout, agreementText);
        }
        // Converts the numeric ID of the first missing view in lookup order into a readable
        // resource name such as package:id/tv_rate.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
