/*
 * Binds the views of a detail card: a chip group, several text fields, images and icons, an action
 * row, and a nested footer bound through TagLayoutBinding. inflate inflates the card and delegates
 * to bind. bind looks up sixteen children by id in a fixed order, stops at the first absent one
 * and throws with its resource name; otherwise it builds the binding. The only inflate overload
 * takes a parent annotated non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class DetailCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChipGroup tagGroup;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView addressText;

  @NonNull
  public final AppCompatTextView areaText;

  /**
   * This is the same object as the root view, not a separate child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView photoImage;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final AppCompatImageView agentImage;

  @NonNull
  public final AppCompatTextView agentName;

  /**
   * Binding for an included footer layout. TagLayoutBinding.bind resolves its children, and it is
   * called only after the footer's root view has been found.
   */
  @NonNull
  public final TagLayoutBinding footerBinding;

  @NonNull
  public final ImageView callIcon;

  @NonNull
  public final ImageView messageIcon;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final AppCompatTextView actionText;

  private DetailCardBinding(@NonNull ConstraintLayout rootView, @NonNull ChipGroup tagGroup,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView priceText, @NonNull AppCompatTextView addressText,
      @NonNull AppCompatTextView areaText, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatImageView photoImage, @NonNull ImageView shareIcon,
      @NonNull ImageView favoriteIcon, @NonNull AppCompatImageView agentImage,
      @NonNull AppCompatTextView agentName, @NonNull TagLayoutBinding footerBinding,
      @NonNull ImageView callIcon, @NonNull ImageView messageIcon,
      @NonNull LinearLayout actionLayout, @NonNull AppCompatTextView actionText) {
    this.rootView = rootView;
    this.tagGroup = tagGroup;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.addressText = addressText;
    this.areaText = areaText;
    this.contentLayout = contentLayout;
    this.photoImage = photoImage;
    this.shareIcon = shareIcon;
    this.favoriteIcon = favoriteIcon;
    this.agentImage = agentImage;
    this.agentName = agentName;
    this.footerBinding = footerBinding;
    this.callIcon = callIcon;
    this.messageIcon = messageIcon;
    this.actionLayout = actionLayout;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, while addView does the attaching, so root stays the
    // inflated card rather than the parent.
    View root = inflater.inflate(LayoutIds.detailCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.tagGroup;
      ChipGroup tagGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagGroup == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.subtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.priceText;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ViewIds.addressText;
      AppCompatTextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = ViewIds.areaText;
      AppCompatTextView areaText = ViewBindings.findChildViewById(rootView, id);
      if (areaText == null) {
        break missingId;
      }

      // The content layout is the root itself, taken by a cast with no null check. The id lookup
      // would not find it, because findChildViewById searches only the root's descendants. The
      // cast fails with ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds.photoImage;
      AppCompatImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = ViewIds.shareIcon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = ViewIds.favoriteIcon;
      ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = ViewIds.agentImage;
      AppCompatImageView agentImage = ViewBindings.findChildViewById(rootView, id);
      if (agentImage == null) {
        break missingId;
      }

      id = ViewIds.agentName;
      AppCompatTextView agentName = ViewBindings.findChildViewById(rootView, id);
      if (agentName == null) {
        break missingId;
      }

      id = ViewIds.footer;
      // The footer is fetched as a plain View because it is the root of an included layout. It is
      // turned into a binding only after it is known to be non-null.
      View footerBinding = ViewBindings.findChildViewById(rootView, id);
      if (footerBinding == null) {
        break missingId;
      }
      // The footer is bound in the middle of the lookup chain, so its binding work runs before
      // callIcon and the later views are checked.
      TagLayoutBinding binding__footerBinding = TagLayoutBinding.bind(footerBinding);

      id = ViewIds.callIcon;
      ImageView callIcon = ViewBindings.findChildViewById(rootView, id);
      if (callIcon == null) {
        break missingId;
      }

      id = ViewIds.messageIcon;
      ImageView messageIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageIcon == null) {
        break missingId;
      }

      id = ViewIds.actionLayout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = ViewIds.actionText;
      AppCompatTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // rootView and contentLayout passed here refer to the same view.
      return new DetailCardBinding((ConstraintLayout) rootView, tagGroup, titleText, subtitleText,
          priceText, addressText, areaText, contentLayout, photoImage, shareIcon, favoriteIcon,
          agentImage, agentName, binding__footerBinding, callIcon, messageIcon, actionLayout,
          actionText);
    }
    // For example, if every view up to areaText exists but photoImage is missing, the break leaves
    // id at photoImage. The later icons, the footer and the action row are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
