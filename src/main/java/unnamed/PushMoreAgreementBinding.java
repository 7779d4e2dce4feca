/*
 * Exposes the views of aty_push_more_agreement: a RecyclerView, a loading panel with its icon, and
 * the back and agree controls. inflate creates the layout and passes its root to bind. bind looks
 * up five children by ID and returns a binding only when all of them are found. When one is
 * missing, bind throws a NullPointerException naming the first absent ID in lookup order.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldatix.sz.app.R2;

/**
 * Binding for aty_push_more_agreement: the grouped agreement list with back and agree buttons.
 */
public final class PushMoreAgreementBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout loadingView;

    @NonNull
    public final ImageView loadingIcon;

    /**
     * Comes from ll_back, while agreeButton comes from tv_agree and recyclerView comes from rv.
     * The field names differ from the layout IDs.
     */
    @NonNull
    public final LinearLayout backButton;

    @NonNull
    public final TextView agreeButton;

    public PushMoreAgreementBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView recyclerView, @NonNull LinearLayout loadingView, @NonNull ImageView loadingIcon, @NonNull LinearLayout backButton, @NonNull TextView agreeButton) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
        this.loadingIcon = loadingIcon;
        this.backButton = backButton;
        this.agreeButton = agreeButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PushMoreAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PushMoreAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                 boolean attachToParent) {
        // attach is false, so the parent only supplies layout parameters. Attaching happens
        // explicitly below and then needs a non-null parent.
        View root = inflater.inflate(R2.Layout.aty_push_more_agreement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PushMoreAgreementBinding bind(@NonNull View rootView) {
        // id keeps the last ID tried, so after a break it identifies the view that was not found.
        // For example, with rv and ll_loading present but iv_loading absent, the message names
        // iv_loading.
        int id;
        missingId: {
            id = R2.Id.rv;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R2.Id.ll_loading;
            LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R2.Id.iv_loading;
            ImageView loadingIcon = ViewBindings.findChildViewById(rootView, id);
            if (loadingIcon == null) {
                break missingId;
            }

            id = R2.Id.ll_back;
            LinearLayout backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R2.Id.tv_agree;
            TextView agreeButton = ViewBindings.findChildViewById(rootView, id);
            if (agreeButton == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or the cast throws ClassCastException.
            return new PushMoreAgreementBinding((RelativeLayout) rootView, recyclerView, loadingView, loadingIcon, backButton, agreeButton);
        }
        // Reached only after a failed lookup. The resource name makes the message readable instead
        // of showing a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
