/*
 * Binds one storeItem row, rooted in a ConstraintLayout, to two image views and three text views.
 * inflate inflates LayoutIds.storeItem and hands it to bind. bind resolves iconImage,
 * leftNameText, rightNameText, extendText and actionImage in that order and returns the binding,
 * or throws naming the first id it could not find. getRoot is typed as ConstraintLayout, so
 * callers get that type without a cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Binds a store detail row: icon, name, value, a tag after the value and an action icon.
 */
public final class StoreItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView actionImage;

  @NonNull
  public final AppCompatTextView extendText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView leftNameText;

  @NonNull
  public final AppCompatTextView rightNameText;

  /**
   * Arguments are taken in field-name order, which differs from the lookup order. With two image
   * views and three text views of matching types, a misplaced argument compiles and binds the
   * wrong view.
   */
  private StoreItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView actionImage, @NonNull AppCompatTextView extendText,
      @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView leftNameText,
      @NonNull AppCompatTextView rightNameText) {
    this.rootView = rootView;
    this.actionImage = actionImage;
    this.extendText = extendText;
    this.iconImage = iconImage;
    this.leftNameText = leftNameText;
    this.rightNameText = rightNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the row root as the result. Attaching happens below only when
    // asked, and then parent must not be null.
    View root = inflater.inflate(LayoutIds.storeItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.iconImage;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.leftNameText;
      AppCompatTextView leftNameText = ViewBindings.findChildViewById(rootView, id);
      if (leftNameText == null) {
        break missingId;
      }

      id = ViewIds.rightNameText;
      AppCompatTextView rightNameText = ViewBindings.findChildViewById(rootView, id);
      if (rightNameText == null) {
        break missingId;
      }

      id = ViewIds.extendText;
      AppCompatTextView extendText = ViewBindings.findChildViewById(rootView, id);
      if (extendText == null) {
        break missingId;
      }

      id = ViewIds.actionImage;
      AppCompatImageView actionImage = ViewBindings.findChildViewById(rootView, id);
      if (actionImage == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; a LinearLayout root here
      // would throw ClassCastException.
      return new StoreItemBinding((ConstraintLayout) rootView, actionImage, extendText, iconImage,
          leftNameText, rightNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
