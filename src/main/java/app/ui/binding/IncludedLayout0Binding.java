package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds an included section whose root is the only view read.
 */
public final class IncludedLayout0Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private IncludedLayout0Binding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedLayout0Binding bind(@NonNull View rootView) {
    return new IncludedLayout0Binding((FrameLayout) rootView);
  }
}
