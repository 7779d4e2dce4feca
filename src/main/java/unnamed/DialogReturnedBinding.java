package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.weldatix.sz.app.R2;

/**
 * Holds the views of the dialog_returned layout; every field is non-null once bind returns.
 */
public final class DialogReturnedBinding implements hj4 {
    @zi2
    public final TextView collectionsText;
    @zi2
    public final TextView guaranteeFeeText;
    @zi2
    public final TextView interestText;
    @zi2
    public final TextView otherText;
    @zi2
    public final TextView penaltyInterestText;
    @zi2
    public final TextView principalText;
    @zi2
    public final LinearLayout rootView;
    @zi2
    public final ImageView shareImageView;
    @zi2
    public final TextView stagesText;

    public DialogReturnedBinding(@zi2 LinearLayout rootView, @zi2 TextView stagesText, @zi2 TextView collectionsText, @zi2 TextView guaranteeFeeText, @zi2 TextView interestText, @zi2 TextView otherText, @zi2 TextView penaltyInterestText, @zi2 TextView principalText, @zi2 ImageView shareImageView) {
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

    @zi2
    public static DialogReturnedBinding bind(@zi2 View view) {
        // i always holds the ID of the latest lookup, so the exception names the first missing
        // view.
        int i = R2.Id.dialog_returned_by_stages;
        TextView stagesText = (TextView) ij4.a(view, i);
        if (stagesText != null) {
            i = R2.Id.dialog_returned_collections;
            TextView collectionsText = (TextView) ij4.a(view, i);
            if (collectionsText != null) {
                i = R2.Id.dialog_returned_guarantee_fee;
                TextView guaranteeFeeText = (TextView) ij4.a(view, i);
                if (guaranteeFeeText != null) {
                    i = R2.Id.dialog_returned_interest;
                    TextView interestText = (TextView) ij4.a(view, i);
                    if (interestText != null) {
                        i = R2.Id.dialog_returned_other;
                        TextView otherText = (TextView) ij4.a(view, i);
                        if (otherText != null) {
                            i = R2.Id.dialog_returned_penaltyInterest;
                            TextView penaltyInterestText = (TextView) ij4.a(view, i);
                            if (penaltyInterestText != null) {
                                i = R2.Id.dialog_returned_principal;
                                TextView principalText = (TextView) ij4.a(view, i);
                                if (principalText != null) {
                                    i = R2.Id.returned_share_x_image;
                                    ImageView shareImageView = (ImageView) ij4.a(view, i);
                                    if (shareImageView != null) {
                                        // The root must be a LinearLayout, or this cast throws
                                        // ClassCastException.
                                        return new DialogReturnedBinding((LinearLayout) view, stagesText, collectionsText, guaranteeFeeText, interestText, otherText, penaltyInterestText, principalText, shareImageView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; a wrong view type fails on its cast
        // instead.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @zi2
    public static DialogReturnedBinding inflate(@zi2 LayoutInflater layoutInflater) {
        // No parent, so the root is neither attached nor given parent layout params.
        return inflate(layoutInflater, null, false);
    }

    @zi2
    public static DialogReturnedBinding inflate(@zi2 LayoutInflater layoutInflater, @ok2 ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed so layout params resolve, but attaching is left to the next step.
        View root = layoutInflater.inflate(R2.Layout.dialog_returned, viewGroup, false);
        // attachToParent with a null viewGroup throws NullPointerException here, after inflating.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // Binding happens on the root whether or not it was attached.
        return bind(root);
    }

    @Override
    @zi2
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
