/*
 * Binds the main screen layout's four LinearLayout sections and three TextView labels to typed
 * fields. inflate creates the tree and passes the root to bind, and bind can also take a root
 * inflated elsewhere. bind checks seven ids one after another and returns only once each is found,
 * so every field is non-null. The first absent id is named in a NullPointerException, and the ids
 * after it are not checked.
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
 * Binding for aty_main.
 */
public final class MainBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout homeLayout;

    /**
     * Read from ll_loanHomePage; its label loanHomeText comes from tv_loanHomePage.
     */
    @NonNull
    public final LinearLayout loanHomeLayout;

    @NonNull
    public final LinearLayout mineLayout;

    /**
     * Read from ll_remind; this is the only section with no matching label field.
     */
    @NonNull
    public final LinearLayout remindLayout;

    @NonNull
    public final TextView homeText;

    @NonNull
    public final TextView loanHomeText;

    @NonNull
    public final TextView mineText;

    public MainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout homeLayout, @NonNull LinearLayout loanHomeLayout, @NonNull LinearLayout mineLayout, @NonNull LinearLayout remindLayout, @NonNull TextView homeText, @NonNull TextView loanHomeText, @NonNull TextView mineText) {
        this.rootView = rootView;
        this.homeLayout = homeLayout;
        this.loanHomeLayout = loanHomeLayout;
        this.mineLayout = mineLayout;
        this.remindLayout = remindLayout;
        this.homeText = homeText;
        this.loanHomeText = loanHomeText;
        this.mineText = mineText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with the parent but attachToParent false still lets the root's layout
        // attributes resolve against that parent. When attachToParent is true, the parent must be
        // non-null for the addView below.
        View root = inflater.inflate(R2.Layout.aty_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so after a break it names the view that was not
        // found. With ll_home and ll_loanHomePage present but ll_mine absent, the exception
        // message carries the ll_mine resource name.
        missingId: {
            id = R2.Id.ll_home;
            LinearLayout homeLayout = ViewBindings.findChildViewById(rootView, id);
            if (homeLayout == null) {
                break missingId;
            }

            id = R2.Id.ll_loanHomePage;
            LinearLayout loanHomeLayout = ViewBindings.findChildViewById(rootView, id);
            if (loanHomeLayout == null) {
                break missingId;
            }

            id = R2.Id.ll_mine;
            LinearLayout mineLayout = ViewBindings.findChildViewById(rootView, id);
            if (mineLayout == null) {
                break missingId;
            }

            id = R2.Id.ll_remind;
            LinearLayout remindLayout = ViewBindings.findChildViewById(rootView, id);
            if (remindLayout == null) {
                break missingId;
            }

            id = R2.Id.tv_home;
            TextView homeText = ViewBindings.findChildViewById(rootView, id);
            if (homeText == null) {
                break missingId;
            }

            id = R2.Id.tv_loanHomePage;
            TextView loanHomeText = ViewBindings.findChildViewById(rootView, id);
            if (loanHomeText == null) {
                break missingId;
            }

            id = R2.Id.tv_mine;
            TextView mineText = ViewBindings.findChildViewById(rootView, id);
            if (mineText == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout for this cast to succeed.
            return new MainBinding((LinearLayout) rootView, homeLayout, loanHomeLayout, mineLayout, remindLayout, homeText, loanHomeText, mineText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
