/*
 * Binds the single_text layout, whose root is a single text view. inflate builds it and calls
 * bind, which rejects null and casts the root; the textView field and the root are then the same
 * object, reached either through the field or through getRoot.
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

public final class SingleTextBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView textView;

  private SingleTextBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the text view itself, not the parent.
    View root = inflater.inflate(LayoutIds.single_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleTextBinding bind(@NonNull View rootView) {
    // No child lookup happens here, so this check is what turns a null view into an error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the text view; the cast throws ClassCastException for any other type.
    AppCompatTextView textView = (AppCompatTextView) rootView;

    return new SingleTextBinding((AppCompatTextView) rootView, textView);
  }
}
