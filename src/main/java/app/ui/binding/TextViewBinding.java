/*
 * Binds the text_view layout, whose root is itself a single AppCompatTextView, so it needs no
 * child lookups. bind checks for a null root and casts it, and that one view fills both the root
 * and the textView field.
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

public final class TextViewBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView textView;

  private TextViewBinding(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The call returns the text view itself because attach is false; a true attachToParent then
    // needs a non-null parent.
    View root = inflater.inflate(LayoutIds.text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextViewBinding bind(@NonNull View rootView) {
    // Gives a null root a NullPointerException labelled rootView instead of an unlabelled failure
    // at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be an AppCompatTextView, or the cast throws ClassCastException; the same view
    // is then passed as both constructor arguments.
    AppCompatTextView textView = (AppCompatTextView) rootView;
    return new TextViewBinding(textView, textView);
  }
}
