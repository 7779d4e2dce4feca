/*
 * Gives typed access to the item_agreements layout: its LinearLayout root and four required
 * children. inflate() builds the tree, attaches it by hand when asked, and passes it to bind().
 * bind() finds all, tv, iv and container in that order, and throws a NullPointerException naming
 * the first id that is missing.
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
 * Binding for item_agreements: a title row (all) that expands the web page container below it.
 */
public final class ItemAgreementBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout all;

    @NonNull
    public final TextView tv;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final LinearLayout container;

    public ItemAgreementBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout all, @NonNull TextView tv, @NonNull ImageView iv, @NonNull LinearLayout container) {
        this.rootView = rootView;
        this.all = all;
        this.tv = tv;
        this.iv = iv;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                 boolean attachToParent) {
        // attachToRoot is false so that root is the item's own view, not parent; here parent only
        // supplies layout params.
        View root = inflater.inflate(R2.Layout.item_agreements, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAgreementBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id still set to the missing view's id; for example, with
        // no tv, id is R2.Id.tv when the message is built.
        missingId: {
            id = R2.Id.all;
            LinearLayout all = ViewBindings.findChildViewById(rootView, id);
            if (all == null) {
                break missingId;
            }

            id = R2.Id.tv;
            TextView tv = ViewBindings.findChildViewById(rootView, id);
            if (tv == null) {
                break missingId;
            }

            id = R2.Id.iv;
            ImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = R2.Id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // Unchecked cast: a root that is not a LinearLayout throws ClassCastException even if
            // all four children exist.
            return new ItemAgreementBinding((LinearLayout) rootView, all, tv, iv, container);
        }
        // getResourceName gives the package-qualified name, which is used only in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
