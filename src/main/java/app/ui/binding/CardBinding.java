/*
 * Holds typed references to the views of one card layout that was inflated elsewhere, so callers
 * can reach them without repeated id lookups. Instances come only from the static bind method,
 * which resolves each required child id in a fixed order and hands the results to the private
 * constructor. The first id that yields no view ends the lookup and raises a NullPointerException
 * naming that id, so a returned instance has every field set. The root must be a ConstraintLayout,
 * because it is cast to one and stored both as the root and as the container field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

@SuppressWarnings("unused")
public final class CardBinding implements ViewBinding {
  /**
   * Same object as container, returned through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the rl_header id, so the field name does not match the id; search the layout by
   * id.
   */
  @NonNull
  public final ConstraintLayout body;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView captionText;

  @NonNull
  public final FrameLayout centerFrame;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final FrameLayout leftFrame;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final FrameLayout rightFrame;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Only bind calls this, and bind returns before construction whenever a lookup fails.
   */
  private CardBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout body,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatTextView captionText,
      @NonNull FrameLayout centerFrame, @NonNull ConstraintLayout container,
      @NonNull AppCompatImageView leftIcon, @NonNull FrameLayout leftFrame,
      @NonNull AppCompatImageView rightIcon, @NonNull FrameLayout rightFrame,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.body = body;
    this.contentLayout = contentLayout;
    this.captionText = captionText;
    this.centerFrame = centerFrame;
    this.container = container;
    this.leftIcon = leftIcon;
    this.leftFrame = leftFrame;
    this.rightIcon = rightIcon;
    this.rightFrame = rightFrame;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds exactly the id that was not found.
    int id;
    // A failed lookup jumps straight to the error code after this block with a single break, with
    // no nested ifs.
    missingId: {
      id = R.id.rl_header;
      ConstraintLayout body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.rl_content;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tv_intucode;
      AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // Lookups run in this order, not in field order: if tv_intucode and fl_left_button were both
      // absent, the message would name tv_intucode because it is checked first.
      id = R.id.fl_left_button;
      FrameLayout leftFrame = ViewBindings.findChildViewById(rootView, id);
      if (leftFrame == null) {
        break missingId;
      }

      id = R.id.fl_center_button;
      FrameLayout centerFrame = ViewBindings.findChildViewById(rootView, id);
      if (centerFrame == null) {
        break missingId;
      }

      id = R.id.fl_right_button;
      FrameLayout rightFrame = ViewBindings.findChildViewById(rootView, id);
      if (rightFrame == null) {
        break missingId;
      }

      id = R.id.iv_left_button;
      AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.iv_right_button;
      AppCompatImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      // Cast with no id check, so a root that is not a ConstraintLayout throws ClassCastException
      // here, not the missing-view exception.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_headline;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_subline;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new CardBinding((ConstraintLayout) rootView, body, contentLayout, captionText, centerFrame,
          container, leftIcon, leftFrame, rightIcon, rightFrame, subtitleText, titleText);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
