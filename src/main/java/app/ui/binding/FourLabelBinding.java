/*
 * Binds the four_label layout, a LinearLayout root holding four text views, to typed fields.
 * inflate creates the tree and passes its root to bind. bind looks up header_one through
 * header_four in order and throws a NullPointerException naming the first one absent, so a
 * returned binding has all four fields non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class FourLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView headerOne;

  @NonNull
  public final AppCompatTextView headerTwo;

  @NonNull
  public final AppCompatTextView headerThree;

  @NonNull
  public final AppCompatTextView headerFour;

  private FourLabelBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView headerOne,
      @NonNull AppCompatTextView headerTwo, @NonNull AppCompatTextView headerThree,
      @NonNull AppCompatTextView headerFour) {
    this.rootView = rootView;
    this.headerOne = headerOne;
    this.headerTwo = headerTwo;
    this.headerThree = headerThree;
    this.headerFour = headerFour;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FourLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the parent only supplies layout params, then added by
    // hand. attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.four_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FourLabelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // For example, if header_one and header_two exist but header_three does not, id is
    // header_three when the block is left, and header_four is never searched.
    missingId: {
      id = ViewIds.header_one;
      AppCompatTextView headerOne = ViewBindings.findChildViewById(rootView, id);
      if (headerOne == null) {
        break missingId;
      }

      id = ViewIds.header_two;
      AppCompatTextView headerTwo = ViewBindings.findChildViewById(rootView, id);
      if (headerTwo == null) {
        break missingId;
      }

      id = ViewIds.header_three;
      AppCompatTextView headerThree = ViewBindings.findChildViewById(rootView, id);
      if (headerThree == null) {
        break missingId;
      }

      id = ViewIds.header_four;
      AppCompatTextView headerFour = ViewBindings.findChildViewById(rootView, id);
      if (headerFour == null) {
        break missingId;
      }

      // The root is cast, so a four_label root that is not a LinearLayout throws a
      // ClassCastException here.
      return new FourLabelBinding((LinearLayout) rootView, headerOne, headerTwo, headerThree,
          headerFour);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
