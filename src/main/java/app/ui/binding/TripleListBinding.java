/*
 * Binds a FrameLayout-rooted layout holding three RecyclerViews, exposed as leftList, middleList
 * and rightList. inflate hands the root to bind, which finds the three lists in that order. bind
 * throws NullPointerException naming the first missing id. It casts the root only once all three
 * lists are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/** ViewBinding implementation for LayoutIds.x9. */
public final class TripleListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView leftList;

  @NonNull
  public final RecyclerView middleList;

  @NonNull
  public final RecyclerView rightList;

  /**
   * All three lists share one type, so swapped constructor arguments compile but cross the fields;
   * bind passes them in lookup order.
   */
  private TripleListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView leftList,
      @NonNull RecyclerView middleList, @NonNull RecyclerView rightList) {
    this.rootView = rootView;
    this.leftList = leftList;
    this.middleList = middleList;
    this.rightList = rightList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true the root is added to parent, which then
    // must not be null.
    View root = inflater.inflate(LayoutIds.x9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripleListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // If several lists are missing, the first in this order is reported; with ViewIds.cc and
      // ViewIds.Md both absent, the message names cc.
      id = ViewIds.qb;
      RecyclerView leftList = ViewBindings.findChildViewById(rootView, id);
      if (leftList == null) {
        break missingId;
      }

      id = ViewIds.cc;
      RecyclerView middleList = ViewBindings.findChildViewById(rootView, id);
      if (middleList == null) {
        break missingId;
      }

      id = ViewIds.Md;
      RecyclerView rightList = ViewBindings.findChildViewById(rootView, id);
      if (rightList == null) {
        break missingId;
      }

      // A root other than FrameLayout throws ClassCastException here instead of the
      // NullPointerException below.
      return new TripleListBinding((FrameLayout) rootView, leftList, middleList, rightList);
    }
    // id holds the value of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
