/*
 * Binds dialog_repayment, a LinearLayout root holding three TextViews (ids dialog_interest,
 * dialog_penaltyInterest, dialog_principal). It also holds an ImageView (id share_x_image) in the
 * field close. Both inflate overloads build the tree and pass it to bind. bind resolves the ids in
 * that order and throws a NullPointerException naming the first one it cannot find.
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
 * Binding for dialog_repayment.
 */
public final class DialogRepayDetailBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvInterest;

    @NonNull
    public final TextView tvPenaltyInterest;

    @NonNull
    public final TextView tvPrincipal;

    /**
     * ImageView found by id share_x_image, not by an id matching the field name. Renaming that id
     * in the layout requires changing bind.
     */
    @NonNull
    public final ImageView close;

    public DialogRepayDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView tvInterest, @NonNull TextView tvPenaltyInterest, @NonNull TextView tvPrincipal, @NonNull ImageView close) {
        this.rootView = rootView;
        this.tvInterest = tvInterest;
        this.tvPenaltyInterest = tvPenaltyInterest;
        this.tvPrincipal = tvPrincipal;
        this.close = close;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRepayDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRepayDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent false lets the root take parent's layout params without the inflater
        // attaching it. The conditional addView below does the attach instead.
        View root = inflater.inflate(R2.Layout.dialog_repayment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRepayDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R2.Id.dialog_interest;
            TextView tvInterest = ViewBindings.findChildViewById(rootView, id);
            if (tvInterest == null) {
                break missingId;
            }

            id = R2.Id.dialog_penaltyInterest;
            TextView tvPenaltyInterest = ViewBindings.findChildViewById(rootView, id);
            if (tvPenaltyInterest == null) {
                break missingId;
            }

            id = R2.Id.dialog_principal;
            TextView tvPrincipal = ViewBindings.findChildViewById(rootView, id);
            if (tvPrincipal == null) {
                break missingId;
            }

            // Checked last, so a layout missing both this view and an earlier one reports the
            // earlier id.
            id = R2.Id.share_x_image;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            return new DialogRepayDetailBinding((LinearLayout) rootView, tvInterest, tvPenaltyInterest, tvPrincipal, close);
        }
        // Only reached via break, so id is the id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
