/*
 * Turns one inflated customer row into an object whose fields point straight at its thirteen child
 * views, so an adapter can fill them without its own id lookups. Both inflate overloads build the
 * tree from LayoutIds.item_channel_customer and pass it to bind. bind resolves each child in a
 * fixed order and throws on the first one absent; otherwise it hands them to the private
 * constructor. getRoot returns the ConstraintLayout that bind received, which is the view a list
 * or parent actually displays. The fields are final and set once, so nothing changes after
 * construction.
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

/**
 * A channel customer: head, name and phone, channel, source, time, reported project, tags,
     level and the five actions.
 */
public final class ItemChannelCustomerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView callButton;

  @NonNull
  public final AppCompatTextView channelText;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final AppCompatImageView detailButton;

  @NonNull
  public final AppCompatImageView editButton;

  @NonNull
  public final AppCompatImageView imageHead;

  /**
   * Declared as a plain View, so setting text or an image on it needs a cast to whatever class the
   * layout uses.
   */
  @NonNull
  public final View levelBadge;

  @NonNull
  public final AppCompatImageView messageButton;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView projectText;

  @NonNull
  public final AppCompatTextView sourceText;

  @NonNull
  public final AppCompatImageView tagButton;

  @NonNull
  public final AppCompatTextView timeText;

  /**
   * Parameters follow alphabetical field order, not the lookup order in bind, and the call in bind
   * matches them by position. Six of them are AppCompatImageView, so swapping two in that call
   * still compiles but puts views in the wrong fields.
   */
  private ItemChannelCustomerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView callButton, @NonNull AppCompatTextView channelText,
      @NonNull ChipGroup chipGroup, @NonNull AppCompatImageView detailButton,
      @NonNull AppCompatImageView editButton, @NonNull AppCompatImageView imageHead,
      @NonNull View levelBadge, @NonNull AppCompatImageView messageButton,
      @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView projectText,
      @NonNull AppCompatTextView sourceText, @NonNull AppCompatImageView tagButton,
      @NonNull AppCompatTextView timeText) {
    this.rootView = rootView;
    this.callButton = callButton;
    this.channelText = channelText;
    this.chipGroup = chipGroup;
    this.detailButton = detailButton;
    this.editButton = editButton;
    this.imageHead = imageHead;
    this.levelBadge = levelBadge;
    this.messageButton = messageButton;
    this.nameText = nameText;
    this.projectText = projectText;
    this.sourceText = sourceText;
    this.tagButton = tagButton;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML are not turned into layout
    // params. Rows going into a RecyclerView or other container should use the three-argument
    // overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params are generated for it. Attaching is done by
    // addView below, and attachToParent true with a null parent throws there.
    View root = inflater.inflate(LayoutIds.item_channel_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelCustomerBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up. When a lookup breaks out of the block, it still
    // holds that id, so the message below names the missing view.
    int id;
    // Labeled block: any null result breaks to the code after it, skipping construction. The
    // return inside is reached only when all thirteen lookups succeed.
    missingId: {
      // Ids and fields differ by name: callPhone fills callButton, addFollow fills messageButton,
      // changeLevel fills editButton, customerDetail fills detailButton and toReport fills
      // tagButton.
      id = ViewIds.callPhone;
      // findChildViewById searches below rootView, not rootView itself. Its generic result is cast
      // to the declared type, so a view of another class under this id throws ClassCastException
      // here.
      AppCompatImageView callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      // Lookups stop at the first miss. If callPhone is found but addFollow is not, id is left at
      // addFollow, the message names it, and nothing after it is checked.
      id = ViewIds.addFollow;
      AppCompatImageView messageButton = ViewBindings.findChildViewById(rootView, id);
      if (messageButton == null) {
        break missingId;
      }

      id = ViewIds.changeLevel;
      AppCompatImageView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = ViewIds.customerDetail;
      AppCompatImageView detailButton = ViewBindings.findChildViewById(rootView, id);
      if (detailButton == null) {
        break missingId;
      }

      id = ViewIds.toReport;
      AppCompatImageView tagButton = ViewBindings.findChildViewById(rootView, id);
      if (tagButton == null) {
        break missingId;
      }

      id = ViewIds.imageHead;
      AppCompatImageView imageHead = ViewBindings.findChildViewById(rootView, id);
      if (imageHead == null) {
        break missingId;
      }

      id = ViewIds.nameText;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ViewIds.channelText;
      AppCompatTextView channelText = ViewBindings.findChildViewById(rootView, id);
      if (channelText == null) {
        break missingId;
      }

      id = ViewIds.sourceText;
      AppCompatTextView sourceText = ViewBindings.findChildViewById(rootView, id);
      if (sourceText == null) {
        break missingId;
      }

      id = ViewIds.timeText;
      AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = ViewIds.projectText;
      AppCompatTextView projectText = ViewBindings.findChildViewById(rootView, id);
      if (projectText == null) {
        break missingId;
      }

      id = ViewIds.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = ViewIds.levelBadge;
      View levelBadge = ViewBindings.findChildViewById(rootView, id);
      if (levelBadge == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other root class throws
      // ClassCastException. Arguments go in constructor order, not lookup order.
      return new ItemChannelCustomerBinding((ConstraintLayout) rootView, callButton, channelText,
          chipGroup, detailButton, editButton, imageHead, levelBadge, messageButton, nameText,
          projectText, sourceText, tagButton, timeText);
    }
    // getResourceName turns the numeric id into a package:id/name string, and throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException whose message ends with that name, for
    // example id/addFollow.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
