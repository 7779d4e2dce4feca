/*
 * Binds the aty_link screen layout, exposing a back row and a container layout under the root.
 * inflate builds the tree, and bind finds ll_back then container, failing on the first one absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldatix.sz.app.R2;

/**
 * Binding for aty_link, the web page screen: a back row above the web view container.
 */
public final class LinkBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * The field named llBack is found under the ll_back id.
     */
    @NonNull
    public final LinearLayout llBack;

    /**
     * Container LinearLayout found by the container id; it is a child of the root, not the root
     * itself.
     */
    @NonNull
    public final LinearLayout container;

    public LinkBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBack, @NonNull LinearLayout container) {
        this.rootView = rootView;
        this.llBack = llBack;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LinkBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflation with no parent; the root comes back detached and must be placed
        // by the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                 boolean attachToParent) {
        View root = inflater.inflate(R2.Layout.aty_link, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinkBinding bind(@NonNull View rootView) {
        // Tracks the id being resolved so the error path below can name the first one that was not
        // found.
        int id;
        missingId: {
            id = R2.Id.ll_back;
            LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
                break missingId;
            }

            id = R2.Id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // The root is cast to LinearLayout; a layout whose root is another type makes this
            // throw ClassCastException.
            return new LinkBinding((LinearLayout) rootView, llBack, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
