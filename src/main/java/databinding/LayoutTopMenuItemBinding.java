/*
 * Binds one top-menu entry: an icon and a name text view under a LinearLayout root. bind looks up
 * menuIcon and then menuName, and builds the binding only if both exist. Otherwise it throws
 * naming the missing id. Both inflate overloads end in bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Binds LayoutIds.layout_top_menu_item: one menu entry, its icon and name.
 */
public final class LayoutTopMenuItemBinding implements ViewBinding {
  /**
   * The entry's root, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView menuIcon;

  @NonNull
  public final AppCompatTextView menuName;

  private LayoutTopMenuItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView menuIcon, @NonNull AppCompatTextView menuName) {
    this.rootView = rootView;
    this.menuIcon = menuIcon;
    this.menuName = menuName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the entry's own root is returned, which bind casts to LinearLayout.
    View root = inflater.inflate(LayoutIds.layout_top_menu_item, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopMenuItemBinding bind(@NonNull View rootView) {
    // Holds the id being checked so the error names the missing view.
    int id;
    missingId: {
      // Checked first, so if both views are absent the error names menuIcon.
      id = ViewIds.menuIcon;
      AppCompatImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = ViewIds.menuName;
      AppCompatTextView menuName = ViewBindings.findChildViewById(rootView, id);
      if (menuName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new LayoutTopMenuItemBinding((LinearLayout) rootView, menuIcon, menuName);
    }
    // Turns the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
