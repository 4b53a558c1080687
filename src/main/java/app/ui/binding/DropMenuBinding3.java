/*
 * Keeps typed references to every required view of the drop_menu_page layout, so a screen can
 * reach them without repeated lookups. The inflate methods build the view tree and hand its root
 * to bind. bind looks up each required id in a fixed order and stops at the first one it cannot
 * find, then throws with that id's resource name. When all views are found, bind passes them to
 * the private constructor, which stores them in final fields. Two of the children come from
 * included layouts and are wrapped in their own bindings.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalratix.fangyouquan.main.widget.dropmenu.DropMenuContainer;
import com.jalratix.fangyouquan.main.widget.dropmenu.MenuTabView;
import com.google.android.material.appbar.AppBarLayout;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class DropMenuBinding3 implements ViewBinding {
  /**
   * The same object as coordinatorLayout, because bind casts the inflated root for both
   * parameters.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final AppCompatTextView subtitleView;

  @NonNull
  public final AppCompatImageView filterIcon;

  /**
   * Built by LinearTextButtonBinding.bind from the view carrying the included_tab id, so its own
   * fields are filled in as well.
   */
  @NonNull
  public final LinearTextButtonBinding includedTab;

  @NonNull
  public final IncludedBinding includedBanner;

  @NonNull
  public final DropMenuContainer dropMenu;

  @NonNull
  public final MenuTabView menuTabs;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatImageView moreIcon;

  /**
   * Called only from bind, and only after every lookup has succeeded, so none of the public fields
   * is ever null.
   */
  private DropMenuBinding3(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull AppBarLayout appBarLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull View divider,
      @NonNull AppCompatTextView titleView, @NonNull FrameLayout headerContainer,
      @NonNull AppCompatImageView searchIcon, @NonNull AppCompatTextView subtitleView,
      @NonNull AppCompatImageView filterIcon, @NonNull LinearTextButtonBinding includedTab,
      @NonNull IncludedBinding includedBanner, @NonNull DropMenuContainer dropMenu,
      @NonNull MenuTabView menuTabs, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatEditText searchInput, @NonNull Toolbar toolbar,
      @NonNull AppCompatImageView moreIcon) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.divider = divider;
    this.titleView = titleView;
    this.headerContainer = headerContainer;
    this.searchIcon = searchIcon;
    this.subtitleView = subtitleView;
    this.filterIcon = filterIcon;
    this.includedTab = includedTab;
    this.includedBanner = includedBanner;
    this.dropMenu = dropMenu;
    this.menuTabs = menuTabs;
    this.recyclerView = recyclerView;
    this.searchInput = searchInput;
    this.toolbar = toolbar;
    this.moreIcon = moreIcon;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DropMenuBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the layout_ attributes on the layout's root get no parent to be
    // resolved against, and the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropMenuBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false even when attachToParent is true, so the
    // call returns the layout's own root rather than the parent; bind needs that root, and the
    // view is added to the parent by hand afterwards.
    View root = inflater.inflate(LayoutIds.drop_menu_page, parent, false);
    if (attachToParent) {
      // A caller that passes true for attachToParent must also pass a non-null parent, because
      // this line calls a method on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropMenuBinding3 bind(@NonNull View rootView) {
    // Updated before each lookup, so when a lookup fails and the block is left early, it still
    // names the view that was not found.
    int id;
    // Leaves the block with the id of the first view that is missing.
    missingId: {
      id = ViewIds.content_layout;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the id, which sends control past the block to the throw.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The inflated root is itself the coordinator layout, so it is cast rather than looked up; a
      // root of another type makes this cast throw ClassCastException.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = ViewIds.header_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.header_title;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.header_container;
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = ViewIds.search_icon;
      AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = ViewIds.header_subtitle;
      AppCompatTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ViewIds.filter_icon;
      AppCompatImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = ViewIds.included_tab;
      View includedTab = ViewBindings.findChildViewById(rootView, id);
      if (includedTab == null) {
        break missingId;
      }
      // The nested bind runs only after the include root is found, and it can throw on its own if
      // one of its required children is missing.
      LinearTextButtonBinding binding_includedTab = LinearTextButtonBinding.bind(includedTab);

      id = ViewIds.included_banner;
      View includedBanner = ViewBindings.findChildViewById(rootView, id);
      if (includedBanner == null) {
        break missingId;
      }
      IncludedBinding binding_includedBanner = IncludedBinding.bind(includedBanner);

      id = ViewIds.drop_menu;
      DropMenuContainer dropMenu = ViewBindings.findChildViewById(rootView, id);
      if (dropMenu == null) {
        break missingId;
      }

      id = ViewIds.menu_tabs;
      MenuTabView menuTabs = ViewBindings.findChildViewById(rootView, id);
      if (menuTabs == null) {
        break missingId;
      }

      id = ViewIds.drop_menu_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.search_input;
      AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.more_icon;
      AppCompatImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field, which getRoot returns.
      return new DropMenuBinding3((CoordinatorLayout) rootView, contentLayout, appBarLayout,
          coordinatorLayout, divider, titleView, headerContainer, searchIcon, subtitleView,
          filterIcon, binding_includedTab, binding_includedBanner, dropMenu, menuTabs, recyclerView,
          searchInput, toolbar, moreIcon);
    }
    // getResourceName turns the int id into its package:type/name form, so a missing menu_tabs
    // gives the message Missing required view with ID: followed by the package, then id/menu_tabs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
