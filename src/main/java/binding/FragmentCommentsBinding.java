/*
 * Inflates or wraps the comments screen, which has a tab strip and an included refresh area. bind
 * finds the tabs first, then the include, and wraps the include in its own IncludedBinding. A
 * missing view ends in a NullPointerException naming its id.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.ui.binding.IncludedBinding;

/**
 * Binds LayoutIds.fragment_comments: a LinearLayout root and the views the screen reads.
 */
public final class FragmentCommentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * A nested binding; the included layout's own views are reached through it.
   */
  @NonNull
  public final IncludedBinding includeRefresh;

  private FragmentCommentsBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout, @NonNull IncludedBinding includeRefresh) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.includeRefresh = includeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attachment happens below and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.includeRefresh;
      View includeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (includeRefresh == null) {
        break missingId;
      }
      // The include is wrapped only after its root view is found, so a missing include is reported
      // under includeRefresh.
      IncludedBinding binding_includeRefresh = IncludedBinding.bind(includeRefresh);

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new FragmentCommentsBinding((LinearLayout) rootView, tabLayout, binding_includeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
