/*
 * Inflates or wraps the customer-track screen: a top bar from an included layout, tabs, a
 * pull-to-refresh container and a list. bind looks up each view by id among the root's children in
 * a fixed order and stops at the first one missing. It then throws a NullPointerException naming
 * that id. The included top bar is wrapped in its own binding before the remaining views are
 * checked.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.ui.binding.ImageTextBinding;

/**
 * Binds LayoutIds.customer_track: a LinearLayout root and the views the screen reads.
 */
public final class CustomerTrackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a nested binding, not a view; its own views are reached through it.
   */
  @NonNull
  public final ImageTextBinding includeTop;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private CustomerTrackBinding(@NonNull LinearLayout rootView, @NonNull ImageTextBinding includeTop, @NonNull TabLayout tabLayout, @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.includeTop = includeTop;
    this.tabLayout = tabLayout;
    this.smartRefreshLayout = smartRefreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(LayoutIds.customer_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerTrackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.includeTop;
      View includeTop = ViewBindings.findChildViewById(rootView, id);
      if (includeTop == null) {
        break missingId;
      }
      // The include is bound only after the view with its id is found, so a missing include is
      // reported as includeTop rather than as one of its inner views.
      ImageTextBinding binding_includeTop = ImageTextBinding.bind(includeTop);

      id = ViewIds.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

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

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new CustomerTrackBinding((LinearLayout) rootView, binding_includeTop, tabLayout, smartRefreshLayout, recyclerView);
    }
    // id holds whichever lookup failed first, in the order tabLayout, then smartRefreshLayout,
    // then recyclerView, after includeTop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
