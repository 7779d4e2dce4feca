/*
 * Sets a MaterialShapeDrawable's interpolation to the fraction of a view visible inside a
 * ScrollView. attachScrollListener registers one shared listener on a ViewTreeObserver, and every
 * scroll change then calls updateAlpha. updateAlpha places the view using the window positions of
 * the scroll view and its first child, then invalidates the view. detachScrollListener must
 * receive the observer the listener was attached to.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import com.google.android.material.shape.MaterialShapeDrawable;

public class ScrollAlphaController {
   public View view;
   public MaterialShapeDrawable listener;
   public ScrollView scrollView;
   public final ViewTreeObserver.OnScrollChangedListener scrollListener;
   /**
    * Reused on each update so scroll events allocate no arrays.
    */
   public final int[] parentLocation;
   public final int[] childLocation;

   public ScrollAlphaController(View view, MaterialShapeDrawable listener, ScrollView scrollView) {
      super();
      this.view = view;
      this.listener = listener;
      this.scrollView = scrollView;
      this.scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
         @Override
         public void onScrollChanged() {
            ScrollAlphaController.this.updateAlpha();
         }
      };
      this.parentLocation = new int[2];
      this.childLocation = new int[2];
   }

   public void setScrollView(ScrollView scrollView) {
      this.scrollView = scrollView;
   }

   public void setListener(MaterialShapeDrawable listener) {
      this.listener = listener;
   }

   public void attachScrollListener(@NonNull ViewTreeObserver observer) {
      observer.addOnScrollChangedListener(this.scrollListener);
   }

   public void detachScrollListener(@NonNull ViewTreeObserver observer) {
      observer.removeOnScrollChangedListener(this.scrollListener);
   }

   public void updateAlpha() {
      ScrollView scrollView = this.scrollView;
      // With no scroll view set, updates are skipped entirely.
      if (scrollView != null) {
         int childCount = scrollView.getChildCount();
         // Without a child there is no content offset to measure, so this is a usage error.
         if (childCount == 0) {
            throw new IllegalStateException("Scroll bar must contain a child to calculate interpolation.");
         } else {
            this.scrollView.getLocationInWindow(this.parentLocation);
            scrollView = this.scrollView;
            scrollView.getChildAt(0).getLocationInWindow(this.childLocation);
            // Position of the view's top edge relative to the visible scroll area
            int position = this.view.getTop() - this.parentLocation[1] + this.childLocation[1];
            int height = this.view.getHeight();
            int scrollHeight = this.scrollView.getHeight();
            // The top edge is above the visible area, giving interpolation 1 + position / height.
            // For example, position -30 with height 120 gives 0.75.
            if (position < 0) {
               float top = (float)position;
               float viewHeight = (float)height;
               this.listener.setInterpolation(Math.max(0.0F, Math.min(1.0F, top / viewHeight + 1.0F)));
               this.view.invalidate();
            } else {
               // Position now marks the bottom edge. For example, top 500, height 120 and scroll
               // height 560 give bottom 620, overflow 60 and interpolation 0.5.
               position += height;
               if (position > scrollHeight) {
                  int overflow = position - scrollHeight;
                  float viewHeight = (float)height;
                  this.listener.setInterpolation(Math.max(0.0F, Math.min(1.0F, 1 - (float)overflow / viewHeight)));
                  this.view.invalidate();
               } else if (this.listener.getInterpolation() != 1.0F) {
                  this.listener.setInterpolation(1.0F);
                  this.view.invalidate();
               }

            }
         }
      }
   }
}
