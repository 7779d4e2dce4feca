/*
 * Gives typed access to the views of aty_real_name_echo: two ImageViews, a loading image and a
 * loading panel, a back control, a top tip text and a plain View from view_status. inflate builds
 * the layout, and bind resolves seven children by ID in a fixed order. bind returns the binding
 * only when every child exists. The first missing ID aborts binding with a NullPointerException
 * that names it.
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
 * Binding for aty_real_name_echo.
 */
public final class RealNameEchoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivFront;

    /**
     * loadingImage comes from iv_loading. progressBar is the LinearLayout bound to ll_loading, not
     * a ProgressBar widget.
     */
    @NonNull
    public final ImageView loadingImage;

    @NonNull
    public final LinearLayout llBack;

    @NonNull
    public final LinearLayout progressBar;

    @NonNull
    public final TextView tvTopTips;

    /**
     * Held as a plain View bound to view_status, so only View methods are available on it without
     * a cast.
     */
    @NonNull
    public final View statusBar;

    /**
     * Does no checks of its own; bind is the path that verifies each view exists.
     */
    public RealNameEchoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivFront, @NonNull ImageView loadingImage, @NonNull LinearLayout llBack, @NonNull LinearLayout progressBar, @NonNull TextView tvTopTips, @NonNull View statusBar) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivFront = ivFront;
        this.loadingImage = loadingImage;
        this.llBack = llBack;
        this.progressBar = progressBar;
        this.tvTopTips = tvTopTips;
        this.statusBar = statusBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RealNameEchoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RealNameEchoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attach is false, so the parent only lends layout parameters. When attachToParent is true
        // the view is added below, and parent must then be non-null.
        View root = inflater.inflate(R2.Layout.aty_real_name_echo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RealNameEchoBinding bind(@NonNull View rootView) {
        // id holds each ID just before its lookup, and a break leaves it on the failing one. For
        // example, if iv_front were missing, the message would name iv_front even if later views
        // were also absent.
        int id;
        missingId: {
            id = R2.Id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R2.Id.iv_front;
            ImageView ivFront = ViewBindings.findChildViewById(rootView, id);
            if (ivFront == null) {
                break missingId;
            }

            id = R2.Id.iv_loading;
            ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
            if (loadingImage == null) {
                break missingId;
            }

            id = R2.Id.ll_back;
            LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
                break missingId;
            }

            id = R2.Id.ll_loading;
            LinearLayout progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R2.Id.tv_top;
            TextView tvTopTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTopTips == null) {
                break missingId;
            }

            id = R2.Id.view_status;
            View statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            // The root cast requires the layout's top element to be a ConstraintLayout.
            return new RealNameEchoBinding((ConstraintLayout) rootView, ivBack, ivFront, loadingImage, llBack, progressBar, tvTopTips, statusBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
