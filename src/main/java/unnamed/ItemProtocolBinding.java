/*
 * Ties the item_protocol layout to typed view references: inflate builds the view tree and hands
 * it to bind, which looks up the protocol text view and wraps it together with the root row.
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
 * Binding for item_protocol.
 */
public final class ItemProtocolBinding implements ViewBinding {
    /**
     * Root of the inflated row; bind casts the given view to LinearLayout, so a layout with
     * another root type fails with ClassCastException.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView protocol;

    public ItemProtocolBinding(@NonNull LinearLayout rootView, @NonNull TextView protocol) {
        this.rootView = rootView;
        this.protocol = protocol;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProtocolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProtocolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false lets the parent supply layout params without adding the
        // view, so the view is attached at most once, by the check just below.
        View root = inflater.inflate(R2.Layout.item_protocol, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProtocolBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this labeled block by break jumps to the error path, and id still holds the
        // lookup that failed.
        missingId: {
            id = R2.Id.protocol;
            TextView protocol = ViewBindings.findChildViewById(rootView, id);
            if (protocol == null) {
                break missingId;
            }

            return new ItemProtocolBinding((LinearLayout) rootView, protocol);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
