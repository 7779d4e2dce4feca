/*
 * Binds the aty_gold_under_review layout: a LinearLayout root with a status-bar view, a
 * CountDownCircleProgress, three ring images and a back row. inflate creates the view tree without
 * attaching it, adds it to parent when attachToParent is true, and calls bind. bind looks up the
 * six children in the order declared and throws a NullPointerException naming the first missing
 * id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldatix.sz.app.R2;
import com.weldatix.sz.app.views.CountDownCircleProgress;

/**
 * Binding for aty_gold_under_review: the review-wait page with three rotating rings and a progress
 * circle.
 */
public final class UnderReviewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Bound to id view_status; the field is a plain View, so a view of any type under that id
     * satisfies the lookup.
     */
    @NonNull
    public final View viewStatusBar;

    /**
     * Bound to id circleProgress; the lookup is generic, so a view of another class under that id
     * fails with a ClassCastException at the assignment.
     */
    @NonNull
    public final CountDownCircleProgress progressView;

    /**
     * Bound to iv_revolve1; the middle and inner rings follow as iv_revolve2 and iv_revolve3.
     */
    @NonNull
    public final ImageView ivOuterRing;

    @NonNull
    public final ImageView ivMiddleRing;

    @NonNull
    public final ImageView ivInnerRing;

    /**
     * Bound to id ll_back.
     */
    @NonNull
    public final LinearLayout llBack;

    public UnderReviewBinding(@NonNull LinearLayout rootView, @NonNull View viewStatusBar, @NonNull CountDownCircleProgress progressView, @NonNull ImageView ivOuterRing, @NonNull ImageView ivMiddleRing, @NonNull ImageView ivInnerRing, @NonNull LinearLayout llBack) {
        this.rootView = rootView;
        this.viewStatusBar = viewStatusBar;
        this.progressView = progressView;
        this.ivOuterRing = ivOuterRing;
        this.ivMiddleRing = ivMiddleRing;
        this.ivInnerRing = ivInnerRing;
        this.llBack = llBack;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UnderReviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UnderReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                 boolean attachToParent) {
        // Inflated with attach false so the return value is the layout root; passing true to
        // inflate would return parent instead, and bind would search the wrong view.
        View root = inflater.inflate(R2.Layout.aty_gold_under_review, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UnderReviewBinding bind(@NonNull View rootView) {
        int id;
        // Each step records the id before the search, so a break from any step leaves id pointing
        // at the view that was not found.
        missingId: {
            id = R2.Id.view_status;
            View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (viewStatusBar == null) {
                break missingId;
            }

            id = R2.Id.circleProgress;
            CountDownCircleProgress progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            id = R2.Id.iv_revolve1;
            ImageView ivOuterRing = ViewBindings.findChildViewById(rootView, id);
            if (ivOuterRing == null) {
                break missingId;
            }

            id = R2.Id.iv_revolve2;
            ImageView ivMiddleRing = ViewBindings.findChildViewById(rootView, id);
            if (ivMiddleRing == null) {
                break missingId;
            }

            id = R2.Id.iv_revolve3;
            ImageView ivInnerRing = ViewBindings.findChildViewById(rootView, id);
            if (ivInnerRing == null) {
                break missingId;
            }

            id = R2.Id.ll_back;
            LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
                break missingId;
            }

            return new UnderReviewBinding((LinearLayout) rootView, viewStatusBar, progressView, ivOuterRing, ivMiddleRing, ivInnerRing, llBack);
        }
        // getResourceName turns the int id into a name such as package:id/view_status for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
