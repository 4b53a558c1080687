/*
 * Binds a FrameLayout root holding a RecyclerView and a Toolbar from the toolbar_list layout.
 * Either inflate overload ends in bind, which returns a binding with both fields set or throws a
 * NullPointerException naming the id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ToolbarListBinding implements ViewBinding {
  private final FrameLayout root;

  public final RecyclerView itemList;

  public final Toolbar toolbar;

  private ToolbarListBinding(FrameLayout root, RecyclerView itemList, Toolbar toolbar) {
    this.root = root;
    this.itemList = itemList;
    this.toolbar = toolbar;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static ToolbarListBinding inflate(LayoutInflater inflater) {
    // Same as inflating with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  public static ToolbarListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.toolbar_list, parent, false);
    // A true flag with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ToolbarListBinding bind(View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // The list is looked up before the toolbar, so with both absent the message names
    // toolbar_item_list.
    missingId: {
      id = ViewIds.toolbar_item_list;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ToolbarListBinding((FrameLayout) rootView, itemList, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
