/*
 * View binding for a LinearLayout item holding a TagFlowLayout, a NoClickLinearLayout and a title
 * TextView. The inflate overloads create the layout and then call bind, which looks up each child
 * by id in a fixed order. On the first child that is missing, bind throws with that id's resource
 * name; otherwise it builds an instance that holds all four views.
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
import com.weldatix.sz.app.views.NoClickLinearLayout;
import com.weldatix.sz.app.views.flowlayout.TagFlowLayout;

public final class FormDataSixBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TagFlowLayout flowLayout;

    @NonNull
    public final NoClickLinearLayout noClick;

    @NonNull
    public final TextView titleView;

    public FormDataSixBinding(@NonNull LinearLayout rootView, @NonNull TagFlowLayout flowLayout,
                              @NonNull NoClickLinearLayout noClick, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.flowLayout = flowLayout;
        this.noClick = noClick;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FormDataSixBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FormDataSixBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Inflates with attachToRoot false so that a non-null parent only supplies layout params,
        // and adds the view by hand when requested. The returned root is therefore the inflated
        // layout in both cases.
        View root = inflater.inflate(R2.Layout.item_form_data_six, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormDataSixBinding bind(@NonNull View rootView) {
        // Holds the id that was last tried, so that after breaking out of the block the error
        // message names the view that failed.
        int id;
        missingId: {
            id = R2.Id.flowLayout;
            TagFlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
            if (flowLayout == null) {
                break missingId;
            }

            id = R2.Id.noClick;
            NoClickLinearLayout noClick = ViewBindings.findChildViewById(rootView, id);
            if (noClick == null) {
                break missingId;
            }

            id = R2.Id.title;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout, otherwise ClassCastException is
            // thrown.
            return new FormDataSixBinding((LinearLayout) rootView, flowLayout, noClick, titleView);
        }
        // Turns the numeric id into its resource name, so the message reads as a layout id rather
        // than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
