/*
 * Binds aty_loan_failure to two views, a mark row and a know text view: inflate builds the tree,
 * and bind looks up ll_mark then tv_know, throwing on the first one absent.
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
 * Binding for aty_loan_failure (the rejection screen).
 */
public final class LoanFailureBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * LinearLayout under the ll_mark id; the lookup is typed by this field, so the view in the
     * layout must be a LinearLayout or the assignment fails with ClassCastException.
     */
    @NonNull
    public final LinearLayout llMark;

    @NonNull
    public final TextView tvKnow;

    public LoanFailureBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llMark, @NonNull TextView tvKnow) {
        this.rootView = rootView;
        this.llMark = llMark;
        this.tvKnow = tvKnow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoanFailureBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the caller gets a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoanFailureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                 boolean attachToParent) {
        View root = inflater.inflate(R2.Layout.aty_loan_failure, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoanFailureBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup so a failure message names the exact view absent, for
        // example tv_know when ll_mark was found.
        int id;
        missingId: {
            id = R2.Id.ll_mark;
            LinearLayout llMark = ViewBindings.findChildViewById(rootView, id);
            if (llMark == null) {
                break missingId;
            }

            id = R2.Id.tv_know;
            TextView tvKnow = ViewBindings.findChildViewById(rootView, id);
            if (tvKnow == null) {
                break missingId;
            }

            return new LoanFailureBinding((LinearLayout) rootView, llMark, tvKnow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
