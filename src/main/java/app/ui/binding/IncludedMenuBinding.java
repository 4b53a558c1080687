package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the included menu row; its root is the only view read.
 */
public final class IncludedMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private IncludedMenuBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedMenuBinding bind(@NonNull View rootView) {
    return new IncludedMenuBinding((LinearLayout) rootView);
  }
}
