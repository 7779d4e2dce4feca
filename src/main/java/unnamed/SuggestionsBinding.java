/*
 * Binds the aty_suggestions layout: a ConstraintLayout root holding two text inputs, a loading
 * image, a back row, a loading row, a submit label and a count label. inflate creates the layout
 * detached, adds it to parent only when asked, and passes the root to bind. bind resolves the
 * seven children by id in a fixed order and stops at the first one missing with a
 * NullPointerException that names it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldatix.sz.app.R2;

/**
 * Binding for aty_suggestions.
 */
public final class SuggestionsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EditText etContent;

    @NonNull
    public final EditText etTitle;

    /**
     * Bound to id iv_loading.
     */
    @NonNull
    public final ImageView loadingImage;

    @NonNull
    public final LinearLayout llBack;

    /**
     * Bound to id ll_loading; the view is a LinearLayout, not a progress widget.
     */
    @NonNull
    public final LinearLayout progressBar;

    @NonNull
    public final TextView tvSubmit;

    /**
     * Bound to id tv_words.
     */
    @NonNull
    public final TextView tvCount;

    public SuggestionsBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etContent, @NonNull EditText etTitle, @NonNull ImageView loadingImage, @NonNull LinearLayout llBack, @NonNull LinearLayout progressBar, @NonNull TextView tvSubmit, @NonNull TextView tvCount) {
        this.rootView = rootView;
        this.etContent = etContent;
        this.etTitle = etTitle;
        this.loadingImage = loadingImage;
        this.llBack = llBack;
        this.progressBar = progressBar;
        this.tvSubmit = tvSubmit;
        this.tvCount = tvCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SuggestionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SuggestionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The call to inflate always passes false so that the returned view is the layout's own
        // root rather than parent; when attaching is requested, addView does it next.
        View root = inflater.inflate(R2.Layout.aty_suggestions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SuggestionsBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets every failed lookup jump to the single error path below, with id
        // still holding the id that was not found.
        missingId: {
            id = R2.Id.et_content;
            EditText etContent = ViewBindings.findChildViewById(rootView, id);
            if (etContent == null) {
                break missingId;
            }

            id = R2.Id.et_title;
            EditText etTitle = ViewBindings.findChildViewById(rootView, id);
            if (etTitle == null) {
                break missingId;
            }

            id = R2.Id.iv_loading;
            ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
            if (loadingImage == null) {
                break missingId;
            }

            id = R2.Id.ll_back;
            LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
                break missingId;
            }

            id = R2.Id.ll_loading;
            LinearLayout progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R2.Id.tv_submit;
            TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }

            id = R2.Id.tv_words;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            // The root is cast, not looked up, so bind expects the view passed in to be the
            // layout's ConstraintLayout root.
            return new SuggestionsBinding((ConstraintLayout) rootView, etContent, etTitle, loadingImage, llBack, progressBar, tvSubmit, tvCount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only when some lookup returned null; the message ends with the resource name of
        // that view's id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
