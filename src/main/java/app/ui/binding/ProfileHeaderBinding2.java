/*
 * Binds the profile_header layout: a ConstraintLayout root holding three image views, a frame and
 * three text views. inflate builds the layout and calls bind, which looks up the seven children by
 * ID in a fixed order and stores them in final fields. The first child that cannot be found stops
 * binding with a NullPointerException naming its resource, so a returned binding never carries a
 * null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ProfileHeaderBinding2 implements ViewBinding {
  /**
   * The inflated root returned by getRoot; the seven public views are its descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView firstImageView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatImageView secondImageView;

  @NonNull
  public final AppCompatImageView thirdImageView;

  @NonNull
  public final AppCompatTextView firstTextView;

  @NonNull
  public final AppCompatTextView secondTextView;

  @NonNull
  public final AppCompatTextView thirdTextView;

  private ProfileHeaderBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView firstImageView, @NonNull FrameLayout frameLayout,
      @NonNull AppCompatImageView secondImageView, @NonNull AppCompatImageView thirdImageView,
      @NonNull AppCompatTextView firstTextView, @NonNull AppCompatTextView secondTextView,
      @NonNull AppCompatTextView thirdTextView) {
    this.rootView = rootView;
    this.firstImageView = firstImageView;
    this.frameLayout = frameLayout;
    this.secondImageView = secondImageView;
    this.thirdImageView = thirdImageView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but attachToRoot false yields the layout root with parent-derived layout
    // parameters; attaching is left to the addView below.
    View root = inflater.inflate(LayoutIds.profile_header, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileHeaderBinding2 bind(@NonNull View rootView) {
    // Leaves the block at the first required child that is missing.
    int id;
    // Lookups run first image, frame, second and third image, then the texts; with the frame and
    // the first text both missing, profile_header_frame is reported.
    missingId: {
      id = ViewIds.profile_header_first_image;
      AppCompatImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstImageView == null) {
        break missingId;
      }

      id = ViewIds.profile_header_frame;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = ViewIds.profile_header_second_image;
      AppCompatImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = ViewIds.profile_header_third_image;
      AppCompatImageView thirdImageView = ViewBindings.findChildViewById(rootView, id);
      if (thirdImageView == null) {
        break missingId;
      }

      id = ViewIds.profile_header_first_text;
      AppCompatTextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = ViewIds.profile_header_second_text;
      AppCompatTextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = ViewIds.profile_header_third_text;
      AppCompatTextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, after all seven
      // lookups have already succeeded.
      return new ProfileHeaderBinding2((ConstraintLayout) rootView, firstImageView, frameLayout,
          secondImageView, thirdImageView, firstTextView, secondTextView, thirdTextView);
    }
    // id was set before the failed lookup, so this names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
