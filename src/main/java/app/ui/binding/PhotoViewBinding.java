/*
 * Binds a CoordinatorLayout-rooted screen that holds a PhotoView and a Toolbar. inflate passes the
 * root to bind, which finds the photo view and then the toolbar. bind throws NullPointerException
 * naming the first child that is absent. The root is cast only after both children are found.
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

import com.github.chrisbanes.photoview.PhotoView;

import app.res.LayoutIds;
import app.res.ViewIds;

/** ViewBinding implementation for LayoutIds.r0. */
public final class PhotoViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final PhotoView photoView;

  /**
   * Takes photoView before toolbar, the reverse of the field order; the two have different types,
   * so swapped arguments would not compile.
   */
  private PhotoViewBinding(@NonNull CoordinatorLayout rootView, @NonNull PhotoView photoView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attachToParent true needs a non-null parent, since addView is called on
    // it directly.
    View root = inflater.inflate(LayoutIds.r0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // The photo view is checked first, so its id is the one reported when both children are
      // missing.
      id = ViewIds.Ec;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = ViewIds.qm;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root other than CoordinatorLayout throws ClassCastException here rather than the
      // NullPointerException below.
      return new PhotoViewBinding((CoordinatorLayout) rootView, photoView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
