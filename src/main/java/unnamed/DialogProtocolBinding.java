/*
 * Binds dialog_loan_protocol, exposing its LinearLayout root, the RecyclerView rv_protocol and the
 * TextView dialog_confirm. inflate creates the tree and passes it to bind. bind finds the two
 * children in that order and throws, naming the first missing id, if either is absent.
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
 * Binding for dialog_loan_protocol (agreements bottom sheet).
 */
public final class DialogProtocolBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * RecyclerView with id rv_protocol. Only the view is held here; this class sets no adapter or
     * layout manager on it.
     */
    @NonNull
    public final RecyclerView rvProtocol;

    @NonNull
    public final TextView btnConfirm;

    public DialogProtocolBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvProtocol, @NonNull TextView btnConfirm) {
        this.rootView = rootView;
        this.rvProtocol = rvProtocol;
        this.btnConfirm = btnConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogProtocolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogProtocolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                 boolean attachToParent) {
        // Inflated detached even when parent is given, so the root gets parent-based layout params
        // without being added twice.
        View root = inflater.inflate(R2.Layout.dialog_loan_protocol, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogProtocolBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets every failed lookup share the single throw below. id always holds
        // the last id tried.
        missingId: {
            id = R2.Id.rv_protocol;
            RecyclerView rvProtocol = ViewBindings.findChildViewById(rootView, id);
            if (rvProtocol == null) {
                break missingId;
            }

            id = R2.Id.dialog_confirm;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            // Reached only once both views are found. The root must be a LinearLayout, or the cast
            // throws.
            return new DialogProtocolBinding((LinearLayout) rootView, rvProtocol, btnConfirm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
