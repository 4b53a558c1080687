/*
 * Binds an already-inflated LinearLayout that holds a value text view and a label text view. Only
 * bind is offered. It throws a NullPointerException naming tv_text_value or tv_label_text,
 * whichever is checked first and not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

@SuppressWarnings("unused")
public final class SimpleTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatTextView labelText;

  private SimpleTextBinding(@NonNull LinearLayout rootView, @NonNull TextView textView,
      @NonNull LinearLayout container, @NonNull AppCompatTextView labelText) {
    this.rootView = rootView;
    this.textView = textView;
    this.container = container;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_text_value;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Cast between the two lookups, so a root that is not a LinearLayout but has tv_text_value
      // fails here before tv_label_text is checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tv_label_text;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // container is passed twice, so getRoot and container return the same object.
      return new SimpleTextBinding(container, textView, container, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
