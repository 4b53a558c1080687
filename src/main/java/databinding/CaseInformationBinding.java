/*
 * Inflates the case information layout, or wraps a tree that already exists, and gives typed
 * access to a refresh container, a list and two included layouts. Both inflate methods pass the
 * root to bind. bind finds each included layout's root as a plain View and hands it to that
 * layout's own binding class, so callers reach the included views through nested binding objects
 * rather than through views. A missing view, direct or included, aborts with NullPointerException
 * naming the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.ui.binding.SalesInfoBinding;
import app.ui.binding.ToolbarAppBarBinding;

/**
 * Binds LayoutIds.case_information: a LinearLayout root and the views the screen reads.
 */
public final class CaseInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding rather than a View; the toolbar's root view is reached through this
   * object.
   */
  @NonNull
  public final ToolbarAppBarBinding toolbarLayout;

  @NonNull
  public final SalesInfoBinding salesLayout;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private CaseInformationBinding(@NonNull LinearLayout rootView, @NonNull ToolbarAppBarBinding toolbarLayout, @NonNull SalesInfoBinding salesLayout, @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.salesLayout = salesLayout;
    this.smartRefreshLayout = smartRefreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaseInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaseInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root by hand only when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(LayoutIds.case_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaseInformationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.toolbarLayout;
      // The include's root is found as a plain View, since only its own binding class knows its
      // type and children.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The nested binding is built right after its root is found and before the remaining
      // lookups, so any failure inside it happens before smartRefreshLayout is looked up.
      ToolbarAppBarBinding binding_toolbarLayout = ToolbarAppBarBinding.bind(toolbarLayout);

      id = ViewIds.salesLayout;
      View salesLayout = ViewBindings.findChildViewById(rootView, id);
      if (salesLayout == null) {
        break missingId;
      }
      SalesInfoBinding binding_salesLayout = SalesInfoBinding.bind(salesLayout);

      id = ViewIds.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Receives the nested bindings, not the include root views found above.
      return new CaseInformationBinding((LinearLayout) rootView, binding_toolbarLayout, binding_salesLayout, smartRefreshLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
