package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the included gallery row; its root is the only view read.
 */
public final class GalleryLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private GalleryLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryLayoutBinding bind(@NonNull View rootView) {
    return new GalleryLayoutBinding((LinearLayout) rootView);
  }
}
