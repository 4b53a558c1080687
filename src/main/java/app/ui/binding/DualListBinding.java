/*
 * Binds a CoordinatorLayout root and two RecyclerViews, found under top_list and recycler_view,
 * into final fields. inflate expands the dual_list layout and passes the root to bind, which
 * throws a NullPointerException naming the first of the two ids it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class DualListBinding implements ViewBinding {
  private final CoordinatorLayout root;

  /**
   * Same object as root, because bind assigns the root view itself here instead of looking up a
   * child.
   */
  public final CoordinatorLayout container;

  public final RecyclerView topList;

  public final RecyclerView bottomList;

  private DualListBinding(CoordinatorLayout root, CoordinatorLayout container,
      RecyclerView topList, RecyclerView bottomList) {
    this.root = root;
    this.container = container;
    this.topList = topList;
    this.bottomList = bottomList;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  public static DualListBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  public static DualListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.dual_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DualListBinding bind(View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // This cast comes before any lookup, so a root that is not a CoordinatorLayout throws
      // ClassCastException before a missing list can be reported.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = ViewIds.top_list;
      RecyclerView topList = ViewBindings.findChildViewById(rootView, id);
      if (topList == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView bottomList = ViewBindings.findChildViewById(rootView, id);
      if (bottomList == null) {
        break missingId;
      }

      return new DualListBinding((CoordinatorLayout) rootView, container, topList, bottomList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
