/*
 * Binds a layout that consists of a single RecyclerView, exposing that one view both as the root
 * and as list. bind does no child lookup, so it fails only on a null view or on a root that is not
 * a RecyclerView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;

/** ViewBinding implementation for LayoutIds.ca. */
public final class ListBinding2 implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same instance as rootView.
   */
  @NonNull
  public final RecyclerView list;

  private ListBinding2(@NonNull RecyclerView rootView, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument overload exists, so callers always pass a parent, or null, and the
   * attach flag; attaching needs a non-null parent.
   */
  @NonNull
  public static ListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.ca, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListBinding2 bind(@NonNull View rootView) {
    // Needed because casting null succeeds in Java, which would otherwise yield a binding whose
    // root and list are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView list = (RecyclerView) rootView;

    return new ListBinding2((RecyclerView) rootView, list);
  }
}
