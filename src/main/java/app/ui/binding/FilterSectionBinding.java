package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the included filter section; its root is the only view read.
 */
public final class FilterSectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FilterSectionBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterSectionBinding bind(@NonNull View rootView) {
    return new FilterSectionBinding((FrameLayout) rootView);
  }
}
