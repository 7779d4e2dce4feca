/*
 * Holds typed references to the views of the aty_not_login layout, so callers avoid repeated
 * lookups. inflate builds the view tree from that layout and hands it to bind. bind finds each
 * required child by id and stores them all in final fields; it can also be called directly on a
 * tree inflated elsewhere. getRoot returns the top ConstraintLayout. A binding is created only
 * when every required child is found, so none of its fields is ever null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldatix.sz.app.R2;
import com.weldatix.sz.app.views.ScrollingDigital;

public final class NotLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHomeDes;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivSlogan;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout middle;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvAmount1;

  /**
   * Declared as ScrollingDigital rather than TextView. The view with id tv_amount2 in the layout
   * must be that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ScrollingDigital tvAmount2;

  @NonNull
  public final TextView tvAmount3;

  @NonNull
  public final TextView tvAmount4;

  @NonNull
  public final TextView tvBottomLogin;

  public NotLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHomeDes,
      @NonNull ImageView ivLoading, @NonNull ImageView ivSlogan, @NonNull ImageView ivTop,
      @NonNull LinearLayout llLoading, @NonNull LinearLayout middle,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView tvAmount1,
      @NonNull ScrollingDigital tvAmount2, @NonNull TextView tvAmount3, @NonNull TextView tvAmount4,
      @NonNull TextView tvBottomLogin) {
    this.rootView = rootView;
    this.ivHomeDes = ivHomeDes;
    this.ivLoading = ivLoading;
    this.ivSlogan = ivSlogan;
    this.ivTop = ivTop;
    this.llLoading = llLoading;
    this.middle = middle;
    this.refreshLayout = refreshLayout;
    this.tvAmount1 = tvAmount1;
    this.tvAmount2 = tvAmount2;
    this.tvAmount3 = tvAmount3;
    this.tvAmount4 = tvAmount4;
    this.tvBottomLogin = tvBottomLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params from the layout file are not applied. Use
   * the three-argument form when the view will go into a container.
   */
  @NonNull
  public static NotLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but always false for attaching, so the parent still shapes the root's layout
    // params while the attach is done by hand below. parent must be non-null when attachToParent
    // is true, or addView throws NullPointerException.
    View root = inflater.inflate(R2.Layout.aty_not_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotLoginBinding bind(@NonNull View rootView) {
    // Looks up every child view; the id of the first missing one is reported
    int id;
    // Each step stores the id before its lookup, so breaking out leaves id naming the absent view.
    // For example, if iv_loading is missing, the second lookup breaks and the message names
    // iv_loading's resource. Lookups run in field order.
    missingId: {
      id = R2.Id.iv_home_des;
      ImageView ivHomeDes = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeDes == null) {
        break missingId;
      }

      id = R2.Id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R2.Id.iv_slogan;
      ImageView ivSlogan = ViewBindings.findChildViewById(rootView, id);
      if (ivSlogan == null) {
        break missingId;
      }

      id = R2.Id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R2.Id.ll_loading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R2.Id.middle;
      LinearLayout middle = ViewBindings.findChildViewById(rootView, id);
      if (middle == null) {
        break missingId;
      }

      id = R2.Id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R2.Id.tv_amount1;
      TextView tvAmount1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount1 == null) {
        break missingId;
      }

      id = R2.Id.tv_amount2;
      ScrollingDigital tvAmount2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount2 == null) {
        break missingId;
      }

      id = R2.Id.tv_amount3;
      TextView tvAmount3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount3 == null) {
        break missingId;
      }

      id = R2.Id.tv_amount4;
      TextView tvAmount4 = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount4 == null) {
        break missingId;
      }

      id = R2.Id.tv_bottomLogin;
      TextView tvBottomLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomLogin == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast assumes the root view is a
      // ConstraintLayout; any other root throws ClassCastException here.
      return new NotLoginBinding((ConstraintLayout) rootView, ivHomeDes, ivLoading, ivSlogan, ivTop,
          llLoading, middle, refreshLayout, tvAmount1, tvAmount2, tvAmount3, tvAmount4,
          tvBottomLogin);
    }
    // Turns the numeric id into its full resource name, so the exception message names the view
    // rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
