/*
 * Wraps an item_search_text row: a LinearLayout root and one text view. inflate inflates the
 * layout and calls bind, which throws with the resource name of message_text when that child is
 * missing.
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

/**
 * Binds LayoutIds.item_search_text: a LinearLayout root and the views the screen reads.
 */
public final class ItemSearchTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from ViewIds.message_text, the only required child.
   */
  @NonNull
  public final AppCompatTextView messageText;

  private ItemSearchTextBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView messageText) {
    this.rootView = rootView;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attach false the parent only lends layout params. When attachToParent is true, the root
   * is added afterwards, and that needs a non-null parent.
   */
  @NonNull
  public static ItemSearchTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_search_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.message_text;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new ItemSearchTextBinding((LinearLayout) rootView, messageText);
    }
    // Runs after the break, when id still equals ViewIds.message_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
