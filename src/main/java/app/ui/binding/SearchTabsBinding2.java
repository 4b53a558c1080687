/*
 * Binds the search_tabs layout: a CoordinatorLayout root with an app bar, two tab layouts, an edit
 * text, a frame, a plain divider view and one included layout wrapped in its own binding. inflate
 * builds the layout and calls bind, which finds each child by ID and builds the nested binding
 * from the included view. The first child that cannot be found ends binding with a
 * NullPointerException naming its ID, so every field of a returned binding is set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class SearchTabsBinding2 implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TabLayout subTabLayout;

  /**
   * Nested binding for the included layout, created by IncludedLayout0Binding.bind from the view
   * found under search_tabs_included.
   */
  @NonNull
  public final IncludedLayout0Binding includedLayout;

  /**
   * Found as a plain View, so any view type with this ID is accepted.
   */
  @NonNull
  public final View dividerView;

  private SearchTabsBinding2(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TabLayout tabLayout,
      @NonNull AppCompatEditText editText, @NonNull FrameLayout frameLayout,
      @NonNull TabLayout subTabLayout, @NonNull IncludedLayout0Binding includedLayout,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.tabLayout = tabLayout;
    this.editText = editText;
    this.frameLayout = frameLayout;
    this.subTabLayout = subTabLayout;
    this.includedLayout = includedLayout;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchTabsBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, for callers that set the root as content
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchTabsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; attaching, when asked, is
    // done by addView.
    View root = inflater.inflate(LayoutIds.search_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchTabsBinding2 bind(@NonNull View rootView) {
    // Leaves the block at the first required child that is missing.
    int id;
    // Lookups run app bar, edit text, frame, include, divider, then both tab layouts; with the
    // divider and the tabs both missing, search_tabs_divider is reported.
    missingId: {
      id = ViewIds.search_tabs_app_bar;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = ViewIds.search_tabs_edit_text;
      AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = ViewIds.search_tabs_frame;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = ViewIds.search_tabs_included;
      View includedView = ViewBindings.findChildViewById(rootView, id);
      if (includedView == null) {
        break missingId;
      }
      // The nested binding is built before the remaining checks, so if a later child is missing it
      // is built and then dropped when the exception is thrown.
      IncludedLayout0Binding includedLayout = IncludedLayout0Binding.bind(includedView);

      id = ViewIds.search_tabs_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds.search_tabs_tabs;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.search_tabs_sub_tabs;
      TabLayout subTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (subTabLayout == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a CoordinatorLayout.
      return new SearchTabsBinding2((CoordinatorLayout) rootView, appBarLayout, tabLayout,
          editText, frameLayout, subTabLayout, includedLayout, dividerView);
    }
    // id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
