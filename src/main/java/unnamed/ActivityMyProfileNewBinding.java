/*
 * Wraps the aty_my_profile_new layout so callers reach its views through typed final fields
 * instead of repeated lookups. Both inflate methods end in bind, and a root that is already
 * inflated can go to bind directly. bind looks up ten child views in a fixed order, casts the root
 * to ConstraintLayout and passes everything to the constructor. The instance keeps no state beyond
 * these references. If any view is absent, nothing is built and an exception names the first
 * missing view's resource ID.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldatix.sz.app.R2;

/**
 * Binding for aty_my_profile_new.
 */
public final class ActivityMyProfileNewBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind gets it by casting the view it was given, so a root that is not a
     * ConstraintLayout fails with a ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Bound to the view with ID iv_loading; the field name does not follow that ID.
     */
    @NonNull
    public final ImageView iv;

    /**
     * Field names and IDs differ here: this mark is the view with ID iv_one, and basicInfoDoneMark
     * below is iv_two.
     */
    @NonNull
    public final ImageView realNameDoneMark;

    @NonNull
    public final ImageView basicInfoDoneMark;

    @NonNull
    public final LinearLayout llBack;

    @NonNull
    public final LinearLayout llBasicInfo;

    /**
     * Holds the view with ID ll_loading.
     */
    @NonNull
    public final LinearLayout loadingLayout;

    @NonNull
    public final LinearLayout llRealName;

    @NonNull
    public final TextView tvBasicInfoState;

    @NonNull
    public final TextView tvRealNameState;

    @NonNull
    public final TextView tvReceive;

    /**
     * Stores the views exactly as passed, with no checks. Only bind guarantees that every argument
     * was found in the same inflated layout; direct callers must supply non-null views themselves.
     */
    public ActivityMyProfileNewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv, @NonNull ImageView realNameDoneMark, @NonNull ImageView basicInfoDoneMark, @NonNull LinearLayout llBack, @NonNull LinearLayout llBasicInfo, @NonNull LinearLayout loadingLayout, @NonNull LinearLayout llRealName, @NonNull TextView tvBasicInfoState, @NonNull TextView tvRealNameState, @NonNull TextView tvReceive) {
        this.rootView = rootView;
        this.iv = iv;
        this.realNameDoneMark = realNameDoneMark;
        this.basicInfoDoneMark = basicInfoDoneMark;
        this.llBack = llBack;
        this.llBasicInfo = llBasicInfo;
        this.loadingLayout = loadingLayout;
        this.llRealName = llRealName;
        this.tvBasicInfoState = tvBasicInfoState;
        this.tvRealNameState = tvRealNameState;
        this.tvReceive = tvReceive;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMyProfileNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout parameters from a container and stays
        // detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyProfileNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the inflated root rather than
        // the parent. That root is what bind needs; parent only supplies layout parameters, and
        // attaching is done by hand below.
        View root = inflater.inflate(R2.Layout.aty_my_profile_new, parent, false);
        if (attachToParent) {
            // Asking to attach with a null parent throws a NullPointerException here, so
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMyProfileNewBinding bind(@NonNull View rootView) {
        // Set before each search so that after a break it still holds the ID of the first view
        // that was not found.
        int id;
        // Each failed lookup breaks out of this labelled block to the error path below. Reaching
        // the return inside means all ten views were found.
        missingId: {
            id = R2.Id.iv_loading;
            ImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = R2.Id.iv_one;
            ImageView realNameDoneMark = ViewBindings.findChildViewById(rootView, id);
            if (realNameDoneMark == null) {
                break missingId;
            }

            id = R2.Id.iv_two;
            ImageView basicInfoDoneMark = ViewBindings.findChildViewById(rootView, id);
            if (basicInfoDoneMark == null) {
                break missingId;
            }

            id = R2.Id.ll_back;
            LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
                break missingId;
            }

            id = R2.Id.ll_basicInfo;
            LinearLayout llBasicInfo = ViewBindings.findChildViewById(rootView, id);
            if (llBasicInfo == null) {
                break missingId;
            }

            id = R2.Id.ll_loading;
            LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = R2.Id.ll_realName;
            LinearLayout llRealName = ViewBindings.findChildViewById(rootView, id);
            if (llRealName == null) {
                break missingId;
            }

            id = R2.Id.tv_basicInfo;
            TextView tvBasicInfoState = ViewBindings.findChildViewById(rootView, id);
            if (tvBasicInfoState == null) {
                break missingId;
            }

            id = R2.Id.tv_realName;
            TextView tvRealNameState = ViewBindings.findChildViewById(rootView, id);
            if (tvRealNameState == null) {
                break missingId;
            }

            id = R2.Id.tv_receive;
            TextView tvReceive = ViewBindings.findChildViewById(rootView, id);
            if (tvReceive == null) {
                break missingId;
            }

            // The cast runs only after every lookup has succeeded. When a view is missing, the
            // caller therefore sees the NullPointerException, not a ClassCastException.
            return new ActivityMyProfileNewBinding((ConstraintLayout) rootView, iv, realNameDoneMark, basicInfoDoneMark, llBack, llBasicInfo, loadingLayout, llRealName, tvBasicInfoState, tvRealNameState, tvReceive);
        }
        // Turns the numeric ID into its full resource name, of the form package:id/iv_one, so the
        // message says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
