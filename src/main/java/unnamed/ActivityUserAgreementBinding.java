/*
 * Wraps the aty_user_agreement layout, a back row above a list, as typed fields. inflate builds
 * the view tree and hands it to bind. bind resolves both children by ID and throws an exception
 * naming the first one it cannot find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldatix.sz.app.R2;

/**
 * Binding for aty_user_agreement.
 */
public final class ActivityUserAgreementBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout llBack;

    /**
     * Bound to the rv_protocol ID.
     */
    @NonNull
    public final RecyclerView recyclerView;

    public ActivityUserAgreementBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBack, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.llBack = llBack;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUserAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches here; the addView that follows keeps the returned root the
        // inflated LinearLayout. A true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R2.Layout.aty_user_agreement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserAgreementBinding bind(@NonNull View rootView) {
        int id;
        // Lookups stop at the first null, and id then still holds that view's ID for the exception
        // below.
        missingId: {
            id = R2.Id.ll_back;
            LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
                break missingId;
            }

            id = R2.Id.rv_protocol;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast fails if the view passed to bind is not a LinearLayout.
            return new ActivityUserAgreementBinding((LinearLayout) rootView, llBack, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
