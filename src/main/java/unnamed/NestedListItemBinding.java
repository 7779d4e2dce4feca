/*
 * Gives typed access to a form row made of a title, a TagFlowLayout, a NoClickLinearLayout and a
 * MyRecyclerView. inflate builds the row and passes its root to bind, which looks up the four
 * children in order. When all four are found, bind returns the binding. Otherwise the first absent
 * id is named in a NullPointerException, so no field is ever null.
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
import com.weldatix.sz.app.views.MyRecyclerView;
import com.weldatix.sz.app.views.NoClickLinearLayout;
import com.weldatix.sz.app.views.flowlayout.TagFlowLayout;

/**
 * Binding for item_form_data_two, a form row of tags with a nested list of rows below it.
 */
public final class NestedListItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TagFlowLayout flowLayout;

    /**
     * Read from the view with id myRv.
     */
    @NonNull
    public final MyRecyclerView recyclerView;

    /**
     * Read from the view with id noClick.
     */
    @NonNull
    public final NoClickLinearLayout noClickView;

    @NonNull
    public final TextView title;

    public NestedListItemBinding(@NonNull LinearLayout rootView, @NonNull TagFlowLayout flowLayout, @NonNull MyRecyclerView recyclerView, @NonNull NoClickLinearLayout noClickView, @NonNull TextView title) {
        this.rootView = rootView;
        this.flowLayout = flowLayout;
        this.recyclerView = recyclerView;
        this.noClickView = noClickView;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NestedListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NestedListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                             boolean attachToParent) {
        // The parent supplies layout params for the root without attaching it. When attachToParent
        // is true, the code attaches the root itself, which needs a non-null parent.
        View root = inflater.inflate(R2.Layout.item_form_data_two, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NestedListItemBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the last id sought, so a break reports that one. If flowLayout and myRv
        // are found but noClick is not, the message names the noClick resource.
        missingId: {
            id = R2.Id.flowLayout;
            TagFlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
            if (flowLayout == null) {
                break missingId;
            }

            // ViewBindings.findChildViewById skips rootView itself and searches only its
            // descendants.
            id = R2.Id.myRv;
            MyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R2.Id.noClick;
            NoClickLinearLayout noClickView = ViewBindings.findChildViewById(rootView, id);
            if (noClickView == null) {
                break missingId;
            }

            id = R2.Id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast requires the root of item_form_data_two to be a LinearLayout.
            return new NestedListItemBinding((LinearLayout) rootView, flowLayout, recyclerView, noClickView, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
