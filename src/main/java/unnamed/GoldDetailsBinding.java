/*
 * View binding for a screen layout under a ConstraintLayout root. Fields hold its checkbox,
 * images, linear and relative layouts, a ShadowLayout, text views, a status view and a nested
 * IncludeLayoutBinding. Both inflate overloads inflate the layout and go through bind. bind looks
 * up each child by id in a fixed order and stops at the first one that is missing, throwing with
 * that id's resource name. If every lookup succeeds, one instance holds references to all of them
 * for the caller to use.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldatix.sz.app.R2;
import com.lihang.ShadowLayout;

public final class GoldDetailsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CheckBox cbSelected;

    /**
     * A nested binding, not a view: it wraps the included layout's root and is built by
     * IncludeLayoutBinding.bind.
     */
    @NonNull
    public final IncludeLayoutBinding includeLayout;

    @NonNull
    public final ImageView ivLoading;

    @NonNull
    public final LinearLayout llBack;

    @NonNull
    public final LinearLayout llLoading;

    @NonNull
    public final LinearLayout llProtocol;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final ShadowLayout slBottom;

    @NonNull
    public final TextView tvApplyNow;

    @NonNull
    public final TextView tvConditions;

    @NonNull
    public final TextView tvData;

    @NonNull
    public final TextView tvDes1;

    @NonNull
    public final TextView tvDes2;

    @NonNull
    public final TextView tvDes3;

    @NonNull
    public final TextView tvMyClick;

    @NonNull
    public final TextView tvProtocol;

    /**
     * Typed as plain View, so any view type with that id is accepted.
     */
    @NonNull
    public final View viewStatus;

    /**
     * Only stores the references. Callers normally obtain instances through bind or inflate, which
     * check that each view exists.
     */
    public GoldDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbSelected,
                              @NonNull IncludeLayoutBinding includeLayout, @NonNull ImageView ivLoading,
                              @NonNull LinearLayout llBack, @NonNull LinearLayout llLoading,
                              @NonNull LinearLayout llProtocol, @NonNull RelativeLayout rlTitle,
                              @NonNull ShadowLayout slBottom, @NonNull TextView tvApplyNow,
                              @NonNull TextView tvConditions, @NonNull TextView tvData,
                              @NonNull TextView tvDes1, @NonNull TextView tvDes2,
                              @NonNull TextView tvDes3, @NonNull TextView tvMyClick,
                              @NonNull TextView tvProtocol, @NonNull View viewStatus) {
        this.rootView = rootView;
        this.cbSelected = cbSelected;
        this.includeLayout = includeLayout;
        this.ivLoading = ivLoading;
        this.llBack = llBack;
        this.llLoading = llLoading;
        this.llProtocol = llProtocol;
        this.rlTitle = rlTitle;
        this.slBottom = slBottom;
        this.tvApplyNow = tvApplyNow;
        this.tvConditions = tvConditions;
        this.tvData = tvData;
        this.tvDes1 = tvDes1;
        this.tvDes2 = tvDes2;
        this.tvDes3 = tvDes3;
        this.tvMyClick = tvMyClick;
        this.tvProtocol = tvProtocol;
        this.viewStatus = viewStatus;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GoldDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GoldDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Passing attachToRoot false keeps the inflated layout as the returned root, and a
        // non-null parent still supplies its layout params. The view is then added by hand only
        // when requested.
        View root = inflater.inflate(R2.Layout.aty_gold_details, parent, false);
        if (attachToParent) {
            // Runs before bind, so the view is already in parent when its children are looked up.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GoldDetailsBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after the break it holds the id of the view that failed,
        // which the error message then names.
        int id;
        missingId: {
            id = R2.Id.cb_selected;
            // findChildViewById is generic, so assigning its result to a CheckBox inserts a cast;
            // a view of another type under this id throws ClassCastException instead of returning
            // null.
            CheckBox cbSelected = ViewBindings.findChildViewById(rootView, id);
            if (cbSelected == null) {
                break missingId;
            }

            id = R2.Id.include_layout;
            // Taken as a plain View first because the included layout is bound separately in the
            // next step.
            View includeLayout = ViewBindings.findChildViewById(rootView, id);
            if (includeLayout == null) {
                break missingId;
            }
            // Bound right after the include root is found and before the later lookups. Anything
            // IncludeLayoutBinding.bind throws therefore comes before any later id is checked.
            IncludeLayoutBinding binding_includeLayout = IncludeLayoutBinding.bind(includeLayout);

            id = R2.Id.iv_loading;
            ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivLoading == null) {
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

            id = R2.Id.ll_protocol;
            LinearLayout llProtocol = ViewBindings.findChildViewById(rootView, id);
            if (llProtocol == null) {
                break missingId;
            }

            id = R2.Id.rl_title;
            RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R2.Id.sl_bottom;
            // The variable's type is ShadowLayout, so the view under this id must be one.
            ShadowLayout slBottom = ViewBindings.findChildViewById(rootView, id);
            if (slBottom == null) {
                break missingId;
            }

            id = R2.Id.tv_applyNow;
            TextView tvApplyNow = ViewBindings.findChildViewById(rootView, id);
            if (tvApplyNow == null) {
                break missingId;
            }

            id = R2.Id.tv_conditions;
            TextView tvConditions = ViewBindings.findChildViewById(rootView, id);
            if (tvConditions == null) {
                break missingId;
            }

            id = R2.Id.tv_data;
            TextView tvData = ViewBindings.findChildViewById(rootView, id);
            if (tvData == null) {
                break missingId;
            }

            id = R2.Id.tv_des1;
            TextView tvDes1 = ViewBindings.findChildViewById(rootView, id);
            if (tvDes1 == null) {
                break missingId;
            }

            id = R2.Id.tv_des2;
            TextView tvDes2 = ViewBindings.findChildViewById(rootView, id);
            if (tvDes2 == null) {
                break missingId;
            }

            id = R2.Id.tv_des3;
            TextView tvDes3 = ViewBindings.findChildViewById(rootView, id);
            if (tvDes3 == null) {
                break missingId;
            }

            id = R2.Id.tv_myClick;
            TextView tvMyClick = ViewBindings.findChildViewById(rootView, id);
            if (tvMyClick == null) {
                break missingId;
            }

            id = R2.Id.tv_protocol;
            TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
            if (tvProtocol == null) {
                break missingId;
            }

            id = R2.Id.view_status;
            // Last lookup; as a plain View it fails only when the id is absent.
            View viewStatus = ViewBindings.findChildViewById(rootView, id);
            if (viewStatus == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout, otherwise ClassCastException is
            // thrown.
            return new GoldDetailsBinding((ConstraintLayout) rootView, cbSelected, binding_includeLayout,
                    ivLoading, llBack, llLoading, llProtocol, rlTitle, slBottom, tvApplyNow,
                    tvConditions, tvData, tvDes1, tvDes2, tvDes3, tvMyClick, tvProtocol, viewStatus);
        }
        // Reached only through a break. getResourceName turns the numeric id into its resource
        // name, which gives a readable name for the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
