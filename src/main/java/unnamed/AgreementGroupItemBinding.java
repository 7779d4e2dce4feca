/*
 * Holds the five required children of one inflated item_push_more_agreement row, so callers can
 * use them without repeated lookups. inflate creates the row, adds it to a parent when asked and
 * passes it to bind. bind resolves all, name, arrow, rv and line in that order and throws on the
 * first one missing.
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
import com.weldatix.sz.app.views.MyRecyclerView;

/**
 * Binding for item_push_more_agreement, one agreement group: title row with arrow, its nested list
 * and a divider.
 */
public final class AgreementGroupItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Bound to the ID all; AgreementVoItemBinding uses the same ID names, all, name and line, for
     * its own layout.
     */
    @NonNull
    public final LinearLayout all;

    @NonNull
    public final TextView name;

    @NonNull
    public final ImageView arrow;

    /**
     * Nested list declared as MyRecyclerView; a view of any other type under the ID rv fails the
     * implicit cast in bind.
     */
    @NonNull
    public final MyRecyclerView rv;

    @NonNull
    public final ImageView line;

    public AgreementGroupItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout all, @NonNull TextView name, @NonNull ImageView arrow, @NonNull MyRecyclerView rv, @NonNull ImageView line) {
        this.rootView = rootView;
        this.all = all;
        this.name = name;
        this.arrow = arrow;
        this.rv = rv;
        this.line = line;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AgreementGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AgreementGroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                 boolean attachToParent) {
        // Inflates against parent for layout params without attaching; addView follows only when
        // asked and needs a non-null parent.
        View root = inflater.inflate(R2.Layout.item_push_more_agreement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AgreementGroupItemBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets every failed lookup share one error path; id is updated before
        // each search so that it names the view that was not found.
        missingId: {
            id = R2.Id.all;
            LinearLayout all = ViewBindings.findChildViewById(rootView, id);
            if (all == null) {
                break missingId;
            }

            id = R2.Id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R2.Id.arrow;
            ImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            id = R2.Id.rv;
            MyRecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R2.Id.line;
            ImageView line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            // rootView is cast to LinearLayout here, so the item's root must be one.
            return new AgreementGroupItemBinding((LinearLayout) rootView, all, name, arrow, rv, line);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
