/*
 * Inflates or wraps the aty_assessment layout and keeps typed references to its back row,
 * countdown circle and two hook images. Both inflate overloads end in bind, which looks up each
 * child by ID in a fixed order. It then either builds the binding or throws, naming the first ID
 * it could not find. The fields are final and set once, so a binding always points at the tree it
 * was built from.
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
import com.weldatix.sz.app.views.CountDownCircleProgress;

import com.weldatix.sz.app.R2;

/**
 * Binding for aty_assessment (the 15 s assessment countdown).
 */
public final class AssessmentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout llBack;

    @NonNull
    public final CountDownCircleProgress progressView;

    @NonNull
    public final ImageView ivFirstHook;

    @NonNull
    public final ImageView ivSecondHook;

    public AssessmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBack, @NonNull CountDownCircleProgress progressView, @NonNull ImageView ivFirstHook, @NonNull ImageView ivSecondHook) {
        this.rootView = rootView;
        this.llBack = llBack;
        this.progressView = progressView;
        this.ivFirstHook = ivFirstHook;
        this.ivSecondHook = ivSecondHook;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AssessmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build layout parameters from, so the root's
        // own layout_ attributes are dropped until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AssessmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                 boolean attachToParent) {
        // Passing false means the inflater never attaches the view, but a non-null parent still
        // supplies layout parameters. Attaching is done by hand below, so both cases reach bind
        // the same way. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R2.Layout.aty_assessment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AssessmentBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks out of the labeled block to one error path. id keeps the last
        // ID tried, so the message names the missing view. For example, if circleProgress is
        // absent, the search stops there and iv_one and iv_two are never looked up.
        missingId: {
            id = R2.Id.ll_back;
            LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
                break missingId;
            }

            id = R2.Id.circleProgress;
            CountDownCircleProgress progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            id = R2.Id.iv_one;
            ImageView ivFirstHook = ViewBindings.findChildViewById(rootView, id);
            if (ivFirstHook == null) {
                break missingId;
            }

            id = R2.Id.iv_two;
            ImageView ivSecondHook = ViewBindings.findChildViewById(rootView, id);
            if (ivSecondHook == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new AssessmentBinding((LinearLayout) rootView, llBack, progressView, ivFirstHook, ivSecondHook);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
