/*
 * Binds the message layout, a LinearLayout root, to its single text view, content_msg. With only
 * one lookup, bind checks it directly instead of using a labeled block. It throws a
 * NullPointerException naming content_msg when that view is absent, and otherwise casts the root
 * and builds the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class MessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView contentMsg;

  private MessageBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView contentMsg) {
    this.rootView = rootView;
    this.contentMsg = contentMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated detached and then added by hand. attachToParent true needs a non-null
    // parent, or addView throws a NullPointerException.
    View root = inflater.inflate(LayoutIds.message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageBinding bind(@NonNull View rootView) {
    int id = ViewIds.content_msg;
    AppCompatTextView contentMsg = ViewBindings.findChildViewById(rootView, id);
    if (contentMsg == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new MessageBinding((LinearLayout) rootView, contentMsg);
  }
}
