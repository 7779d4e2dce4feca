/*
 * Maps the dialog_splash layout, a title, body text and two action texts, onto named fields. Both
 * inflate overloads end in bind. bind resolves the four children by ID and either returns a
 * binding or throws an exception that names the first one absent.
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
 * Binding for dialog_splash.
 */
public final class AgreementBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Bound to dialog_agree; the fields below map dialog_content, dialog_refuse and dialog_title,
     * in that order.
     */
    @NonNull
    public final TextView agreeButton;

    @NonNull
    public final TextView protocolText;

    @NonNull
    public final TextView disagreeButton;

    @NonNull
    public final TextView titleText;

    /**
     * Only stores the views; any checking happens in bind before this is called.
     */
    public AgreementBinding(@NonNull LinearLayout rootView, @NonNull TextView agreeButton, @NonNull TextView protocolText, @NonNull TextView disagreeButton, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.agreeButton = agreeButton;
        this.protocolText = protocolText;
        this.disagreeButton = disagreeButton;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attachment to parent happens after inflation, so bind always gets the inflated root; a
        // true attachToParent needs a non-null parent.
        View root = inflater.inflate(R2.Layout.dialog_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AgreementBinding bind(@NonNull View rootView) {
        int id;
        // On a null lookup the break skips the return, and id still names the failing view for the
        // message below.
        missingId: {
            id = R2.Id.dialog_agree;
            TextView agreeButton = ViewBindings.findChildViewById(rootView, id);
            if (agreeButton == null) {
                break missingId;
            }

            id = R2.Id.dialog_content;
            TextView protocolText = ViewBindings.findChildViewById(rootView, id);
            if (protocolText == null) {
                break missingId;
            }

            id = R2.Id.dialog_refuse;
            TextView disagreeButton = ViewBindings.findChildViewById(rootView, id);
            if (disagreeButton == null) {
                break missingId;
            }

            id = R2.Id.dialog_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Lookup order is agree, content, refuse, title, so when several views are missing the
            // exception names the first of these.
            return new AgreementBinding((LinearLayout) rootView, agreeButton, protocolText, disagreeButton, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, so callers see the same type as a null dereference.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
