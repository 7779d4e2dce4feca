/*
 * Binds the views of the aty_real_name_ocr layout to typed fields. inflate builds the view tree
 * and hands its root to bind, which finds each required child by id in a fixed order and builds
 * the binding only when every lookup succeeds. If any view is absent, bind throws a
 * NullPointerException naming the resource id that was not found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldatix.sz.app.R2;

public final class RealNameOcrBinding implements ViewBinding {
    /**
     * Root of the layout. It is the same object passed to bind, cast to ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * Binding for the included sub-layout, created from the view with id include_layout.
     */
    @NonNull

    public final IncludeLayoutBinding includeLayout;
    /**
     * This field and each view field below is filled from the child whose id is the field name in
     * snake case. For example, ivEncryption1 comes from iv_encryption1, looked up in field order
     * by bind.
     */
    @NonNull

    public final ImageView ivBack;
    @NonNull

    public final ImageView ivEncryption1;
    @NonNull

    public final ImageView ivEncryption2;
    @NonNull

    public final ImageView ivFront;
    @NonNull

    public final ImageView ivLoading;
    @NonNull

    public final LinearLayout llBack;
    @NonNull

    public final LinearLayout llLoading;
    @NonNull

    public final LinearLayout llMask1;
    @NonNull

    public final LinearLayout llMask2;
    @NonNull

    public final TextView tvAgree;
    @NonNull

    public final TextView tvBottom;
    @NonNull

    public final TextView tvEncryption1;
    @NonNull

    public final TextView tvEncryption2;
    @NonNull

    public final TextView tvProtocol;
    @NonNull

    public final TextView tvTop;
    @NonNull

    public final View viewStatus;

    public RealNameOcrBinding(@NonNull ConstraintLayout rootView, @NonNull IncludeLayoutBinding includeLayout, @NonNull ImageView ivBack, @NonNull ImageView ivEncryption1, @NonNull ImageView ivEncryption2, @NonNull ImageView ivFront, @NonNull ImageView ivLoading, @NonNull LinearLayout llBack, @NonNull LinearLayout llLoading, @NonNull LinearLayout llMask1, @NonNull LinearLayout llMask2, @NonNull TextView tvAgree, @NonNull TextView tvBottom, @NonNull TextView tvEncryption1, @NonNull TextView tvEncryption2, @NonNull TextView tvProtocol, @NonNull TextView tvTop, @NonNull View viewStatus) {
        this.rootView = rootView;
        this.includeLayout = includeLayout;
        this.ivBack = ivBack;
        this.ivEncryption1 = ivEncryption1;
        this.ivEncryption2 = ivEncryption2;
        this.ivFront = ivFront;
        this.ivLoading = ivLoading;
        this.llBack = llBack;
        this.llLoading = llLoading;
        this.llMask1 = llMask1;
        this.llMask2 = llMask2;
        this.tvAgree = tvAgree;
        this.tvBottom = tvBottom;
        this.tvEncryption1 = tvEncryption1;
        this.tvEncryption2 = tvEncryption2;
        this.tvProtocol = tvProtocol;
        this.tvTop = tvTop;
        this.viewStatus = viewStatus;
    }

    @NonNull
    public static RealNameOcrBinding bind(@NonNull View rootView) {
        // missingId starts as the include id, so it stays correct if the very first lookup fails.
        int missingId = R2.Id.include_layout;
        // ViewBindings.findChildViewById returns null when no descendant of the root has the id.
        // That null is what sends control to the exception below.
        View includeView = ViewBindings.findChildViewById(rootView, missingId);
        if (includeView != null) {
            IncludeLayoutBinding includeLayoutBinding = IncludeLayoutBinding.bind(includeView);
            // id always holds the id being looked up, so when a later lookup fails it names the
            // missing view.
            int id = R2.Id.iv_back;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = R2.Id.iv_encryption1;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imageView2 != null) {
                    id = R2.Id.iv_encryption2;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (imageView3 != null) {
                        id = R2.Id.iv_front;
                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (imageView4 != null) {
                            id = R2.Id.iv_loading;
                            ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (imageView5 != null) {
                                id = R2.Id.ll_back;
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (linearLayout != null) {
                                    id = R2.Id.ll_loading;
                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (linearLayout2 != null) {
                                        id = R2.Id.ll_mask1;
                                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (linearLayout3 != null) {
                                            id = R2.Id.ll_mask2;
                                            LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (linearLayout4 != null) {
                                                id = R2.Id.tv_agree;
                                                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (textView != null) {
                                                    id = R2.Id.tv_bottom;
                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (textView2 != null) {
                                                        id = R2.Id.tv_encryption1;
                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (textView3 != null) {
                                                            id = R2.Id.tv_encryption2;
                                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (textView4 != null) {
                                                                id = R2.Id.tv_protocol;
                                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (textView5 != null) {
                                                                    id = R2.Id.tv_top;
                                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (textView6 != null) {
                                                                        id = R2.Id.view_status;
                                                                        View statusView = ViewBindings.findChildViewById(rootView, id);
                                                                        if (statusView != null) {
                                                                            // Reached only when all seventeen lookups succeed.
                                                                            // The cast requires the root passed to bind to be a
                                                                            // ConstraintLayout.
                                                                            return new RealNameOcrBinding((ConstraintLayout) rootView, includeLayoutBinding, imageView, imageView2, imageView3, imageView4, imageView5, linearLayout, linearLayout2, linearLayout3, linearLayout4, textView, textView2, textView3, textView4, textView5, textView6, statusView);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Runs only after a failed lookup past the include. It copies the id that failed into
            // missingId.
            missingId = id;
        }
        // getResourceName turns the numeric id into a readable package:type/name string for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static RealNameOcrBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout parameters from the XML are not resolved
        // against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RealNameOcrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and then added by hand. When attachToParent is
        // true, parent must be non-null or addView throws.
        View viewInflate = inflater.inflate(R2.Layout.aty_real_name_ocr, parent, false);
        if (attachToParent) {
            parent.addView(viewInflate);
        }
        // bind runs after the view may have been attached, so a missing view still throws even
        // though the root was already added to parent.
        return bind(viewInflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
