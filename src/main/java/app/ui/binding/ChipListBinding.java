/*
 * Binds the chip_list layout, a ConstraintLayout, to two chip groups, four image views, nine text
 * views and a nested IncludedCardBinding for the divider card. bind resolves the children in its
 * own order, which differs from the field order. The id reported on failure is therefore the first
 * missing one in lookup order, starting with cg_match_tag. The root view fills both rootView and
 * composeContentView. The constructor then sets a second group of alias fields to views it has
 * already stored, so each alias and its source refer to the same object.
 */
package app.ui.binding;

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

import app.res.LayoutIds;
import app.res.ViewIds;

import com.google.android.material.chip.ChipGroup;

public final class ChipListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout composeContentView;

  @NonNull
  public final AppCompatImageView ivHot;

  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final AppCompatTextView tvHeaderContent;

  @NonNull
  public final ChipGroup cgMatchTag;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final AppCompatTextView tvFooterLeft;

  @NonNull
  public final AppCompatTextView tvFooterContent;

  @NonNull
  public final AppCompatTextView tvFooterRight;

  @NonNull
  public final AppCompatTextView tvMatchTag1;

  @NonNull
  public final AppCompatTextView tvMatchTag2;

  @NonNull
  public final AppCompatTextView tvMatchTag3;

  @NonNull
  public final AppCompatTextView tvMatchTag4;

  @NonNull
  public final AppCompatTextView tvMatchTag5;

  @NonNull
  public final IncludedCardBinding dividerCard;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  /** The shop detail holder reads the views under these names. */
  public final ImageView leftImage, rightImage;
  public final AppCompatImageView arrowImage;
  public final AppCompatTextView headerText, priceText, textOne, textTwo, textThree, textFour, textFive;
  public final ChipGroup tagGroup;
  public final IncludedCardBinding includedLayout;

  /**
   * The constructor takes every view as an argument and never searches, so bind must pass them in
   * exactly this positional order. Swapping two arguments of the same type still compiles but
   * wires the wrong views.
   */
  private ChipListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout composeContentView, @NonNull AppCompatImageView ivHot,
      @NonNull AppCompatImageView ivNext, @NonNull AppCompatTextView tvHeaderContent,
      @NonNull ChipGroup cgMatchTag, @NonNull ChipGroup chipGroup,
      @NonNull AppCompatTextView tvFooterLeft,
      @NonNull AppCompatTextView tvFooterContent, @NonNull AppCompatTextView tvFooterRight,
      @NonNull AppCompatTextView tvMatchTag1, @NonNull AppCompatTextView tvMatchTag2,
      @NonNull AppCompatTextView tvMatchTag3, @NonNull AppCompatTextView tvMatchTag4,
      @NonNull AppCompatTextView tvMatchTag5, @NonNull IncludedCardBinding dividerCard,
      @NonNull ImageView ivLeft, @NonNull ImageView ivRight) {
    this.rootView = rootView;
    this.composeContentView = composeContentView;
    this.ivHot = ivHot;
    this.ivNext = ivNext;
    this.tvHeaderContent = tvHeaderContent;
    this.cgMatchTag = cgMatchTag;
    this.chipGroup = chipGroup;
    this.tvFooterLeft = tvFooterLeft;
    this.tvFooterContent = tvFooterContent;
    this.tvFooterRight = tvFooterRight;
    this.tvMatchTag1 = tvMatchTag1;
    this.tvMatchTag2 = tvMatchTag2;
    this.tvMatchTag3 = tvMatchTag3;
    this.tvMatchTag4 = tvMatchTag4;
    this.tvMatchTag5 = tvMatchTag5;
    this.dividerCard = dividerCard;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    // Alias mapping: leftImage and rightImage are ivLeft and ivRight, arrowImage is ivNext,
    // headerText is tvHeaderContent, and priceText is tvFooterLeft. textOne through textFive are
    // tvMatchTag1 through tvMatchTag5, tagGroup is chipGroup and includedLayout is dividerCard.
    // cgMatchTag, tvFooterContent, tvFooterRight, ivHot and composeContentView have no alias.
    this.leftImage = ivLeft;
    this.rightImage = ivRight;
    this.arrowImage = ivNext;
    this.headerText = tvHeaderContent;
    this.priceText = tvFooterLeft;
    this.textOne = tvMatchTag1;
    this.textTwo = tvMatchTag2;
    this.textThree = tvMatchTag3;
    this.textFour = tvMatchTag4;
    this.textFive = tvMatchTag5;
    this.tagGroup = chipGroup;
    this.includedLayout = dividerCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached so the parent only supplies layout params, then added by hand.
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(LayoutIds.chip_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: if every view up to tv_match_tag2 resolves but chip_group does not, id holds
    // chip_group at the break and the message names it. This holds even when later views such as
    // iv_hot are missing too, since they are never searched.
    missingId: {
      id = ViewIds.cg_match_tag;
      ChipGroup cgMatchTag = ViewBindings.findChildViewById(rootView, id);
      if (cgMatchTag == null) {
        break missingId;
      }

      id = ViewIds.tv_footer_left;
      AppCompatTextView tvFooterLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterLeft == null) {
        break missingId;
      }

      id = ViewIds.tv_footer_content;
      AppCompatTextView tvFooterContent = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterContent == null) {
        break missingId;
      }

      id = ViewIds.tv_footer_right;
      AppCompatTextView tvFooterRight = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterRight == null) {
        break missingId;
      }

      id = ViewIds.tv_match_tag1;
      AppCompatTextView tvMatchTag1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchTag1 == null) {
        break missingId;
      }

      id = ViewIds.tv_match_tag2;
      AppCompatTextView tvMatchTag2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchTag2 == null) {
        break missingId;
      }

      id = ViewIds.chip_group;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      // The root itself serves as the content view. It is cast rather than looked up, so a
      // chip_list root of another type fails here with a ClassCastException before the remaining
      // lookups run.
      ConstraintLayout composeContentView = (ConstraintLayout) rootView;

      id = ViewIds.iv_hot;
      AppCompatImageView ivHot = ViewBindings.findChildViewById(rootView, id);
      if (ivHot == null) {
        break missingId;
      }

      id = ViewIds.iv_next;
      AppCompatImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = ViewIds.tv_header_content;
      AppCompatTextView tvHeaderContent = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderContent == null) {
        break missingId;
      }

      id = ViewIds.divider_card;
      // The divider card is found as a plain View and then handed to IncludedCardBinding.bind. The
      // outer binding keeps the binding that call returns rather than the raw view.
      View dividerCard = ViewBindings.findChildViewById(rootView, id);
      if (dividerCard == null) {
        break missingId;
      }
      IncludedCardBinding binding_dividerCard = IncludedCardBinding.bind(dividerCard);

      id = ViewIds.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = ViewIds.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = ViewIds.tv_match_tag3;
      AppCompatTextView tvMatchTag3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchTag3 == null) {
        break missingId;
      }

      id = ViewIds.tv_match_tag4;
      AppCompatTextView tvMatchTag4 = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchTag4 == null) {
        break missingId;
      }

      id = ViewIds.tv_match_tag5;
      AppCompatTextView tvMatchTag5 = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchTag5 == null) {
        break missingId;
      }

      // composeContentView is passed twice, once as the root and once as the public content view,
      // so getRoot() and composeContentView return the same object.
      return new ChipListBinding(composeContentView, composeContentView, ivHot, ivNext,
          tvHeaderContent, cgMatchTag, chipGroup, tvFooterLeft, tvFooterContent, tvFooterRight,
          tvMatchTag1, tvMatchTag2, tvMatchTag3, tvMatchTag4, tvMatchTag5, binding_dividerCard,
          ivLeft, ivRight);
    }
    // getResourceName gives the id's package:type/entry name for the message, and throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
