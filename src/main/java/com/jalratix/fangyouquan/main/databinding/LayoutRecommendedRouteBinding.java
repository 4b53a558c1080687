/*
 * Binds layout_recommended_route to sixteen required views and one required included layout, all
 * under a LinearLayout root. inflate builds the tree and passes its root to bind. bind looks each
 * id up in field order. For the include, bind wraps the found view in its own TagLayoutBinding, so
 * callers reach those views through includeTag. If any lookup returns null, the binding is never
 * built and the id of that view is reported instead.
 */
package com.jalratix.fangyouquan.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.ui.binding.TagLayoutBinding;

/**
 * Binds LayoutIds.layout_recommended_route: a LinearLayout root and the views the screen reads.
 */
public final class LayoutRecommendedRouteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * rbFirst and rbSecond are looked up through the root separately from radioGroup, so the binding
   * does not itself check that they sit inside radioGroup.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbFirst;

  @NonNull
  public final RadioButton rbSecond;

  @NonNull
  public final AppCompatTextView btnRoutReport;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivMedia;

  /**
   * aivlLmentType and fireLayout are kept as LinearLayout containers, so callers get the group
   * itself rather than its children.
   */
  @NonNull
  public final LinearLayout aivlLmentType;

  @NonNull
  public final AppCompatTextView tvEstateName;

  @NonNull
  public final AppCompatTextView tvCity;

  @NonNull
  public final AppCompatTextView tvPropertyUsage;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvCommission;

  @NonNull
  public final AppCompatImageView imgCollection;

  @NonNull
  public final AppCompatImageView imageTake;

  @NonNull
  public final LinearLayout fireLayout;

  /**
   * Holds the binding of the included layout, not the View found under include_tag.
   */
  @NonNull
  public final TagLayoutBinding includeTag;

  /**
   * Takes all eighteen references by position, in the same order as the fields. bind must pass
   * them in exactly this order, because several neighbours share a type and a swap would still
   * compile.
   */
  private LayoutRecommendedRouteBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup radioGroup, @NonNull RadioButton rbFirst, @NonNull RadioButton rbSecond, @NonNull AppCompatTextView btnRoutReport, @NonNull TabLayout tabLayout, @NonNull AppCompatImageView ivIcon, @NonNull AppCompatImageView ivMedia, @NonNull LinearLayout aivlLmentType, @NonNull AppCompatTextView tvEstateName, @NonNull AppCompatTextView tvCity, @NonNull AppCompatTextView tvPropertyUsage, @NonNull AppCompatTextView tvPrice, @NonNull AppCompatTextView tvCommission, @NonNull AppCompatImageView imgCollection, @NonNull AppCompatImageView imageTake, @NonNull LinearLayout fireLayout, @NonNull TagLayoutBinding includeTag) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.rbFirst = rbFirst;
    this.rbSecond = rbSecond;
    this.btnRoutReport = btnRoutReport;
    this.tabLayout = tabLayout;
    this.ivIcon = ivIcon;
    this.ivMedia = ivMedia;
    this.aivlLmentType = aivlLmentType;
    this.tvEstateName = tvEstateName;
    this.tvCity = tvCity;
    this.tvPropertyUsage = tvPropertyUsage;
    this.tvPrice = tvPrice;
    this.tvCommission = tvCommission;
    this.imgCollection = imgCollection;
    this.imageTake = imageTake;
    this.fireLayout = fireLayout;
    this.includeTag = includeTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecommendedRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecommendedRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params; addView below does the attaching, so attachToParent true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(LayoutIds.layout_recommended_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecommendedRouteBinding bind(@NonNull View rootView) {
    int id;
    // Every check assigns id first, so the shared failure path after the block reports the view
    // that broke it. Lookups run in field order, so with tv_price and tv_city both missing,
    // tv_city is named.
    missingId: {
      id = ViewIds.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = ViewIds.rb_first;
      RadioButton rbFirst = ViewBindings.findChildViewById(rootView, id);
      if (rbFirst == null) {
        break missingId;
      }

      id = ViewIds.rb_second;
      RadioButton rbSecond = ViewBindings.findChildViewById(rootView, id);
      if (rbSecond == null) {
        break missingId;
      }

      id = ViewIds.btn_rout_report;
      AppCompatTextView btnRoutReport = ViewBindings.findChildViewById(rootView, id);
      if (btnRoutReport == null) {
        break missingId;
      }

      id = ViewIds.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_media;
      AppCompatImageView ivMedia = ViewBindings.findChildViewById(rootView, id);
      if (ivMedia == null) {
        break missingId;
      }

      id = ViewIds.aivl_lment_type;
      LinearLayout aivlLmentType = ViewBindings.findChildViewById(rootView, id);
      if (aivlLmentType == null) {
        break missingId;
      }

      id = ViewIds.tv_estate_name;
      AppCompatTextView tvEstateName = ViewBindings.findChildViewById(rootView, id);
      if (tvEstateName == null) {
        break missingId;
      }

      id = ViewIds.tv_city;
      AppCompatTextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = ViewIds.tv_property_usage;
      AppCompatTextView tvPropertyUsage = ViewBindings.findChildViewById(rootView, id);
      if (tvPropertyUsage == null) {
        break missingId;
      }

      id = ViewIds.tv_price;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = ViewIds.tv_commission;
      AppCompatTextView tvCommission = ViewBindings.findChildViewById(rootView, id);
      if (tvCommission == null) {
        break missingId;
      }

      id = ViewIds.img_collection;
      AppCompatImageView imgCollection = ViewBindings.findChildViewById(rootView, id);
      if (imgCollection == null) {
        break missingId;
      }

      id = ViewIds.image_take;
      AppCompatImageView imageTake = ViewBindings.findChildViewById(rootView, id);
      if (imageTake == null) {
        break missingId;
      }

      id = ViewIds.fire_layout;
      LinearLayout fireLayout = ViewBindings.findChildViewById(rootView, id);
      if (fireLayout == null) {
        break missingId;
      }

      id = ViewIds.include_tag;
      // The include is fetched as a plain View and handed to TagLayoutBinding.bind; any checks on
      // the views inside it belong to that method.
      View includeTag = ViewBindings.findChildViewById(rootView, id);
      if (includeTag == null) {
        break missingId;
      }
      TagLayoutBinding binding_includeTag = TagLayoutBinding.bind(includeTag);

      // The cast requires layout_recommended_route to have a LinearLayout root; otherwise it
      // throws ClassCastException.
      return new LayoutRecommendedRouteBinding((LinearLayout) rootView, radioGroup, rbFirst, rbSecond, btnRoutReport, tabLayout, ivIcon, ivMedia, aivlLmentType, tvEstateName, tvCity, tvPropertyUsage, tvPrice, tvCommission, imgCollection, imageTake, fireLayout, binding_includeTag);
    }
    // Reached only through a break; the message carries the resource name, in package:id/name
    // form, of the first id found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
