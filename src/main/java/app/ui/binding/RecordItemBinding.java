/*
 * Binds a ConstraintLayout-rooted item row made of images, text views, a ChipGroup and an included
 * sub-layout that gets its own TagLayoutBinding. bind walks fourteen ids in order. Partway through
 * it casts the root into content and hands the included view to TagLayoutBinding.bind before going
 * on. The first missing id ends the walk with NullPointerException naming it. The finished binding
 * holds fifteen public fields, and one of them, content, is the root itself.
 */
package app.ui.binding;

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

/** ViewBinding implementation for LayoutIds.a9. */
public final class RecordItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowImage;

  @NonNull
  public final ChipGroup tagGroup;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatImageView actionImage;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final AppCompatImageView imageEnd;

  @NonNull
  public final AppCompatImageView imageStart;

  /**
   * Same object as rootView, typed as ConstraintLayout; it is not a separate child.
   */
  @NonNull
  public final ConstraintLayout content;

  /**
   * Holds the binding built from the included view, so that layout's children are reached through
   * this object rather than looked up here.
   */
  @NonNull
  public final TagLayoutBinding infoInclude;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * All sixteen arguments are positional and many share AppCompatTextView or AppCompatImageView,
   * so a reordering compiles while wiring fields to the wrong views.
   */
  private RecordItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView arrowImage,
      @NonNull ChipGroup tagGroup, @NonNull AppCompatTextView statusText,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatImageView actionImage,
      @NonNull AppCompatTextView countText, @NonNull AppCompatImageView imageEnd,
      @NonNull AppCompatImageView imageStart, @NonNull ConstraintLayout content,
      @NonNull TagLayoutBinding infoInclude, @NonNull AppCompatImageView iconImage,
      @NonNull AppCompatTextView labelText, @NonNull AppCompatTextView dateText,
      @NonNull AppCompatTextView priceText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.tagGroup = tagGroup;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.actionImage = actionImage;
    this.countText = countText;
    this.imageEnd = imageEnd;
    this.imageStart = imageStart;
    this.content = content;
    this.infoInclude = infoInclude;
    this.iconImage = iconImage;
    this.labelText = labelText;
    this.dateText = dateText;
    this.priceText = priceText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attachToParent true requires it to be non-null for
    // the addView below.
    View root = inflater.inflate(LayoutIds.a9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // Lookups follow this sequence rather than field order, so with both ViewIds.G and
      // ViewIds.lq missing the message names G.
      id = ViewIds.G;
      AppCompatImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = ViewIds.K;
      AppCompatImageView actionImage = ViewBindings.findChildViewById(rootView, id);
      if (actionImage == null) {
        break missingId;
      }

      id = ViewIds.T;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.h0;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.k0;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ViewIds.m0;
      AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = ViewIds.n0;
      AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ViewIds.p3;
      ChipGroup tagGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagGroup == null) {
        break missingId;
      }

      // The cast runs after eight successful lookups and before infoInclude, so a wrong root type
      // surfaces here as ClassCastException.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = ViewIds.Y5;
      // Held as plain View because it is handed to the nested binding, which resolves its own
      // children.
      View infoInclude = ViewBindings.findChildViewById(rootView, id);
      if (infoInclude == null) {
        break missingId;
      }
      // Runs before the remaining five lookups, so any exception from the nested bind escapes
      // before those ids are checked.
      TagLayoutBinding binding_infoInclude = TagLayoutBinding.bind(infoInclude);

      id = ViewIds.d9;
      AppCompatImageView imageStart = ViewBindings.findChildViewById(rootView, id);
      if (imageStart == null) {
        break missingId;
      }

      id = ViewIds.E9;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ViewIds.Pa;
      AppCompatImageView imageEnd = ViewBindings.findChildViewById(rootView, id);
      if (imageEnd == null) {
        break missingId;
      }

      id = ViewIds.Va;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.lq;
      AppCompatTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // rootView is cast again for the root field, and content receives the same instance.
      return new RecordItemBinding((ConstraintLayout) rootView, arrowImage, tagGroup, statusText,
          subtitleText, actionImage, countText, imageEnd, imageStart, content, binding_infoInclude,
          iconImage, labelText, dateText, priceText, titleText);
    }
    // Each break follows an assignment to id, so id is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
