/*
 * Wraps layout_home_tip and exposes its single text view, tv_marquee, as tvNotice. The layout name
 * differs from the class name, so search by layout name when tracing where this binding is
 * inflated. Binding fails unless the root is a LinearLayout and tv_marquee is found beneath it.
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
 * Binding for the scrolling notice bar of the borrowing options page.
 */
public final class BorrowingNoticeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvNotice;

    public BorrowingNoticeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNotice) {
        this.rootView = rootView;
        this.tvNotice = tvNotice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BorrowingNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BorrowingNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                 boolean attachToParent) {
        // Inflating with attach false and calling addView afterwards gives the same path whether
        // or not the caller wants the view attached. A true flag with a null parent cannot be
        // honoured.
        View root = inflater.inflate(R2.Layout.layout_home_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BorrowingNoticeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // tv_marquee is the only required child, so it is the only ID the error message can
            // ever name.
            id = R2.Id.tv_marquee;
            TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
            if (tvNotice == null) {
                break missingId;
            }

            // The child is searched among the root's descendants, but the root itself is simply
            // cast to LinearLayout.
            return new BorrowingNoticeBinding((LinearLayout) rootView, tvNotice);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
