/*
 * Binds the text layout, a lone text view used as both root and textView field. inflate builds it
 * without attaching through the inflater, adds it to the parent when asked, and calls bind, which
 * rejects null and casts the root, so both fields end up holding the same object.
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

public final class TextBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView textView;

  private TextBinding(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns the inflated text view rather than the parent.
    View root = inflater.inflate(LayoutIds.text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextBinding bind(@NonNull View rootView) {
    // The explicit null check replaces the child lookups other bindings do.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same view is stored twice; the cast throws ClassCastException when it is not an
    // AppCompatTextView.
    AppCompatTextView textView = (AppCompatTextView) rootView;

    return new TextBinding((AppCompatTextView) rootView, textView);
  }
}
