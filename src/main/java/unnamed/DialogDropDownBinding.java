/*
 * View binding for the dialog_drop_down layout: inflate builds the view tree, bind finds the
 * RecyclerView by ID and wraps it with the root, and callers reach both through the final fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldatix.sz.app.R;

public final class DialogDropDownBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final RecyclerView dialogRv;

    public DialogDropDownBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView dialogRv) {
        this.root = rootView;
        this.dialogRv = dialogRv;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogDropDownBinding bind(@NonNull View rootView) {
        // A missing dialog_rv child fails fast with a NullPointerException naming the resource,
        // rather than leaving a null field.
        int i = R.id.dialog_rv;
        RecyclerView dialogRv = ViewBindings.findChildViewById(rootView, i);
        if (dialogRv == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        }

        // The cast assumes the layout's root is a LinearLayout; any other root view type throws
        // ClassCastException.
        return new DialogDropDownBinding((LinearLayout)rootView, dialogRv);
    }

    @NonNull
    public static DialogDropDownBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDropDownBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds the view afterwards, so passing attachToParent as true with a
        // null parent throws.
        View view = inflater.inflate(R.layout.dialog_drop_down, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
