/*
 * Holds the inflated pending-head root and its single text view. The inflate overloads inflate the
 * layout and defer to bind, which throws with the resource name of pendingHeadText when that child
 * is absent and the root cannot be wrapped.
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
 * A section header of the pending list: its title.
 */
public final class ItemPendingHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from ViewIds.pendingHeadText, the only required child of this layout.
   */
  @NonNull
  public final AppCompatTextView b;

  private ItemPendingHeadBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView b) {
    this.rootView = rootView;
    this.b = b;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPendingHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation. With attachToParent true the root is
   * added to it afterwards, so parent must then be non-null.
   */
  @NonNull
  public static ItemPendingHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.pendingHead, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPendingHeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.pendingHeadText;
      AppCompatTextView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new ItemPendingHeadBinding((LinearLayout) rootView, b);
    }
    // Runs only after the break, when id still holds pendingHeadText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
