/*
 * Turns one inflated item_agreement_second view into a binding that holds its row container, name
 * text and divider. Both inflate overloads end in bind, which checks all, name and line in that
 * order and throws naming the first one absent.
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
 * Binding for item_agreement_second, one agreement inside an expanded group, with a divider.
 */
public final class AgreementVoItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Uses the IDs all, name and line, the same names as in AgreementGroupItemBinding; each lookup
     * searches only below this row's root.
     */
    @NonNull
    public final LinearLayout all;

    @NonNull
    public final TextView name;

    @NonNull
    public final ImageView line;

    public AgreementVoItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout all, @NonNull TextView name, @NonNull ImageView line) {
        this.rootView = rootView;
        this.all = all;
        this.name = name;
        this.line = line;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AgreementVoItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: with no parent given, the root's layout attributes from the XML do
        // not become layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AgreementVoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                 boolean attachToParent) {
        // The explicit addView keeps the returned binding on the inflated root; a true
        // attachToParent with a null parent throws there.
        View root = inflater.inflate(R2.Layout.item_agreement_second, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AgreementVoItemBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out with id still holding that view's ID.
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

            id = R2.Id.line;
            ImageView line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            return new AgreementVoItemBinding((LinearLayout) rootView, all, name, line);
        }
        // getResourceName turns the numeric ID into a readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
