/*
 * Inflates the simple map layout, or wraps a tree that already exists, and keeps a typed reference
 * to its one MapView. inflate builds the tree and hands its root to bind. bind either returns a
 * full binding or throws NullPointerException naming the missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.MapView;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Binds LayoutIds.activity_simple_map: a LinearLayout root and the views the screen reads.
 */
public final class ActivitySimpleMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MapView mapView;

  private ActivitySimpleMapBinding(@NonNull LinearLayout rootView, @NonNull MapView mapView) {
    this.rootView = rootView;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimpleMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimpleMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent; parent is passed to the inflater only for
    // layout params, and attaching is done by hand.
    View root = inflater.inflate(LayoutIds.activity_simple_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimpleMapBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so reaching the throw below always means ViewIds.map_view was not
    // found.
    missingId: {
      id = ViewIds.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a tree with another root type throws
      // ClassCastException here.
      return new ActivitySimpleMapBinding((LinearLayout) rootView, mapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
