/*
 * Binds the aty_to_be_returned layout to typed fields: a back row, a RecyclerView list, an
 * empty-state text and two labels under a LinearLayout root. inflate builds the layout detached,
 * adds it to parent only on request, and calls bind. bind resolves the five children by id in
 * order and throws on the first that is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldatix.sz.app.R2;

/**
 * Binding for aty_to_be_returned.
 */
public final class ToBeReturnedBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Bound to id ll_back.
     */
    @NonNull
    public final LinearLayout backButton;

    /**
     * Bound to id rv_repayment.
     */
    @NonNull
    public final RecyclerView rvList;

    /**
     * Bound to id tv_NotYet, a TextView.
     */
    @NonNull
    public final TextView layoutEmpty;

    /**
     * Bound to id tv_money.
     */
    @NonNull
    public final TextView tvAmount;

    /**
     * Bound to id tv_tips.
     */
    @NonNull
    public final TextView tvLabel;

    public ToBeReturnedBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout backButton, @NonNull RecyclerView rvList, @NonNull TextView layoutEmpty, @NonNull TextView tvAmount, @NonNull TextView tvLabel) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.rvList = rvList;
        this.layoutEmpty = layoutEmpty;
        this.tvAmount = tvAmount;
        this.tvLabel = tvLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToBeReturnedBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToBeReturnedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R2.Layout.aty_to_be_returned, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToBeReturnedBinding bind(@NonNull View rootView) {
        int id;
        // On the first null lookup, control breaks out of this block with id still set to the id
        // that failed, and the code after the block turns that id into a resource name.
        missingId: {
            id = R2.Id.ll_back;
            LinearLayout backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R2.Id.rv_repayment;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R2.Id.tv_NotYet;
            TextView layoutEmpty = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmpty == null) {
                break missingId;
            }

            id = R2.Id.tv_money;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R2.Id.tv_tips;
            TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }

            // Reached only when all five views were found; the root is cast to LinearLayout rather
            // than looked up.
            return new ToBeReturnedBinding((LinearLayout) rootView, backButton, rvList, layoutEmpty, tvAmount, tvLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
