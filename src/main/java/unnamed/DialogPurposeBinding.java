/*
 * Binds dialog_use: a LinearLayout root holding four TextViews found by ids dialog_tv1 through
 * dialog_tv4. They are stored in the fields tvDaily, tvTravel, tvTraining and tvHome in that
 * order. Callers inflate through either inflate overload or hand an existing tree to bind. They
 * receive a binding only when all four views are present.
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
 * Binding for dialog_use, the loan purpose sheet.
 */
public final class DialogPurposeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvDaily;

    @NonNull
    public final TextView tvTravel;

    @NonNull
    public final TextView tvTraining;

    @NonNull
    public final TextView tvHome;

    /**
     * Argument order matches ids dialog_tv1, dialog_tv2, dialog_tv3, dialog_tv4. Swapping two
     * arguments would compile and silently swap which TextView a field refers to.
     */
    public DialogPurposeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDaily, @NonNull TextView tvTravel, @NonNull TextView tvTraining, @NonNull TextView tvHome) {
        this.rootView = rootView;
        this.tvDaily = tvDaily;
        this.tvTravel = tvTravel;
        this.tvTraining = tvTraining;
        this.tvHome = tvHome;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Single-argument form: inflates with no parent, so the root gets no parent-derived layout
     * params and is not attached.
     */
    @NonNull
    public static DialogPurposeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPurposeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                 boolean attachToParent) {
        View root = inflater.inflate(R2.Layout.dialog_use, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPurposeBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a miss it names the absent view. For
        // example, if dialog_tv3 is missing, id is dialog_tv3 when the block is left.
        int id;
        missingId: {
            id = R2.Id.dialog_tv1;
            TextView tvDaily = ViewBindings.findChildViewById(rootView, id);
            if (tvDaily == null) {
                break missingId;
            }

            id = R2.Id.dialog_tv2;
            TextView tvTravel = ViewBindings.findChildViewById(rootView, id);
            if (tvTravel == null) {
                break missingId;
            }

            id = R2.Id.dialog_tv3;
            TextView tvTraining = ViewBindings.findChildViewById(rootView, id);
            if (tvTraining == null) {
                break missingId;
            }

            id = R2.Id.dialog_tv4;
            TextView tvHome = ViewBindings.findChildViewById(rootView, id);
            if (tvHome == null) {
                break missingId;
            }

            return new DialogPurposeBinding((LinearLayout) rootView, tvDaily, tvTravel, tvTraining, tvHome);
        }
        // The thrown NullPointerException carries the resolved resource name. This makes a
        // mismatch between layout and binding show up at bind time instead of on first use of a
        // field.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
