/*
 * Binds a favorites-detail layout: a LinearLayout root with a fromText label and a FrameLayout
 * container. The inflate methods build the tree and hand it to bind. bind finds fromText, then
 * container, and builds the instance only when both exist, so callers can use either field without
 * null checks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Binds LayoutIds.favorites_detail: a LinearLayout root and the views the screen reads.
 */
public final class FavoritesDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView fromText;

  /**
   * A FrameLayout, so callers can place child views inside it at run time.
   */
  @NonNull
  public final FrameLayout container;

  private FavoritesDetailBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView fromText, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.fromText = fromText;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoritesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attachToParent false, the view gets the parent's layout params but stays
    // detached. With true, addView attaches it and parent must be non-null.
    View root = inflater.inflate(LayoutIds.favorites_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritesDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.fromText;
      AppCompatTextView fromText = ViewBindings.findChildViewById(rootView, id);
      if (fromText == null) {
        break missingId;
      }

      id = ViewIds.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new FavoritesDetailBinding((LinearLayout) rootView, fromText, container);
    }
    // Reached only after a break. id then holds the view that was not found, and getResourceName
    // converts it to a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
