/*
 * Binds the photo_page layout, a ConstraintLayout that holds a title, confirm and cancel buttons,
 * a container, a PhotoView and an image view. inflate builds the tree without attaching it and
 * then adds it to the parent only when asked. It then passes the root to bind, which finds the six
 * required views in order. If any of them is missing, bind throws a NullPointerException naming
 * the first missing id. Otherwise it stores them in the private constructor's final fields, which
 * getRoot and the public fields expose.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class PhotoPageBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatButton cancelButton;

  private PhotoPageBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleView, @NonNull AppCompatButton confirmButton,
      @NonNull FrameLayout container, @NonNull PhotoView photoView,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatButton cancelButton) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.confirmButton = confirmButton;
    this.container = container;
    this.photoView = photoView;
    this.imageView = imageView;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoPageBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoPageBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, so the call returns the layout root that bind expects;
    // attachToParent is honoured on the next lines and then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.photo_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoPageBinding2 bind(@NonNull View rootView) {
    // Holds the id being looked up, so after an early exit from the labelled block it names the
    // view that was not found.
    int id;
    // Leaves the block with the id of the first view that is missing.
    missingId: {
      id = ViewIds.photo_title;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.confirm_button;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = ViewIds.photo_container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.photo_view;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = ViewIds.photo_image;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.cancel_button;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout, and it throws ClassCastException
      // if it is not.
      return new PhotoPageBinding2((ConstraintLayout) rootView, titleView, confirmButton, container,
          photoView, imageView, cancelButton);
    }
    // A missing cancel_button, for example, yields Missing required view with ID: followed by its
    // package:id/cancel_button resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
