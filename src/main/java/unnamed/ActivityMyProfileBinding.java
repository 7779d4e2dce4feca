/*
 * Binds the profile screen's status icons, section rows, status texts and a fill button to
 * thirteen final typed fields. inflate creates the tree and passes it to bind, which resolves
 * twelve children one after another. Only if each is found does bind cast the root to LinearLayout
 * and call the constructor; the first absent child aborts with an exception naming its id. Most
 * field names do not follow their ids, so bind holds the only record of which layout view each
 * field refers to.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldatix.sz.app.R2;

/**
 * Binding for aty_my_profile.
 */
public final class ActivityMyProfileBinding implements ViewBinding {
    /**
     * Root of the tree returned by getRoot; it is the same object that was passed to bind.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * The three status icons come from iv_one, iv_three and iv_two in that field order. So the
     * loan-info icon uses iv_three and the base-info icon uses iv_two.
     */
    @NonNull
    public final ImageView ivRealNameStatus;

    @NonNull
    public final ImageView ivLoanInfoStatus;

    @NonNull
    public final ImageView ivBaseInfoStatus;

    @NonNull
    public final LinearLayout llBack;

    @NonNull
    public final LinearLayout llBaseInfo;

    /**
     * llChannelForm is bound from ll_formInfo and llLoanInfo from ll_supplementInfo, while
     * llBaseInfo comes from ll_basicInfo.
     */
    @NonNull
    public final LinearLayout llChannelForm;

    @NonNull
    public final LinearLayout llRealName;

    @NonNull
    public final LinearLayout llLoanInfo;

    @NonNull
    public final TextView tvBaseInfoStatus;

    /**
     * Typed as TextView rather than Button and bound from tv_next.
     */
    @NonNull
    public final TextView btnGoFill;

    @NonNull
    public final TextView tvRealNameStatus;

    @NonNull
    public final TextView tvLoanInfoStatus;

    public ActivityMyProfileBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRealNameStatus, @NonNull ImageView ivLoanInfoStatus, @NonNull ImageView ivBaseInfoStatus, @NonNull LinearLayout llBack, @NonNull LinearLayout llBaseInfo, @NonNull LinearLayout llChannelForm, @NonNull LinearLayout llRealName, @NonNull LinearLayout llLoanInfo, @NonNull TextView tvBaseInfoStatus, @NonNull TextView btnGoFill, @NonNull TextView tvRealNameStatus, @NonNull TextView tvLoanInfoStatus) {
        this.rootView = rootView;
        this.ivRealNameStatus = ivRealNameStatus;
        this.ivLoanInfoStatus = ivLoanInfoStatus;
        this.ivBaseInfoStatus = ivBaseInfoStatus;
        this.llBack = llBack;
        this.llBaseInfo = llBaseInfo;
        this.llChannelForm = llChannelForm;
        this.llRealName = llRealName;
        this.llLoanInfo = llLoanInfo;
        this.tvBaseInfoStatus = tvBaseInfoStatus;
        this.btnGoFill = btnGoFill;
        this.tvRealNameStatus = tvRealNameStatus;
        this.tvLoanInfoStatus = tvLoanInfoStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated unattached and added by addView only when asked. With
        // attachToParent true, parent must be non-null.
        View root = inflater.inflate(R2.Layout.aty_my_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMyProfileBinding bind(@NonNull View rootView) {
        // Tracks the lookup in progress. A break leaves it at the failing id, and the exception
        // message is built from it.
        int id;
        missingId: {
            id = R2.Id.iv_one;
            ImageView ivRealNameStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivRealNameStatus == null) {
                break missingId;
            }

            // iv_three is looked up before iv_two because lookups follow the constructor's
            // parameter order. If both are absent, iv_three is the one reported.
            id = R2.Id.iv_three;
            ImageView ivLoanInfoStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivLoanInfoStatus == null) {
                break missingId;
            }

            id = R2.Id.iv_two;
            ImageView ivBaseInfoStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivBaseInfoStatus == null) {
                break missingId;
            }

            id = R2.Id.ll_back;
            LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
                break missingId;
            }

            id = R2.Id.ll_basicInfo;
            LinearLayout llBaseInfo = ViewBindings.findChildViewById(rootView, id);
            if (llBaseInfo == null) {
                break missingId;
            }

            id = R2.Id.ll_formInfo;
            LinearLayout llChannelForm = ViewBindings.findChildViewById(rootView, id);
            if (llChannelForm == null) {
                break missingId;
            }

            id = R2.Id.ll_realName;
            LinearLayout llRealName = ViewBindings.findChildViewById(rootView, id);
            if (llRealName == null) {
                break missingId;
            }

            id = R2.Id.ll_supplementInfo;
            LinearLayout llLoanInfo = ViewBindings.findChildViewById(rootView, id);
            if (llLoanInfo == null) {
                break missingId;
            }

            id = R2.Id.tv_basicInfo;
            TextView tvBaseInfoStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvBaseInfoStatus == null) {
                break missingId;
            }

            // For example, if only tv_next is absent, the first nine lookups succeed, id holds
            // tv_next's value, and the message names that resource.
            id = R2.Id.tv_next;
            TextView btnGoFill = ViewBindings.findChildViewById(rootView, id);
            if (btnGoFill == null) {
                break missingId;
            }

            id = R2.Id.tv_realName;
            TextView tvRealNameStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvRealNameStatus == null) {
                break missingId;
            }

            id = R2.Id.tv_supplementInfo;
            TextView tvLoanInfoStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvLoanInfoStatus == null) {
                break missingId;
            }

            // Reached only when all twelve children were found. The root must be a LinearLayout,
            // or the cast throws ClassCastException here.
            return new ActivityMyProfileBinding((LinearLayout) rootView, ivRealNameStatus, ivLoanInfoStatus, ivBaseInfoStatus, llBack, llBaseInfo, llChannelForm, llRealName, llLoanInfo, tvBaseInfoStatus, btnGoFill, tvRealNameStatus, tvLoanInfoStatus);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
