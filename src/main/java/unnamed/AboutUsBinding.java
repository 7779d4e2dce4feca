/*
 * Gives typed access to the views of the about-us layout. inflate builds aty_about_us and hands
 * its root to bind, which looks up four required children by id in a fixed order and wraps them,
 * with the root, in a new instance. The first child that cannot be found stops the lookup and
 * raises a NullPointerException naming its resource, so a binding is never built with a null
 * field.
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
 * Binding for aty_about_us.
 */
public final class AboutUsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final LinearLayout llBack;

    @NonNull
    public final TextView tvEmail;

    @NonNull
    public final TextView tvVersion;

    public AboutUsBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv, @NonNull LinearLayout llBack, @NonNull TextView tvEmail, @NonNull TextView tvVersion) {
        this.rootView = rootView;
        this.iv = iv;
        this.llBack = llBack;
        this.tvEmail = tvEmail;
        this.tvVersion = tvVersion;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AboutUsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the root gets layout params from it; attaching is done by
        // the addView below, and attachToParent true with a null parent throws there.
        View root = inflater.inflate(R2.Layout.aty_about_us, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AboutUsBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that, after a break, it still holds the id whose
        // lookup failed.
        int id;
        missingId: {
            id = R2.Id.iv;
            ImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = R2.Id.ll_back;
            LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
                break missingId;
            }

            // tvEmail is filled from the view with id tv_tip; the names differ, so search the
            // layout for tv_tip.
            id = R2.Id.tv_tip;
            TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvEmail == null) {
                break missingId;
            }

            id = R2.Id.tv_version;
            TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; any other root type throws
            // ClassCastException here.
            return new AboutUsBinding((LinearLayout) rootView, iv, llBack, tvEmail, tvVersion);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
