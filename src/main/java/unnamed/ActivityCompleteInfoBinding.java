/*
 * Gives typed access to the form-step layout under a FrameLayout root: a back row, a loading
 * overlay with its icon, a progress bar and progress row, the form RecyclerView, three step
 * markers and a next button. inflate creates aty_complete_info and hands the root to bind, which
 * looks up ten children in a fixed order. A missing child stops the lookup and raises a
 * NullPointerException with its resource name, so every field of a built binding is non-null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldatix.sz.app.R2;

/**
 * Binding for aty_complete_info, the four-step form screen: back, progress markers, form rows, next button and a loading overlay.
 */
public final class ActivityCompleteInfoBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final LinearLayout llBack;

    @NonNull
    public final ImageView ivLoading;

    @NonNull
    public final LinearLayout loadingLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LinearLayout progressLayout;

    @NonNull
    public final RecyclerView rvForm;

    @NonNull
    public final TextView stepFour;

    @NonNull
    public final TextView stepThree;

    @NonNull
    public final TextView stepTwo;

    @NonNull
    public final TextView tvNext;

    public ActivityCompleteInfoBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llBack, @NonNull ImageView ivLoading, @NonNull LinearLayout loadingLayout, @NonNull ProgressBar progressBar, @NonNull LinearLayout progressLayout, @NonNull RecyclerView rvForm, @NonNull TextView stepFour, @NonNull TextView stepThree, @NonNull TextView stepTwo, @NonNull TextView tvNext) {
        this.rootView = rootView;
        this.llBack = llBack;
        this.ivLoading = ivLoading;
        this.loadingLayout = loadingLayout;
        this.progressBar = progressBar;
        this.progressLayout = progressLayout;
        this.rvForm = rvForm;
        this.stepFour = stepFour;
        this.stepThree = stepThree;
        this.stepTwo = stepTwo;
        this.tvNext = tvNext;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCompleteInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCompleteInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                             boolean attachToParent) {
        // The parent supplies layout params only; attaching is done by the addView below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R2.Layout.aty_complete_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCompleteInfoBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so the error path can read which lookup failed.
        int id;
        missingId: {
            id = R2.Id.ll_back;
            LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
                break missingId;
            }

            id = R2.Id.iv_loading;
            ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivLoading == null) {
                break missingId;
            }

            id = R2.Id.ll_loading;
            LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }

            // progressBar is read from id pb and progressLayout from ll_progress.
            id = R2.Id.pb;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R2.Id.ll_progress;
            LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }

            id = R2.Id.rv_form;
            RecyclerView rvForm = ViewBindings.findChildViewById(rootView, id);
            if (rvForm == null) {
                break missingId;
            }

            // The step markers come from ids named as percentages: stepFour from tv_seventyFive,
            // stepThree from tv_fifty, stepTwo from tv_twentyFive; there is no stepOne field, and
            // the lookups run from four down to two.
            id = R2.Id.tv_seventyFive;
            TextView stepFour = ViewBindings.findChildViewById(rootView, id);
            if (stepFour == null) {
                break missingId;
            }

            id = R2.Id.tv_fifty;
            TextView stepThree = ViewBindings.findChildViewById(rootView, id);
            if (stepThree == null) {
                break missingId;
            }

            id = R2.Id.tv_twentyFive;
            TextView stepTwo = ViewBindings.findChildViewById(rootView, id);
            if (stepTwo == null) {
                break missingId;
            }

            id = R2.Id.tv_next;
            TextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            // The FrameLayout cast requires that root type in aty_complete_info; the constructor
            // takes the markers in four, three, two order, matching the lookups above.
            return new ActivityCompleteInfoBinding((FrameLayout) rootView, llBack, ivLoading, loadingLayout, progressBar, progressLayout, rvForm, stepFour, stepThree, stepTwo, tvNext);
        }
        // Reached only after a break; id then holds the failed lookup, for example tv_fifty if
        // stepThree was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
