/*
 * Binds a variant of the estate row that adds a check mark. bind resolves fifteen required
 * children by id under a ConstraintLayout root, wraps the include_tag view in a TagLayoutBinding,
 * and builds the immutable instance. It reuses many ids that ItemEstateBinding reads but stores
 * them under different field names, and it swaps some views for others. Any missing id aborts
 * binding with an exception naming it.
 */
package com.jalratix.fangyouquan.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.ui.binding.TagLayoutBinding;

/**
 * Binds LayoutIds.item_estate_checkbox: a ConstraintLayout root and the views the screen reads.
 */
public final class ItemEstateCheckboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * photoImage holds iv_online_see, which this layout has and ItemEstateBinding does not read.
   */
  @NonNull
  public final AppCompatImageView photoImage;

  /**
   * callIcon holds iv_estate_image and messageIcon holds iv_vr_video. They are typed as plain
   * ImageView here, while ItemEstateBinding reads those ids as AppCompatImageView.
   */
  @NonNull
  public final ImageView callIcon;

  @NonNull
  public final ImageView messageIcon;

  /**
   * actionText holds tv_sale_status, agentName holds tv_hk_permit, and priceText holds
   * tv_estate_name.
   */
  @NonNull
  public final AppCompatTextView actionText;

  @NonNull
  public final AppCompatTextView agentName;

  @NonNull
  public final AppCompatTextView priceText;

  /**
   * subtitleText holds tv_city, addressText holds tv_property_usage, areaText holds tv_price, and
   * titleText holds tv_commission.
   */
  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView addressText;

  @NonNull
  public final AppCompatTextView areaText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ChipGroup tagGroup;

  /**
   * Holds the TagLayoutBinding created from the include_tag view, not the view itself.
   */
  @NonNull
  public final TagLayoutBinding footerBinding;

  /**
   * agentImage holds tv_add_micro_shop and favoriteIcon holds iv_checked, the id that
   * ItemEstateBinding does not read.
   */
  @NonNull
  public final AppCompatImageView agentImage;

  @NonNull
  public final ImageView favoriteIcon;

  /**
   * Private, so only bind can build an instance. Parameters are in the same order as the lookups.
   */
  private ItemEstateCheckboxBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView photoImage, @NonNull ImageView callIcon, @NonNull ImageView messageIcon, @NonNull AppCompatTextView actionText, @NonNull AppCompatTextView agentName, @NonNull AppCompatTextView priceText, @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView addressText, @NonNull AppCompatTextView areaText, @NonNull AppCompatTextView titleText, @NonNull ChipGroup tagGroup, @NonNull TagLayoutBinding footerBinding, @NonNull AppCompatImageView agentImage, @NonNull ImageView favoriteIcon) {
    this.rootView = rootView;
    this.photoImage = photoImage;
    this.callIcon = callIcon;
    this.messageIcon = messageIcon;
    this.actionText = actionText;
    this.agentName = agentName;
    this.priceText = priceText;
    this.subtitleText = subtitleText;
    this.addressText = addressText;
    this.areaText = areaText;
    this.titleText = titleText;
    this.tagGroup = tagGroup;
    this.footerBinding = footerBinding;
    this.agentImage = agentImage;
    this.favoriteIcon = favoriteIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEstateCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEstateCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(LayoutIds.item_estate_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike ItemEstateBinding, this does not look up tv_new_rule, ll_fire_level,
   * tv_other_property_remark or tv_online_see_explain. It requires iv_online_see and iv_checked
   * instead.
   */
  @NonNull
  public static ItemEstateCheckboxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.iv_online_see;
      AppCompatImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = ViewIds.iv_estate_image;
      ImageView callIcon = ViewBindings.findChildViewById(rootView, id);
      if (callIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_vr_video;
      ImageView messageIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_sale_status;
      AppCompatTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = ViewIds.tv_hk_permit;
      AppCompatTextView agentName = ViewBindings.findChildViewById(rootView, id);
      if (agentName == null) {
        break missingId;
      }

      id = ViewIds.tv_estate_name;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ViewIds.tv_city;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.tv_property_usage;
      AppCompatTextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = ViewIds.tv_price;
      AppCompatTextView areaText = ViewBindings.findChildViewById(rootView, id);
      if (areaText == null) {
        break missingId;
      }

      id = ViewIds.tv_commission;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.ll_rule_icons;
      ChipGroup tagGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagGroup == null) {
        break missingId;
      }

      // Found as a plain View because it is the root of an included layout, and the next step
      // wraps it.
      id = ViewIds.include_tag;
      View footerBinding = ViewBindings.findChildViewById(rootView, id);
      if (footerBinding == null) {
        break missingId;
      }
      // Created before the last two lookups, so it is discarded if a later id is missing.
      TagLayoutBinding binding_footerBinding = TagLayoutBinding.bind(footerBinding);

      id = ViewIds.tv_add_micro_shop;
      AppCompatImageView agentImage = ViewBindings.findChildViewById(rootView, id);
      if (agentImage == null) {
        break missingId;
      }

      // The last lookup; if it fails, the id stays in id for the error message.
      id = ViewIds.iv_checked;
      ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ItemEstateCheckboxBinding((ConstraintLayout) rootView, photoImage, callIcon, messageIcon, actionText, agentName, priceText, subtitleText, addressText, areaText, titleText, tagGroup, binding_footerBinding, agentImage, favoriteIcon);
    }
    // Reached only by a break, with id holding the first absent id in lookup order, which is
    // turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
