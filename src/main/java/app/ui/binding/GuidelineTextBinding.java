/*
 * Binds a ConstraintLayout root, a Guideline and two AppCompatTextViews from the guideline_text
 * layout. inflate expands the layout without attaching, adds the root to the parent if asked, and
 * passes it to bind. bind returns a fully populated binding or throws a NullPointerException
 * naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class GuidelineTextBinding implements ViewBinding {
  private final ConstraintLayout root;

  /**
   * The Guideline must itself be a descendant carrying text_guideline, or bind fails before the
   * text views are looked up.
   */
  public final Guideline guideline;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  private GuidelineTextBinding(ConstraintLayout root, Guideline guideline,
      AppCompatTextView titleText, AppCompatTextView subtitleText) {
    this.root = root;
    this.guideline = guideline;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it.
   */
  public static GuidelineTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.guideline_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GuidelineTextBinding bind(View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // Lookups run guideline, title, then subtitle; if both texts are absent only
    // guideline_title_text is reported, because the first failure ends the block.
    missingId: {
      id = ViewIds.text_guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ViewIds.guideline_title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.guideline_subtitle_text;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new GuidelineTextBinding((ConstraintLayout) rootView, guideline, titleText,
          subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
