/*
 * Holds typed references to the ten named children of a row layout whose root is a
 * ConstraintLayout: a Barrier, two image views and seven text views. inflate builds the tree from
 * LayoutIds.imageTextRow and passes it to bind. bind looks up each child by id in declaration
 * order and fails on the first one that is absent. The Barrier is bound like any other view, so
 * the layout must declare it with its id, or binding fails.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * The constructor is private, so every instance comes from bind with all eleven fields non-null;
 * callers change the row only through these public view fields.
 */
public final class ImageTextRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as a field although it is only a constraint helper; its presence is checked just like the
   * visible views.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatImageView iconStart;

  @NonNull
  public final AppCompatImageView iconEnd;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView detailText;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView extraText;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final AppCompatTextView badgeText;

  private ImageTextRowBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull AppCompatImageView iconStart, @NonNull AppCompatImageView iconEnd,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView detailText, @NonNull AppCompatTextView statusText,
      @NonNull AppCompatTextView extraText, @NonNull AppCompatTextView footerText,
      @NonNull AppCompatTextView badgeText) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.iconStart = iconStart;
    this.iconEnd = iconEnd;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.statusText = statusText;
    this.extraText = extraText;
    this.footerText = footerText;
    this.badgeText = badgeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no parentless overload, so a parent must always be given. It supplies the root's
   * layout params, while attaching stays up to attachToParent.
   */
  @NonNull
  public static ImageTextRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.imageTextRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of lookups decides which id is reported when several are missing. With both iconEnd
   * and badgeText absent, bind stops at iconEnd and never reaches badgeText.
   */
  @NonNull
  public static ImageTextRowBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      id = ViewIds.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ViewIds.iconStart;
      AppCompatImageView iconStart = ViewBindings.findChildViewById(rootView, id);
      if (iconStart == null) {
        break missingId;
      }

      id = ViewIds.iconEnd;
      AppCompatImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
      if (iconEnd == null) {
        break missingId;
      }

      // The title, subtitle and footer are looked up under row-prefixed ids (rowTitleText,
      // rowSubtitleText, rowFooterText) although their fields drop the prefix. A new child needs
      // both a field and the exact id used in the layout.
      id = ViewIds.rowTitleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.rowSubtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.detailText;
      AppCompatTextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = ViewIds.statusText;
      AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ViewIds.extraText;
      AppCompatTextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = ViewIds.rowFooterText;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ViewIds.badgeText;
      AppCompatTextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      // The cast runs only after all ten lookups pass, so a root of another type gives
      // ClassCastException, not the missing-view message.
      return new ImageTextRowBinding((ConstraintLayout) rootView, barrier, iconStart, iconEnd,
          titleText, subtitleText, detailText, statusText, extraText, footerText, badgeText);
    }
    // id holds the failing lookup, for example ViewIds.statusText when only the status text is
    // missing, and its full resource name becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
