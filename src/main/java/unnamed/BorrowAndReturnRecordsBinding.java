/*
 * Gives typed access to aty_borrow_and_return_records: a back row, a RecyclerView and three text
 * views. Inflation and binding share one path. inflate builds the tree without attaching it, then
 * bind resolves five child IDs in order and either returns the binding or throws on the first one
 * missing. Field names differ from the layout IDs (emptyView is tv_NotYet, loanTab is tv_loan,
 * repaymentTab is tv_repayment), so check bind before renaming anything in the layout.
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
 * Binding for aty_borrow_and_return_records.
 */
public final class BorrowAndReturnRecordsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout back;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final TextView loanTab;

    @NonNull
    public final TextView repaymentTab;

    /**
     * The constructor checks nothing; only bind guarantees that each reference was actually found
     * under the root.
     */
    public BorrowAndReturnRecordsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back, @NonNull RecyclerView recyclerView, @NonNull TextView emptyView, @NonNull TextView loanTab, @NonNull TextView repaymentTab) {
        this.rootView = rootView;
        this.back = back;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.loanTab = loanTab;
        this.repaymentTab = repaymentTab;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BorrowAndReturnRecordsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BorrowAndReturnRecordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is attached by hand below, not by the inflater, so a caller that passes a
        // parent but false gets a detached view that still has the parent's layout parameters.
        View root = inflater.inflate(R2.Layout.aty_borrow_and_return_records, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BorrowAndReturnRecordsBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order: ll_back, rv, tv_NotYet, tv_loan, tv_repayment. Whichever is
        // missing first is the one reported, because id is overwritten just before each search.
        missingId: {
            id = R2.Id.ll_back;
            LinearLayout back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R2.Id.rv;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R2.Id.tv_NotYet;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R2.Id.tv_loan;
            TextView loanTab = ViewBindings.findChildViewById(rootView, id);
            if (loanTab == null) {
                break missingId;
            }

            id = R2.Id.tv_repayment;
            TextView repaymentTab = ViewBindings.findChildViewById(rootView, id);
            if (repaymentTab == null) {
                break missingId;
            }

            // The root is cast, not searched, so the layout's top element itself must be a
            // LinearLayout.
            return new BorrowAndReturnRecordsBinding((LinearLayout) rootView, back, recyclerView, emptyView, loanTab, repaymentTab);
        }
        // getResourceName turns the numeric ID into its package:type/name form, so the exception
        // text shows a readable name instead of an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
