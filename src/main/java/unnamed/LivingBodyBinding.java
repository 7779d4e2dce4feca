/*
 * Binds the aty_living_body screen to a back row and a start text view: inflate creates the view
 * tree, and bind finds ll_back and tv_start in that order, failing on the first missing one.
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
 * Binding for aty_living_body, the liveness check screen.
 */
public final class LivingBodyBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Back row, found under the ll_back id, the same id name the back row of LinkBinding uses in
     * its own layout.
     */
    @NonNull
    public final LinearLayout llBack;

    @NonNull
    public final TextView tvStart;

    public LivingBodyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBack, @NonNull TextView tvStart) {
        this.rootView = rootView;
        this.llBack = llBack;
        this.tvStart = tvStart;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LivingBodyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LivingBodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                 boolean attachToParent) {
        // The parent only contributes layout params at inflation; the optional add to it happens
        // once, below.
        View root = inflater.inflate(R2.Layout.aty_living_body, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LivingBodyBinding bind(@NonNull View rootView) {
        // Records the id in progress; the path after the labeled block converts it to a resource
        // name for the message.
        int id;
        missingId: {
            id = R2.Id.ll_back;
            LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
                break missingId;
            }

            id = R2.Id.tv_start;
            TextView tvStart = ViewBindings.findChildViewById(rootView, id);
            if (tvStart == null) {
                break missingId;
            }

            // Both children were found; the root is cast to LinearLayout, throwing
            // ClassCastException for any other root type.
            return new LivingBodyBinding((LinearLayout) rootView, llBack, tvStart);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
