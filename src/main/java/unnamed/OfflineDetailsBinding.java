/*
 * Holds typed references to the views of the aty_agency_application_result layout's sibling
 * aty_offline_details, whose root is a ConstraintLayout. Callers either inflate that layout
 * through inflate or pass an existing root to bind. bind resolves twenty-five required children by
 * resource id in a fixed order. One of them is an included layout, wrapped in its own
 * IncludeLayoutBinding rather than stored as a raw view. The first missing id stops the lookups
 * with a NullPointerException naming it. Every field is final, so the binding keeps exactly the
 * views found when bind ran.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldatix.sz.app.R;

/**
 * 离线详情
 */
public final class OfflineDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to ConstraintLayout, so a root of any other
   * type fails with ClassCastException before construction.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbSelected;

  /**
   * A nested binding built over the included layout's root, so the views inside the include are
   * reached through this object rather than through fields here.
   */
  @NonNull
  public final IncludeLayoutBinding includeLayout;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivProcess;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout llMainBusiness;

  @NonNull
  public final LinearLayout llProtocol;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final TextView tvApplyNow;

  @NonNull
  public final TextView tvCompanyAddress;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvConditions;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvMainBusiness;

  @NonNull
  public final TextView tvMarquee;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMonths;

  @NonNull
  public final TextView tvMyClick;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any kind of view carrying this id satisfies the lookup.
   */
  @NonNull
  public final View viewStatus;

  /**
   * Assigns references only and performs no checks; the null checks live in bind, so callers of
   * this constructor must pass non-null views and a non-null nested binding.
   */
  public OfflineDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbSelected,
      @NonNull IncludeLayoutBinding includeLayout, @NonNull ImageView ivLoading,
      @NonNull ImageView ivLogo, @NonNull ImageView ivProcess, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llLoading, @NonNull LinearLayout llMainBusiness,
      @NonNull LinearLayout llProtocol, @NonNull LinearLayout llTips, @NonNull TextView tvApplyNow,
      @NonNull TextView tvCompanyAddress, @NonNull TextView tvCompanyName,
      @NonNull TextView tvConditions, @NonNull TextView tvData, @NonNull TextView tvMainBusiness,
      @NonNull TextView tvMarquee, @NonNull TextView tvMoney, @NonNull TextView tvMonths,
      @NonNull TextView tvMyClick, @NonNull TextView tvName, @NonNull TextView tvProtocol,
      @NonNull TextView tvRate, @NonNull TextView tvTitle, @NonNull View viewStatus) {
    this.rootView = rootView;
    this.cbSelected = cbSelected;
    this.includeLayout = includeLayout;
    this.ivLoading = ivLoading;
    this.ivLogo = ivLogo;
    this.ivProcess = ivProcess;
    this.llBack = llBack;
    this.llLoading = llLoading;
    this.llMainBusiness = llMainBusiness;
    this.llProtocol = llProtocol;
    this.llTips = llTips;
    this.tvApplyNow = tvApplyNow;
    this.tvCompanyAddress = tvCompanyAddress;
    this.tvCompanyName = tvCompanyName;
    this.tvConditions = tvConditions;
    this.tvData = tvData;
    this.tvMainBusiness = tvMainBusiness;
    this.tvMarquee = tvMarquee;
    this.tvMoney = tvMoney;
    this.tvMonths = tvMonths;
    this.tvMyClick = tvMyClick;
    this.tvName = tvName;
    this.tvProtocol = tvProtocol;
    this.tvRate = tvRate;
    this.tvTitle = tvTitle;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Satisfies ViewBinding with the more specific ConstraintLayout type.
    return rootView;
  }

  @NonNull
  public static OfflineDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent available, the root's layout attributes are not resolved into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflineDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent yields layout params suited to it, and false keeps the returned view the
    // layout root, which is the view bind must receive.
    View root = inflater.inflate(R.layout.aty_offline_details, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineDetailsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the error path can report the id of the lookup that
    // failed.
    int id;
    // Any failed lookup breaks out of this block; only the return at its end completes normally.
    missingId: {
      id = R.id.cb_selected;
      // The lookup searches rootView's descendants, so each view must belong to this layout's
      // tree.
      CheckBox cbSelected = ViewBindings.findChildViewById(rootView, id);
      if (cbSelected == null) {
        break missingId;
      }

      id = R.id.include_layout;
      // The include is fetched as a plain View because only its root id is resolved at this level.
      View includeLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeLayout == null) {
        break missingId;
      }
      // The nested binding is built right after the include is found and before the remaining
      // lookups. Any failure it raises therefore surfaces ahead of later missing ids.
      IncludeLayoutBinding binding_includeLayout = IncludeLayoutBinding.bind(includeLayout);

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_process;
      ImageView ivProcess = ViewBindings.findChildViewById(rootView, id);
      if (ivProcess == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.ll_mainBusiness;
      LinearLayout llMainBusiness = ViewBindings.findChildViewById(rootView, id);
      if (llMainBusiness == null) {
        break missingId;
      }

      id = R.id.ll_protocol;
      LinearLayout llProtocol = ViewBindings.findChildViewById(rootView, id);
      if (llProtocol == null) {
        break missingId;
      }

      id = R.id.ll_tips;
      LinearLayout llTips = ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.tv_applyNow;
      TextView tvApplyNow = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyNow == null) {
        break missingId;
      }

      id = R.id.tv_companyAddress;
      TextView tvCompanyAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyAddress == null) {
        break missingId;
      }

      id = R.id.tv_companyName;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_conditions;
      TextView tvConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvConditions == null) {
        break missingId;
      }

      id = R.id.tv_data;
      TextView tvData = ViewBindings.findChildViewById(rootView, id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tv_mainBusiness;
      TextView tvMainBusiness = ViewBindings.findChildViewById(rootView, id);
      if (tvMainBusiness == null) {
        break missingId;
      }

      id = R.id.tv_marquee;
      TextView tvMarquee = ViewBindings.findChildViewById(rootView, id);
      if (tvMarquee == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_months;
      TextView tvMonths = ViewBindings.findChildViewById(rootView, id);
      if (tvMonths == null) {
        break missingId;
      }

      id = R.id.tv_myClick;
      TextView tvMyClick = ViewBindings.findChildViewById(rootView, id);
      if (tvMyClick == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_status;
      // Last lookup; reaching the return below means all twenty-five children were found.
      View viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout, consistent with the rootView
      // field.
      return new OfflineDetailsBinding((ConstraintLayout) rootView, cbSelected,
          binding_includeLayout, ivLoading, ivLogo, ivProcess, llBack, llLoading, llMainBusiness,
          llProtocol, llTips, tvApplyNow, tvCompanyAddress, tvCompanyName, tvConditions, tvData,
          tvMainBusiness, tvMarquee, tvMoney, tvMonths, tvMyClick, tvName, tvProtocol, tvRate,
          tvTitle, viewStatus);
    }
    // Converts the failing numeric id into its resource name. For example, a missing view_status
    // gives a message ending in id/view_status.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns null; callers receive either a complete binding or
    // this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
