/*
 * Binds the management screen's back control and two text actions to final fields. inflate creates
 * the tree and passes it to bind, which resolves ll_back, tv_logOff and tv_logOut in that order.
 * bind returns the binding only if all three exist.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldatix.sz.app.R2;

/**
 * Binding for aty_management.
 */
public final class ActivityManagementBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout llBack;

    /**
     * tvLogOff and tvLogOut come from the ids tv_logOff and tv_logOut, which differ by one word.
     * Check each field's id in bind before renaming either.
     */
    @NonNull
    public final TextView tvLogOff;

    @NonNull
    public final TextView tvLogOut;

    public ActivityManagementBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBack, @NonNull TextView tvLogOff, @NonNull TextView tvLogOut) {
        this.rootView = rootView;
        this.llBack = llBack;
        this.tvLogOff = tvLogOff;
        this.tvLogOut = tvLogOut;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityManagementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false here and calling addView afterwards means a null parent is fine unless
        // attachToParent is true.
        View root = inflater.inflate(R2.Layout.aty_management, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityManagementBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R2.Id.ll_back;
            LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
                break missingId;
            }

            id = R2.Id.tv_logOff;
            TextView tvLogOff = ViewBindings.findChildViewById(rootView, id);
            if (tvLogOff == null) {
                break missingId;
            }

            id = R2.Id.tv_logOut;
            TextView tvLogOut = ViewBindings.findChildViewById(rootView, id);
            if (tvLogOut == null) {
                break missingId;
            }

            return new ActivityManagementBinding((LinearLayout) rootView, llBack, tvLogOff, tvLogOut);
        }
        // Only reached by a break, with id holding the first of the three lookups that found
        // nothing. The name comes from the view's own resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
