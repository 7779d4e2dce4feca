/*
 * Binds the back control and a RecyclerView of protocol entries to final fields. inflate builds
 * the tree from the layout and passes it to bind, which needs both children present. bind then
 * returns a binding holding them with the root cast to LinearLayout, or throws naming the first
 * absent id.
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
 * Binding for aty_user_agreement, which this screen shares with the user agreement screen.
 */
public final class ActivityLoanUserAgreementBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout llBack;

    /**
     * Only the view reference is held; bind sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView rvProtocol;

    public ActivityLoanUserAgreementBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBack, @NonNull RecyclerView rvProtocol) {
        this.rootView = rootView;
        this.llBack = llBack;
        this.rvProtocol = rvProtocol;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoanUserAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoanUserAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, when given, shapes the root's layout params but is not attached to here.
        // addView below does the attaching and requires a non-null parent.
        View root = inflater.inflate(R2.Layout.aty_user_agreement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoanUserAgreementBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R2.Id.ll_back;
            LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
                break missingId;
            }

            id = R2.Id.rv_protocol;
            RecyclerView rvProtocol = ViewBindings.findChildViewById(rootView, id);
            if (rvProtocol == null) {
                break missingId;
            }

            return new ActivityLoanUserAgreementBinding((LinearLayout) rootView, llBack, rvProtocol);
        }
        // Reached only through a break, with id left at the lookup that returned null, either
        // ll_back or rv_protocol.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
