/*
 * Binds the quota screen's views to typed fields: a mark row, a circle image, the amount and
 * withdraw texts, and a loading container. inflate builds the layout and hands its root to bind.
 * bind looks up the five ids in order and returns only when all are found. Otherwise it throws a
 * NullPointerException with the first absent id's resource name.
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
 * Binding for aty_obtain_quota (the credit line screen).
 */
public final class ObtainQuotaBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout llMark;

    /**
     * Found by the id iv_revolve1, whose name does not match this field's name.
     */
    @NonNull
    public final ImageView ivCircle;

    /**
     * Found by the id tv_money, whose name does not match this field's name.
     */
    @NonNull
    public final TextView tvQuota;

    @NonNull
    public final TextView tvWithdraw;

    /**
     * Found by the id ll_loading, whose name does not match this field's name.
     */
    @NonNull
    public final LinearLayout loadingView;

    public ObtainQuotaBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llMark, @NonNull ImageView ivCircle, @NonNull TextView tvQuota, @NonNull TextView tvWithdraw, @NonNull LinearLayout loadingView) {
        this.rootView = rootView;
        this.llMark = llMark;
        this.ivCircle = ivCircle;
        this.tvQuota = tvQuota;
        this.tvWithdraw = tvWithdraw;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ObtainQuotaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ObtainQuotaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                 boolean attachToParent) {
        // Inflating against the parent without attaching gives the root its layout params. When
        // attachToParent is true, the root is then added by hand, which needs a non-null parent.
        View root = inflater.inflate(R2.Layout.aty_obtain_quota, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ObtainQuotaBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id at the failing lookup. If ll_mark and iv_revolve1 resolve but tv_money
        // does not, the exception names tv_money.
        missingId: {
            id = R2.Id.ll_mark;
            LinearLayout llMark = ViewBindings.findChildViewById(rootView, id);
            if (llMark == null) {
                break missingId;
            }

            id = R2.Id.iv_revolve1;
            ImageView ivCircle = ViewBindings.findChildViewById(rootView, id);
            if (ivCircle == null) {
                break missingId;
            }

            id = R2.Id.tv_money;
            TextView tvQuota = ViewBindings.findChildViewById(rootView, id);
            if (tvQuota == null) {
                break missingId;
            }

            id = R2.Id.tv_withdraw;
            TextView tvWithdraw = ViewBindings.findChildViewById(rootView, id);
            if (tvWithdraw == null) {
                break missingId;
            }

            id = R2.Id.ll_loading;
            LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws.
            return new ObtainQuotaBinding((LinearLayout) rootView, llMark, ivCircle, tvQuota, tvWithdraw, loadingView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
