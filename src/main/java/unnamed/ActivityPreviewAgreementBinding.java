/*
 * Exposes the views of the aty_preview_agreement layout as typed fields: a back control, a
 * recycler list, a confirm text view and a loading overlay with its icon. The inflate methods
 * inflate the layout and pass its root to bind. bind finds the five views in a fixed order, casts
 * the root to LinearLayout and constructs the instance, or throws on the first view it cannot
 * find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldatix.sz.app.R2;

/**
 * Binding for aty_preview_agreement (agreements shown before the loan order).
 */
public final class ActivityPreviewAgreementBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout backView;

    /**
     * Holds rv_agreements and must be a RecyclerView.
     */
    @NonNull
    public final RecyclerView agreementList;

    /**
     * Holds tv_sure.
     */
    @NonNull
    public final TextView sureView;

    /**
     * Holds ll_loading; loadingIcon below holds iv_loading.
     */
    @NonNull
    public final LinearLayout loadingMask;

    @NonNull
    public final ImageView loadingIcon;

    public ActivityPreviewAgreementBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout backView, @NonNull RecyclerView agreementList, @NonNull TextView sureView, @NonNull LinearLayout loadingMask, @NonNull ImageView loadingIcon) {
        this.rootView = rootView;
        this.backView = backView;
        this.agreementList = agreementList;
        this.sureView = sureView;
        this.loadingMask = loadingMask;
        this.loadingIcon = loadingIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPreviewAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPreviewAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                 boolean attachToParent) {
        // Inflating unattached returns the layout root itself, which bind requires.
        View root = inflater.inflate(R2.Layout.aty_preview_agreement, parent, false);
        if (attachToParent) {
            // parent must be non-null here, or this call throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPreviewAgreementBinding bind(@NonNull View rootView) {
        // Updated before each lookup so it names the failed view after a break.
        int id;
        missingId: {
            id = R2.Id.ll_back;
            LinearLayout backView = ViewBindings.findChildViewById(rootView, id);
            if (backView == null) {
                break missingId;
            }

            id = R2.Id.rv_agreements;
            RecyclerView agreementList = ViewBindings.findChildViewById(rootView, id);
            if (agreementList == null) {
                break missingId;
            }

            id = R2.Id.tv_sure;
            TextView sureView = ViewBindings.findChildViewById(rootView, id);
            if (sureView == null) {
                break missingId;
            }

            // The loading views are searched last, so they are reported only when all earlier
            // views exist.
            id = R2.Id.ll_loading;
            LinearLayout loadingMask = ViewBindings.findChildViewById(rootView, id);
            if (loadingMask == null) {
                break missingId;
            }

            id = R2.Id.iv_loading;
            ImageView loadingIcon = ViewBindings.findChildViewById(rootView, id);
            if (loadingIcon == null) {
                break missingId;
            }

            // The cast to LinearLayout happens only after all five views were found.
            return new ActivityPreviewAgreementBinding((LinearLayout) rootView, backView, agreementList, sureView, loadingMask, loadingIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
