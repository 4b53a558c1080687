/*
 * Gives typed access to the views of layout_follow_file_location, found once when the binding is
 * built. Several fields carry names that differ from the ids they are read from, so a maintainer
 * must match fields to ids through bind, not by name. Both inflate overloads end in bind. bind
 * builds the instance only after all seven lookups succeed, and otherwise throws naming the
 * missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Binds LayoutIds.layout_follow_file_location: the photo (imagePhoto), the store-edit tip (textEditStore),
     the sign-in card (textSignIn) and the location map picture: the ids the follow screen's clicks read.
 */
public final class LayoutFollowFileLocationBinding implements ViewBinding {
  /**
   * The layout root; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from ViewIds.imagePhoto; no id named iconOne is looked up.
   */
  @NonNull
  public final AppCompatImageView iconOne;

  @NonNull
  public final AppCompatTextView labelOne;

  @NonNull
  public final AppCompatTextView labelTwo;

  @NonNull
  public final AppCompatImageView mapView;

  /**
   * A CardView, found under ViewIds.textSignIn despite the field name.
   */
  @NonNull
  public final CardView singIn;

  /**
   * Filled from ViewIds.textEditStore.
   */
  @NonNull
  public final AppCompatTextView textSingInTip;

  @NonNull
  public final AppCompatTextView upDataFile;

  private LayoutFollowFileLocationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView iconOne, @NonNull AppCompatTextView labelOne,
      @NonNull AppCompatTextView labelTwo, @NonNull AppCompatImageView mapView,
      @NonNull CardView singIn, @NonNull AppCompatTextView textSingInTip,
      @NonNull AppCompatTextView upDataFile) {
    this.rootView = rootView;
    this.iconOne = iconOne;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.mapView = mapView;
    this.singIn = singIn;
    this.textSingInTip = textSingInTip;
    this.upDataFile = upDataFile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFollowFileLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFollowFileLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root itself, not parent.
    View root = inflater.inflate(LayoutIds.layout_follow_file_location, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFollowFileLocationBinding bind(@NonNull View rootView) {
    // Holds the last id tried, which names the missing view when the block is left early.
    int id;
    missingId: {
      // imagePhoto is checked first, so if it and later views are all absent, the error names
      // imagePhoto.
      id = ViewIds.imagePhoto;
      AppCompatImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = ViewIds.textSignIn;
      // A view under textSignIn that is not a CardView fails here with ClassCastException.
      CardView singIn = ViewBindings.findChildViewById(rootView, id);
      if (singIn == null) {
        break missingId;
      }

      id = ViewIds.mapView;
      AppCompatImageView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = ViewIds.upDataFile;
      AppCompatTextView upDataFile = ViewBindings.findChildViewById(rootView, id);
      if (upDataFile == null) {
        break missingId;
      }

      id = ViewIds.labelOne;
      AppCompatTextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = ViewIds.labelTwo;
      AppCompatTextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = ViewIds.textEditStore;
      // The textEditStore view is stored in the textSingInTip field.
      AppCompatTextView textSingInTip = ViewBindings.findChildViewById(rootView, id);
      if (textSingInTip == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the inflated root is not a LinearLayout.
      return new LayoutFollowFileLocationBinding((LinearLayout) rootView, iconOne, labelOne,
          labelTwo, mapView, singIn, textSingInTip, upDataFile);
    }
    // Runs only after a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
