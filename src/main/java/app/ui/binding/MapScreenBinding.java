/*
 * Binds a CoordinatorLayout-rooted screen holding an app bar, a toolbar, a button, a text input, a
 * map view and a recycler view. bind looks each child up by id in a fixed order and builds the
 * binding only if all six are present. Otherwise it throws with the resource name of the first
 * missing id. Two inflate overloads create the layout first: one takes a parent and an attach
 * flag, and the shorter one passes no parent and does not attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.MapView;
import com.google.android.material.appbar.AppBarLayout;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MapScreenBinding implements ViewBinding {

  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  private MapScreenBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appBar,
      @NonNull AppCompatButton button, @NonNull AppCompatEditText editText,
      @NonNull MapView mapView, @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.root = root;
    this.appBar = appBar;
    this.button = button;
    this.editText = editText;
    this.mapView = mapView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static MapScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in the order app bar, button, edit text, map, recycler and toolbar. This order
      // decides which id the error names when several views are absent.
      id = ViewIds.mapAppBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.mapButton;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.mapEditText;
      AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // The map view is found like any other view. This binding only stores the reference and
      // makes no calls on it.
      id = ViewIds.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = ViewIds.mapRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.mapToolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes a CoordinatorLayout root; a different root type throws ClassCastException
      // here.
      return new MapScreenBinding((CoordinatorLayout) rootView, appBar, button, editText, mapView,
          recyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Shorthand with no parent and no attaching. The inflated root therefore gets no layout
   * parameters from a parent and stays detached until the caller places it, for example as an
   * activity's content view.
   */
  @NonNull
  public static MapScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout root rather than the parent, so bind
    // searches the right tree.
    View root = inflater.inflate(LayoutIds.mapScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
