/*
 * Binds dialog_maintenance, exposing its check box, two LinearLayout rows, two text views and the
 * sign button. inflate builds the tree without attaching it, and bind resolves the six children in
 * declaration order. bind fails with the first ID not found, so all six must exist under a
 * LinearLayout root. Field names differ from the IDs (agreeBox is cb, signButton is bt_contract,
 * tipText is tv_tip), which matters when the layout is edited.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldatix.sz.app.R2;

/**
 * Binding for dialog_maintenance, the signing sheet: the agreement row with its check box and link, a notice and the sign button.
 */
public final class ConfirmDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CheckBox agreeBox;

    @NonNull
    public final LinearLayout agreeRow;

    @NonNull
    public final TextView agreementLink;

    @NonNull
    public final TextView signButton;

    @NonNull
    public final LinearLayout protocolLayout;

    @NonNull
    public final TextView tipText;

    /**
     * Arguments are stored unchecked; bind is the path that guarantees each one was found.
     */
    public ConfirmDialogBinding(@NonNull LinearLayout rootView, @NonNull CheckBox agreeBox, @NonNull LinearLayout agreeRow, @NonNull TextView agreementLink, @NonNull TextView signButton, @NonNull LinearLayout protocolLayout, @NonNull TextView tipText) {
        this.rootView = rootView;
        this.agreeBox = agreeBox;
        this.agreeRow = agreeRow;
        this.agreementLink = agreementLink;
        this.signButton = signButton;
        this.protocolLayout = protocolLayout;
        this.tipText = tipText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                             boolean attachToParent) {
        // The inflater gets attach false so that attaching happens in one place below, which keeps
        // the flag and the layout parameters from the parent independent.
        View root = inflater.inflate(R2.Layout.dialog_maintenance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConfirmDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookup order is cb, ll_agreement, tv_protocol, bt_contract, ll_protocol, tv_tip.
            // Because id is updated before each search, removing ll_protocol from the layout would
            // report ll_protocol and skip tv_tip.
            id = R2.Id.cb;
            CheckBox agreeBox = ViewBindings.findChildViewById(rootView, id);
            if (agreeBox == null) {
                break missingId;
            }

            id = R2.Id.ll_agreement;
            LinearLayout agreeRow = ViewBindings.findChildViewById(rootView, id);
            if (agreeRow == null) {
                break missingId;
            }

            id = R2.Id.tv_protocol;
            TextView agreementLink = ViewBindings.findChildViewById(rootView, id);
            if (agreementLink == null) {
                break missingId;
            }

            // The sign button is found by bt_contract and held as a TextView, so the element with
            // that ID must be a TextView or a subclass of it.
            id = R2.Id.bt_contract;
            TextView signButton = ViewBindings.findChildViewById(rootView, id);
            if (signButton == null) {
                break missingId;
            }

            id = R2.Id.ll_protocol;
            LinearLayout protocolLayout = ViewBindings.findChildViewById(rootView, id);
            if (protocolLayout == null) {
                break missingId;
            }

            id = R2.Id.tv_tip;
            TextView tipText = ViewBindings.findChildViewById(rootView, id);
            if (tipText == null) {
                break missingId;
            }

            // The root is cast rather than searched, so the layout's top element must itself be a
            // LinearLayout.
            return new ConfirmDialogBinding((LinearLayout) rootView, agreeBox, agreeRow, agreementLink, signButton, protocolLayout, tipText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
