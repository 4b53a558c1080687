/*
 * Binds the two_text layout, a ConstraintLayout root, to a title text view and a value text view.
 * inflate builds the tree and hands its root to bind. bind looks up tv_min_title and then
 * tv_min_value, and throws naming whichever is missing first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class TwoTextBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvMinTitle;

  @NonNull
  public final AppCompatTextView tvMinValue;

  private TwoTextBinding3(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvMinTitle, @NonNull AppCompatTextView tvMinValue) {
    this.rootView = rootView;
    this.tvMinTitle = tvMinTitle;
    this.tvMinValue = tvMinValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoTextBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so the parent only supplies layout params, then added by hand.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.two_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoTextBinding3 bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If tv_min_title is absent, the block is left at once and tv_min_value is never searched, so
    // the message names only tv_min_title.
    missingId: {
      id = ViewIds.tv_min_title;
      AppCompatTextView tvMinTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMinTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_min_value;
      AppCompatTextView tvMinValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMinValue == null) {
        break missingId;
      }

      // The root is cast, so a two_text root that is not a ConstraintLayout throws a
      // ClassCastException after both lookups succeed.
      return new TwoTextBinding3((ConstraintLayout) rootView, tvMinTitle, tvMinValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
