/*
 * Binds the estate list row: bind looks up sixteen required children by id under a
 * ConstraintLayout root and stores them in final fields. One of them, the view with id
 * include_tag, is turned into a nested TagLayoutBinding. The field names do not follow the ids
 * they are read from, so the lookups in bind are the only reliable mapping. Any missing id stops
 * binding and throws with that id's name.
 */
package com.jalratix.fangyouquan.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
 * Binds LayoutIds.item_estate: a ConstraintLayout root and the views the screen reads.
 */
public final class ItemEstateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * leftImage holds iv_estate_image and rightImage holds iv_vr_video. Match fields to layout views
   * by these ids, not by the field names.
   */
  @NonNull
  public final AppCompatImageView leftImage;

  @NonNull
  public final AppCompatImageView rightImage;

  /**
   * statusText holds tv_new_rule, priceText holds tv_sale_status, and headerText holds
   * tv_hk_permit.
   */
  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView headerText;

  /**
   * textOne to textFive hold tv_commission, tv_city, tv_estate_name, tv_property_usage and
   * tv_price, in that numeric order. The declaration order here differs.
   */
  @NonNull
  public final AppCompatTextView textThree;

  @NonNull
  public final AppCompatTextView textTwo;

  @NonNull
  public final AppCompatTextView textFour;

  @NonNull
  public final AppCompatTextView textFive;

  @NonNull
  public final AppCompatTextView textOne;

  /**
   * tagGroup holds ll_rule_icons and chipGroup holds ll_fire_level; both are ChipGroup views.
   */
  @NonNull
  public final ChipGroup tagGroup;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final AppCompatTextView footerText;

  /**
   * Holds a binding, not a view: bind wraps the view found under include_tag with
   * TagLayoutBinding.bind, and callers reach the included layout's views through it.
   */
  @NonNull
  public final TagLayoutBinding includedLayout;

  /**
   * arrowImage holds tv_add_micro_shop and badgeImage holds tv_online_see_explain; both are image
   * views despite their tv_ ids.
   */
  @NonNull
  public final AppCompatImageView arrowImage;

  @NonNull
  public final AppCompatImageView badgeImage;

  /**
   * Private, so only bind, after every lookup has passed, can build an instance. Arguments follow
   * the same order as the lookups in bind.
   */
  private ItemEstateBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView leftImage, @NonNull AppCompatImageView rightImage, @NonNull AppCompatTextView statusText, @NonNull AppCompatTextView priceText, @NonNull AppCompatTextView headerText, @NonNull AppCompatTextView textThree, @NonNull AppCompatTextView textTwo, @NonNull AppCompatTextView textFour, @NonNull AppCompatTextView textFive, @NonNull AppCompatTextView textOne, @NonNull ChipGroup tagGroup, @NonNull ChipGroup chipGroup, @NonNull AppCompatTextView footerText, @NonNull TagLayoutBinding includedLayout, @NonNull AppCompatImageView arrowImage, @NonNull AppCompatImageView badgeImage) {
    this.rootView = rootView;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.statusText = statusText;
    this.priceText = priceText;
    this.headerText = headerText;
    this.textThree = textThree;
    this.textTwo = textTwo;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textOne = textOne;
    this.tagGroup = tagGroup;
    this.chipGroup = chipGroup;
    this.footerText = footerText;
    this.includedLayout = includedLayout;
    this.arrowImage = arrowImage;
    this.badgeImage = badgeImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEstateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEstateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent receives the view through addView only when attachToParent is true, and then it must
    // not be null.
    View root = inflater.inflate(LayoutIds.item_estate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the children in field order and stops at the first absent id, which the error path
   * then reports.
   */
  @NonNull
  public static ItemEstateBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id that
    // failed.
    int id;
    missingId: {
      id = ViewIds.iv_estate_image;
      AppCompatImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = ViewIds.iv_vr_video;
      AppCompatImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = ViewIds.tv_new_rule;
      AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ViewIds.tv_sale_status;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ViewIds.tv_hk_permit;
      AppCompatTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = ViewIds.tv_estate_name;
      AppCompatTextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = ViewIds.tv_city;
      AppCompatTextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = ViewIds.tv_property_usage;
      AppCompatTextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = ViewIds.tv_price;
      AppCompatTextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = ViewIds.tv_commission;
      AppCompatTextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = ViewIds.ll_rule_icons;
      ChipGroup tagGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagGroup == null) {
        break missingId;
      }

      id = ViewIds.ll_fire_level;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = ViewIds.tv_other_property_remark;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ViewIds.include_tag;
      // Read as a plain View because it is the root of an included layout, which gets its own
      // binding below.
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      // Runs before the last two lookups, so the nested binding is created even if a later id
      // turns out to be missing and the whole bind throws.
      TagLayoutBinding binding_includedLayout = TagLayoutBinding.bind(includedLayout);

      id = ViewIds.tv_add_micro_shop;
      AppCompatImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = ViewIds.tv_online_see_explain;
      AppCompatImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      // Passes the nested binding in place of the raw include_tag view. The cast needs the layout
      // root to be a ConstraintLayout.
      return new ItemEstateBinding((ConstraintLayout) rootView, leftImage, rightImage, statusText, priceText, headerText, textThree, textTwo, textFour, textFive, textOne, tagGroup, chipGroup, footerText, binding_includedLayout, arrowImage, badgeImage);
    }
    // For example, if tv_price is absent, every view before it was found and then discarded, and
    // the message names tv_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
