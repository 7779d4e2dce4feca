/*
 * Gives typed access to the views of the frag_mine layout. inflate() builds the view tree, adds it
 * to a parent only when asked, and passes the root to bind(). bind() looks up sixteen required
 * children by id and throws a NullPointerException naming the first one it cannot find. The
 * constructor only stores views, and getRoot() returns the LinearLayout at the top of the tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldatix.sz.app.R2;

/**
 * Binding for frag_mine.
 */
public final class FragmentMineBinding implements ViewBinding {
    /**
     * The view passed to bind(), cast to LinearLayout; every other field was found among its
     * descendants.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivCustomer;

    @NonNull
    public final ImageView ivMineOne;

    @NonNull
    public final ImageView ivMineThree;

    @NonNull
    public final ImageView ivMineTwo;

    /**
     * Looked up by id ll3.
     */
    @NonNull
    public final LinearLayout layoutMineThree;

    @NonNull
    public final LinearLayout llAboutUs;

    @NonNull
    public final LinearLayout llAgreements;

    @NonNull
    public final LinearLayout llManage;

    @NonNull
    public final LinearLayout llSuggestions;

    /**
     * Looked up by id rl1.
     */
    @NonNull
    public final RelativeLayout layoutMineOne;

    /**
     * Looked up by id rl2.
     */
    @NonNull
    public final RelativeLayout layoutMineTwo;

    @NonNull
    public final TextView tvMineOne;

    @NonNull
    public final TextView tvMineThree;

    @NonNull
    public final TextView tvMineTwo;

    @NonNull
    public final TextView tvPhone;

    /**
     * Looked up by id view_status.
     */
    @NonNull
    public final View statusBarView;

    /**
     * Stores the given views with no checks of its own; only bind() verifies that each view exists
     * before calling it.
     */
    public FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCustomer, @NonNull ImageView ivMineOne, @NonNull ImageView ivMineThree, @NonNull ImageView ivMineTwo, @NonNull LinearLayout layoutMineThree, @NonNull LinearLayout llAboutUs, @NonNull LinearLayout llAgreements, @NonNull LinearLayout llManage, @NonNull LinearLayout llSuggestions, @NonNull RelativeLayout layoutMineOne, @NonNull RelativeLayout layoutMineTwo, @NonNull TextView tvMineOne, @NonNull TextView tvMineThree, @NonNull TextView tvMineTwo, @NonNull TextView tvPhone, @NonNull View statusBarView) {
        this.rootView = rootView;
        this.ivCustomer = ivCustomer;
        this.ivMineOne = ivMineOne;
        this.ivMineThree = ivMineThree;
        this.ivMineTwo = ivMineTwo;
        this.layoutMineThree = layoutMineThree;
        this.llAboutUs = llAboutUs;
        this.llAgreements = llAgreements;
        this.llManage = llManage;
        this.llSuggestions = llSuggestions;
        this.layoutMineOne = layoutMineOne;
        this.layoutMineTwo = layoutMineTwo;
        this.tvMineOne = tvMineOne;
        this.tvMineThree = tvMineThree;
        this.tvMineTwo = tvMineTwo;
        this.tvPhone = tvPhone;
        this.statusBarView = statusBarView;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): the root resolves no layout params against a
     * container and is not attached anywhere.
     */
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null whenever attachToParent is true, because addView is called on it
     * directly.
     */
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the returned view as the layout's own root, since attaching here
        // would return parent. A non-null parent still supplies layout params.
        View root = inflater.inflate(R2.Layout.frag_mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child in a fixed order and builds the binding only when all of them
     * are present.
     */
    @NonNull
    public static FragmentMineBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id whose
        // lookup returned null.
        int id;
        // Success returns from inside this block, and any failed lookup breaks out of it. For
        // example, if iv_mineThree is absent, the two earlier lookups succeed and id is left at
        // iv_mineThree for the message below.
        missingId: {
            id = R2.Id.iv_customer;
            ImageView ivCustomer = ViewBindings.findChildViewById(rootView, id);
            if (ivCustomer == null) {
                break missingId;
            }

            id = R2.Id.iv_mineOne;
            ImageView ivMineOne = ViewBindings.findChildViewById(rootView, id);
            if (ivMineOne == null) {
                break missingId;
            }

            id = R2.Id.iv_mineThree;
            ImageView ivMineThree = ViewBindings.findChildViewById(rootView, id);
            if (ivMineThree == null) {
                break missingId;
            }

            id = R2.Id.iv_mineTwo;
            ImageView ivMineTwo = ViewBindings.findChildViewById(rootView, id);
            if (ivMineTwo == null) {
                break missingId;
            }

            id = R2.Id.ll3;
            LinearLayout layoutMineThree = ViewBindings.findChildViewById(rootView, id);
            if (layoutMineThree == null) {
                break missingId;
            }

            id = R2.Id.ll_aboutUs;
            LinearLayout llAboutUs = ViewBindings.findChildViewById(rootView, id);
            if (llAboutUs == null) {
                break missingId;
            }

            id = R2.Id.ll_agreements;
            LinearLayout llAgreements = ViewBindings.findChildViewById(rootView, id);
            if (llAgreements == null) {
                break missingId;
            }

            id = R2.Id.ll_manage;
            LinearLayout llManage = ViewBindings.findChildViewById(rootView, id);
            if (llManage == null) {
                break missingId;
            }

            id = R2.Id.ll_suggestions;
            LinearLayout llSuggestions = ViewBindings.findChildViewById(rootView, id);
            if (llSuggestions == null) {
                break missingId;
            }

            id = R2.Id.rl1;
            RelativeLayout layoutMineOne = ViewBindings.findChildViewById(rootView, id);
            if (layoutMineOne == null) {
                break missingId;
            }

            id = R2.Id.rl2;
            RelativeLayout layoutMineTwo = ViewBindings.findChildViewById(rootView, id);
            if (layoutMineTwo == null) {
                break missingId;
            }

            id = R2.Id.tv_mineOne;
            TextView tvMineOne = ViewBindings.findChildViewById(rootView, id);
            if (tvMineOne == null) {
                break missingId;
            }

            id = R2.Id.tv_mineThree;
            TextView tvMineThree = ViewBindings.findChildViewById(rootView, id);
            if (tvMineThree == null) {
                break missingId;
            }

            id = R2.Id.tv_mineTwo;
            TextView tvMineTwo = ViewBindings.findChildViewById(rootView, id);
            if (tvMineTwo == null) {
                break missingId;
            }

            id = R2.Id.tv_phone;
            TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvPhone == null) {
                break missingId;
            }

            id = R2.Id.view_status;
            View statusBarView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarView == null) {
                break missingId;
            }

            // The cast is unchecked, so a root that is not a LinearLayout throws
            // ClassCastException even when every child was found.
            return new FragmentMineBinding((LinearLayout) rootView, ivCustomer, ivMineOne, ivMineThree, ivMineTwo, layoutMineThree, llAboutUs, llAgreements, llManage, llSuggestions, layoutMineOne, layoutMineTwo, tvMineOne, tvMineThree, tvMineTwo, tvPhone, statusBarView);
        }
        // Turns the missing id into its resource name for the message. The error is a
        // NullPointerException, so callers must catch that type.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
