/*
 * Holds typed references to the views of the aty_agency_application_result layout, whose root is a
 * ConstraintLayout. Callers either inflate the layout through inflate, or hand an already inflated
 * root to bind. bind looks up all seventeen required children by resource id in a fixed order. It
 * builds the binding only when every one is found; the first missing id ends the lookup with a
 * NullPointerException naming that id. All fields are final, so a binding keeps the views it found
 * at bind time.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldatix.sz.app.R;

/**
 * 代办申请结果
 */
public final class AgencyApplicationResultBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to this type, so a layout root of another type
   * fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgOpen;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llAgencyInfo;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llDes;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout llOpen;

  @NonNull
  public final RecyclerView rvAgreements;

  @NonNull
  public final RecyclerView rvProducts;

  @NonNull
  public final TextView tvBusiness;

  @NonNull
  public final TextView tvCompanyAddress;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvMarquee;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvTime;

  public AgencyApplicationResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgOpen, @NonNull ImageView ivLoading, @NonNull ImageView ivLogo,
      @NonNull LinearLayout llAgencyInfo, @NonNull LinearLayout llBack, @NonNull LinearLayout llDes,
      @NonNull LinearLayout llLoading, @NonNull LinearLayout llOpen,
      @NonNull RecyclerView rvAgreements, @NonNull RecyclerView rvProducts,
      @NonNull TextView tvBusiness, @NonNull TextView tvCompanyAddress,
      @NonNull TextView tvCompanyName, @NonNull TextView tvMarquee, @NonNull TextView tvName,
      @NonNull TextView tvOpen, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imgOpen = imgOpen;
    this.ivLoading = ivLoading;
    this.ivLogo = ivLogo;
    this.llAgencyInfo = llAgencyInfo;
    this.llBack = llBack;
    this.llDes = llDes;
    this.llLoading = llLoading;
    this.llOpen = llOpen;
    this.rvAgreements = rvAgreements;
    this.rvProducts = rvProducts;
    this.tvBusiness = tvBusiness;
    this.tvCompanyAddress = tvCompanyAddress;
    this.tvCompanyName = tvCompanyName;
    this.tvMarquee = tvMarquee;
    this.tvName = tvName;
    this.tvOpen = tvOpen;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Meets ViewBinding with the narrower ConstraintLayout return type, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static AgencyApplicationResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout attributes are not turned into layout params for
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgencyApplicationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params, while false makes it return
    // the layout root rather than the parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.aty_agency_application_result, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgencyApplicationResultBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the error path below can report which lookup failed last.
    int id;
    // Each failed lookup breaks out of this block to the error path; only the return at its end
    // leaves the method normally.
    missingId: {
      id = R.id.img_open;
      // Searches the descendants of rootView for the id, so the view must sit inside this layout's
      // tree to be found.
      ImageView imgOpen = ViewBindings.findChildViewById(rootView, id);
      if (imgOpen == null) {
        break missingId;
      }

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

      id = R.id.ll_agency_info;
      LinearLayout llAgencyInfo = ViewBindings.findChildViewById(rootView, id);
      if (llAgencyInfo == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_des;
      LinearLayout llDes = ViewBindings.findChildViewById(rootView, id);
      if (llDes == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.ll_open;
      LinearLayout llOpen = ViewBindings.findChildViewById(rootView, id);
      if (llOpen == null) {
        break missingId;
      }

      id = R.id.rv_agreements;
      RecyclerView rvAgreements = ViewBindings.findChildViewById(rootView, id);
      if (rvAgreements == null) {
        break missingId;
      }

      id = R.id.rv_products;
      RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvProducts == null) {
        break missingId;
      }

      id = R.id.tv_business;
      TextView tvBusiness = ViewBindings.findChildViewById(rootView, id);
      if (tvBusiness == null) {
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

      id = R.id.tv_marquee;
      TextView tvMarquee = ViewBindings.findChildViewById(rootView, id);
      if (tvMarquee == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast relies on the inflated layout's root being a ConstraintLayout, matching the
      // rootView field.
      return new AgencyApplicationResultBinding((ConstraintLayout) rootView, imgOpen, ivLoading,
          ivLogo, llAgencyInfo, llBack, llDes, llLoading, llOpen, rvAgreements, rvProducts,
          tvBusiness, tvCompanyAddress, tvCompanyName, tvMarquee, tvName, tvOpen, tvTime);
    }
    // Turns the numeric id into its resource name, so a missing tv_time view gives a message
    // ending in id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers always get either a complete binding or an
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
