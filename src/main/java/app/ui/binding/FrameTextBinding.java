/*
 * Wraps a FrameLayout root whose three AppCompatTextView children are found under
 * frame_title_text, frame_subtitle_text and frame_footer_text. Instances come only from bind,
 * which takes a root inflated elsewhere and returns a binding with all three fields set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class FrameTextBinding implements ViewBinding {
  private final FrameLayout root;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView footerText;

  /**
   * Private; bind is its only caller, so every argument is non-null.
   */
  private FrameTextBinding(FrameLayout root, AppCompatTextView titleText,
      AppCompatTextView subtitleText, AppCompatTextView footerText) {
    this.root = root;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static FrameTextBinding bind(View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // A null lookup breaks to the error path with id set to the lookup that failed; the
    // FrameLayout cast runs only once all three children are found.
    missingId: {
      id = ViewIds.frame_title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.frame_subtitle_text;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.frame_footer_text;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new FrameTextBinding((FrameLayout) rootView, titleText, subtitleText, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
