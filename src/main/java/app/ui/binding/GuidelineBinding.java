/*
 * Binds the guideline layout, a ConstraintLayout root holding four text views, a guideline and a
 * frame. inflate builds the layout without attaching through the inflater, optionally adds it to
 * the parent, and calls bind. bind checks the guideline and the frame first, then the texts in
 * order, and throws a NullPointerException naming the first child it cannot find; otherwise every
 * found view goes into a final field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class GuidelineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView firstTextView;

  @NonNull
  public final AppCompatTextView secondTextView;

  @NonNull
  public final AppCompatTextView thirdTextView;

  @NonNull
  public final AppCompatTextView fourthTextView;

  /**
   * A ConstraintLayout helper that other views are constrained to; holding it here lets callers
   * move that position at run time.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final FrameLayout frameLayout;

  private GuidelineBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView firstTextView, @NonNull AppCompatTextView secondTextView,
      @NonNull AppCompatTextView thirdTextView, @NonNull AppCompatTextView fourthTextView,
      @NonNull Guideline guideline, @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.guideline = guideline;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root instead of the parent; the parent still supplies
    // layout parameters, and attaching is done separately.
    View root = inflater.inflate(LayoutIds.guideline, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidelineBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child that is missing.
    int id;
    // Leaving the block means a lookup returned null; with the frame and the third text both
    // missing, guideline_frame is reported because it is checked first.
    missingId: {
      id = ViewIds.guideline_guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ViewIds.guideline_frame;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = ViewIds.guideline_first_text;
      AppCompatTextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = ViewIds.guideline_second_text;
      AppCompatTextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = ViewIds.guideline_third_text;
      AppCompatTextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = ViewIds.guideline_fourth_text;
      AppCompatTextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view from a layout with a different
      // root type throws ClassCastException.
      return new GuidelineBinding((ConstraintLayout) rootView, firstTextView, secondTextView,
          thirdTextView, fourthTextView, guideline, frameLayout);
    }
    // id holds the failed ID, which getResourceName resolves to its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
