/*
 * Wraps a layout whose root FrameLayout is the only view read, so binding needs no child lookups
 * and cannot fail on a missing id. The inflate overloads end in bind like the other bindings.
 */
package com.jalratix.fangyouquan.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;

/**
 * Binds LayoutIds.item_empty_top: the empty row at the top of a list; its root is the only view read.
 */
public final class ItemEmptyTopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Private, so bind is the only way to build an instance.
   */
  private ItemEmptyTopBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(LayoutIds.item_empty_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyTopBinding bind(@NonNull View rootView) {
    // No children are checked; the only failure is a ClassCastException if the root is not a
    // FrameLayout.
    return new ItemEmptyTopBinding((FrameLayout) rootView);
  }
}
