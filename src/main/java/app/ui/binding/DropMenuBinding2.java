/*
 * Binds a coordinator-rooted layout that holds an included header section, a drop-down menu
 * container, a menu tab view and a toolbar. inflate inflates the layout and hands the root to
 * bind. bind exposes the root twice, through getRoot and as coordinator, binds the included header
 * through IncludedBinding, and looks up the other three views by id, throwing with the name of the
 * first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.jalratix.fangyouquan.main.widget.dropmenu.DropMenuContainer;
import com.jalratix.fangyouquan.main.widget.dropmenu.MenuTabView2;

public final class DropMenuBinding2 implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * Set from the constructor's header argument, which bind builds from the view with the
   * dropMenuHeader id.
   */
  @NonNull
  public final IncludedBinding listLayout;

  @NonNull
  public final DropMenuContainer dropMenuContainer;

  @NonNull
  public final MenuTabView2 menuTab;

  @NonNull
  public final Toolbar toolbar;

  private DropMenuBinding2(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull IncludedBinding header,
      @NonNull DropMenuContainer dropMenu, @NonNull MenuTabView2 menuTabs,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.listLayout = header;
    this.dropMenuContainer = dropMenu;
    this.menuTab = menuTabs;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DropMenuBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attaching turned off, parent is never dereferenced and the view is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropMenuBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so that root remains the inflated layout. If attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(LayoutIds.dropMenu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropMenuBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a CoordinatorLayout fails with
      // ClassCastException before any missing child is reported.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
      id = ViewIds.dropMenuHeader;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The included header's children are bound only after its root view has been found.
      IncludedBinding binding__header = IncludedBinding.bind(header);

      id = ViewIds.dropMenuContainer;
      DropMenuContainer dropMenu = ViewBindings.findChildViewById(rootView, id);
      if (dropMenu == null) {
        break missingId;
      }

      id = ViewIds.menuTabView;
      MenuTabView2 menuTabs = ViewBindings.findChildViewById(rootView, id);
      if (menuTabs == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new DropMenuBinding2((CoordinatorLayout) rootView, coordinator, binding__header,
          dropMenu, menuTabs, toolbar);
    }
    // id names whichever lookup failed first. For example, a missing header reports dropMenuHeader
    // even if the toolbar is also absent, because the toolbar is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
