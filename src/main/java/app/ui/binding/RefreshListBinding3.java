/*
 * Collects a nested header binding, a RecyclerView, a SmartRefreshLayout, a divider View and four
 * AppCompatTextViews under a ConstraintLayout root. inflate expands the layout and delegates to
 * bind, which resolves each id in turn and builds the binding only when all are found. The header
 * is located first and at once passed to ToolbarAppBarBinding.bind, so any failure among the
 * header's own children is raised from that call before any later lookup here runs.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Binding for the allocation_record layout. The included header is bound through its own
 * ToolbarAppBarBinding rather than kept as a View.
 */
public final class RefreshListBinding3 implements ViewBinding {
  private final ConstraintLayout root;

  /**
   * Holds the nested binding object built from the view under refresh_header, not that view
   * itself.
   */
  public final ToolbarAppBarBinding headerBinding;

  public final AppCompatTextView titleText;

  public final View divider;

  public final RecyclerView recyclerView;

  public final SmartRefreshLayout refreshLayout;

  public final AppCompatTextView statusText;

  public final AppCompatTextView countText;

  public final AppCompatTextView emptyText;

  private RefreshListBinding3(ConstraintLayout root, ToolbarAppBarBinding headerBinding,
      AppCompatTextView titleText, View divider, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, AppCompatTextView statusText, AppCompatTextView countText,
      AppCompatTextView emptyText) {
    this.root = root;
    this.headerBinding = headerBinding;
    this.titleText = titleText;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusText = statusText;
    this.countText = countText;
    this.emptyText = emptyText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static RefreshListBinding3 inflate(LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  public static RefreshListBinding3 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflater from returning the parent, so bind receives the layout's own root
    // even when attachToParent is true.
    View root = inflater.inflate(LayoutIds.allocation_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RefreshListBinding3 bind(View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = ViewIds.refresh_header;
      // Found as a plain View because it is handed to another binding rather than stored directly.
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // Runs before the remaining lookups; whatever ToolbarAppBarBinding.bind throws passes out of
      // this method unchanged.
      ToolbarAppBarBinding binding_headerBinding = ToolbarAppBarBinding.bind(headerBinding);

      id = ViewIds.refresh_title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.refresh_layout;
      // Read as SmartRefreshLayout, so a view of another class under refresh_layout throws
      // ClassCastException here instead of reaching the null check.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ViewIds.refresh_status_text;
      AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ViewIds.refresh_count_text;
      AppCompatTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = ViewIds.end_text;
      AppCompatTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The nested binding, not the raw header view, goes into the constructor, and the root cast
      // runs only after all eight lookups succeed.
      return new RefreshListBinding3((ConstraintLayout) rootView, binding_headerBinding, titleText,
          divider, recyclerView, refreshLayout, statusText, countText, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
