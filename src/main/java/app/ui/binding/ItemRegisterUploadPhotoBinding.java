/*
 * Wraps an item_register_upload_photo row: a FrameLayout root holding one image view. inflate
 * inflates the layout and calls bind, which throws with the missing id's resource name if the
 * image is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Binds LayoutIds.item_register_upload_photo: a FrameLayout root and the views the screen reads.
 */
public final class ItemRegisterUploadPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Filled from ViewIds.image, the single required child.
   */
  @NonNull
  public final AppCompatImageView image;

  private ItemRegisterUploadPhotoBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRegisterUploadPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent gives the root its layout params without attaching it. attachToParent true then
   * adds the root manually, which requires a non-null parent.
   */
  @NonNull
  public static ItemRegisterUploadPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_register_upload_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRegisterUploadPhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a FrameLayout; another root type throws
      // ClassCastException.
      return new ItemRegisterUploadPhotoBinding((FrameLayout) rootView, image);
    }
    // Only reached through the break, with id still ViewIds.image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
