/*
 * Binds the plain_text layout, whose root is itself the text view, so the binding holds no child
 * fields and bind needs no lookups. inflate builds the layout and calls bind, which checks for
 * null and casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;

public final class PlainTextBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private PlainTextBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlainTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the text view itself rather than the parent.
    View root = inflater.inflate(LayoutIds.plain_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlainTextBinding bind(@NonNull View rootView) {
    // With no child lookup to fail, this explicit check is what rejects a null view before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the view is not an AppCompatTextView.
    return new PlainTextBinding((AppCompatTextView) rootView);
  }
}
