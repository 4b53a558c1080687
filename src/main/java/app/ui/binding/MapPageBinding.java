/*
 * Binds the seven required children of a CoordinatorLayout-rooted map screen: a frame container,
 * an included sub-layout, a MapView, a drop-menu container, a menu tab, a title text and a
 * toolbar. inflate builds the tree from the layout resource and passes it to bind, which resolves
 * each child by id in order. The included sub-layout is wrapped in its own IncludedViewBinding, so
 * its inner views are reached through includedLayout rather than directly. Binding ends with a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.MapView;
import com.jalratix.fangyouquan.main.widget.dropmenu.DropMenuContainer;
import com.jalratix.fangyouquan.main.widget.dropmenu.MenuTabView2;

import res.R;

public final class MapPageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final IncludedViewBinding includedLayout;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final DropMenuContainer dropMenu;

  @NonNull
  public final MenuTabView2 menuTab;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final Toolbar toolbar;

  private MapPageBinding(@NonNull CoordinatorLayout root, @NonNull FrameLayout mapContainer,
      @NonNull IncludedViewBinding includedLayout, @NonNull MapView mapView,
      @NonNull DropMenuContainer dropMenu, @NonNull MenuTabView2 menuTab,
      @NonNull AppCompatTextView titleText, @NonNull Toolbar toolbar) {
    this.root = root;
    this.mapContainer = mapContainer;
    this.includedLayout = includedLayout;
    this.mapView = mapView;
    this.dropMenu = dropMenu;
    this.menuTab = menuTab;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static MapPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used for layout params only, and attachment is explicit below; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.G0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapPageBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so a break reports the view that was not found and skips the
    // later ones.
    missingId: {
      id = R.id.Y0;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.mb;
      // Only the root of the included layout is checked here; if it is absent, the error names
      // this id.
      View _included = ViewBindings.findChildViewById(rootView, id);
      if (_included == null) {
        break missingId;
      }
      // The included root is handed to IncludedViewBinding.bind, and its binding object, not the
      // bare view, is what this class stores.
      IncludedViewBinding includedLayout = IncludedViewBinding.bind(_included);

      id = R.id.Vb;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.Zb;
      DropMenuContainer dropMenu = ViewBindings.findChildViewById(rootView, id);
      if (dropMenu == null) {
        break missingId;
      }

      // The menu-tab id matches the one in DropMenuListBinding, but the lookup is confined to this
      // root, so the two screens stay separate.
      id = R.id.bc;
      MenuTabView2 menuTab = ViewBindings.findChildViewById(rootView, id);
      if (menuTab == null) {
        break missingId;
      }

      id = R.id.rk;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.qm;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root; all seven children are non-null at this point.
      return new MapPageBinding((CoordinatorLayout) rootView, mapContainer, includedLayout, mapView,
          dropMenu, menuTab, titleText, toolbar);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
