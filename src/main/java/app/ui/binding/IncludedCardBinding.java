package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the included divider card; its root is the only view read.
 */
public final class IncludedCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private IncludedCardBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedCardBinding bind(@NonNull View rootView) {
    return new IncludedCardBinding((CardView) rootView);
  }
}
