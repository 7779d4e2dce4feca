/*
 * Holds typed references to the logoff layout's views so callers need no findViewById calls or
 * casts. Either inflate creates the view tree and hands its root to bind, or a caller passes an
 * already inflated root to bind directly. bind looks up six child views by id in a fixed order and
 * builds the binding only when each one is found. The first absent id ends the lookup and is
 * reported by its resource name in a NullPointerException, so a binding never holds a null view.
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
 * Binding for aty_logoff.
 */
public final class LogOffBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivLoading;

    @NonNull
    public final ImageView ivOne;

    @NonNull
    public final ImageView ivTwo;

    @NonNull
    public final LinearLayout llBack;

    /**
     * Read from the view with id ll_loading, whose name does not match this field's name.
     */
    @NonNull
    public final LinearLayout loadingView;

    @NonNull
    public final TextView tvConfirm;

    public LogOffBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLoading, @NonNull ImageView ivOne, @NonNull ImageView ivTwo, @NonNull LinearLayout llBack, @NonNull LinearLayout loadingView, @NonNull TextView tvConfirm) {
        this.rootView = rootView;
        this.ivLoading = ivLoading;
        this.ivOne = ivOne;
        this.ivTwo = ivTwo;
        this.llBack = llBack;
        this.loadingView = loadingView;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LogOffBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LogOffBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the root gets layout params from it. The root is attached
        // by hand below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R2.Layout.aty_logoff, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LogOffBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still set to the view just
        // sought. If iv_one is absent, id holds R2.Id.iv_one and the message names that resource.
        missingId: {
            id = R2.Id.iv_loading;
            ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivLoading == null) {
                break missingId;
            }

            id = R2.Id.iv_one;
            ImageView ivOne = ViewBindings.findChildViewById(rootView, id);
            if (ivOne == null) {
                break missingId;
            }

            id = R2.Id.iv_two;
            ImageView ivTwo = ViewBindings.findChildViewById(rootView, id);
            if (ivTwo == null) {
                break missingId;
            }

            id = R2.Id.ll_back;
            LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
                break missingId;
            }

            id = R2.Id.ll_loading;
            LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R2.Id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws a ClassCastException here.
            return new LogOffBinding((ConstraintLayout) rootView, ivLoading, ivOne, ivTwo, llBack, loadingView, tvConfirm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
