/*
 * Holds direct references to the eight child views of a dialog layout rooted at a LinearLayout, so
 * callers read fields instead of searching by id. The inflate methods build the view tree from
 * R2.Layout.dialog_returned and pass its root to bind. bind looks up each child once and throws on
 * the first one it cannot find. The constructor stores the root and children unchanged, and
 * getRoot hands back that same root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weldatix.sz.app.R2;

public final class DialogReturnedBinding implements ViewBinding {
    @NonNull
    public final TextView collectionsText;
    @NonNull
    public final TextView guaranteeFeeText;
    @NonNull
    public final TextView interestText;
    @NonNull
    public final TextView otherText;
    @NonNull
    public final TextView penaltyInterestText;
    @NonNull
    public final TextView principalText;
    /**
     * The view bind received, cast; getRoot returns it, and inflate may add it to the parent.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView shareImageView;
    @NonNull
    public final TextView stagesText;

    /**
     * Takes the root first, then the children in bind's lookup order, and stores each argument as
     * given without checks.
     */
    public DialogReturnedBinding(@NonNull LinearLayout rootView, @NonNull TextView stagesText, @NonNull TextView collectionsText, @NonNull TextView guaranteeFeeText, @NonNull TextView interestText, @NonNull TextView otherText, @NonNull TextView penaltyInterestText, @NonNull TextView principalText, @NonNull ImageView shareImageView) {
        this.rootView = rootView;
        this.stagesText = stagesText;
        this.collectionsText = collectionsText;
        this.guaranteeFeeText = guaranteeFeeText;
        this.interestText = interestText;
        this.otherText = otherText;
        this.penaltyInterestText = penaltyInterestText;
        this.principalText = principalText;
        this.shareImageView = shareImageView;
    }

    @NonNull
    public static DialogReturnedBinding bind(@NonNull View view) {
        // i always holds the id of the lookup in progress, so the throw below names the one that
        // failed; for example, if collectionsText is absent, i is dialog_returned_collections and
        // the six later lookups never run.
        int i = R2.Id.dialog_returned_by_stages;
        TextView stagesText = (TextView) ViewBindings.findChildViewById(view, i);
        if (stagesText != null) {
            i = R2.Id.dialog_returned_collections;
            TextView collectionsText = (TextView) ViewBindings.findChildViewById(view, i);
            if (collectionsText != null) {
                i = R2.Id.dialog_returned_guarantee_fee;
                TextView guaranteeFeeText = (TextView) ViewBindings.findChildViewById(view, i);
                if (guaranteeFeeText != null) {
                    i = R2.Id.dialog_returned_interest;
                    TextView interestText = (TextView) ViewBindings.findChildViewById(view, i);
                    if (interestText != null) {
                        i = R2.Id.dialog_returned_other;
                        TextView otherText = (TextView) ViewBindings.findChildViewById(view, i);
                        if (otherText != null) {
                            i = R2.Id.dialog_returned_penaltyInterest;
                            TextView penaltyInterestText = (TextView) ViewBindings.findChildViewById(view, i);
                            if (penaltyInterestText != null) {
                                i = R2.Id.dialog_returned_principal;
                                TextView principalText = (TextView) ViewBindings.findChildViewById(view, i);
                                if (principalText != null) {
                                    i = R2.Id.returned_share_x_image;
                                    ImageView shareImageView = (ImageView) ViewBindings.findChildViewById(view, i);
                                    if (shareImageView != null) {
                                        // The cast needs the bound view itself to be a
                                        // LinearLayout; any other type fails here with a
                                        // ClassCastException even when every child exists.
                                        return new DialogReturnedBinding((LinearLayout) view, stagesText, collectionsText, guaranteeFeeText, interestText, otherText, penaltyInterestText, principalText, shareImageView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns i into the full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static DialogReturnedBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogReturnedBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Always inflates with attach false so the returned View is the layout's own root rather
        // than the parent; viewGroup, when given, still supplies layout params.
        View root = layoutInflater.inflate(R2.Layout.dialog_returned, viewGroup, false);
        // Attaching is done by hand after inflation, so passing true needs a non-null viewGroup
        // for addView.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
