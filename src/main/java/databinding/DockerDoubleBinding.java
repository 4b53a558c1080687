/*
 * Binds a layout with two RecyclerViews, leftRecycler and rightRecycler, under a LinearLayout
 * root. Instances come only from bind, called directly or after either inflate method. bind
 * returns only when both lists are found, so neither field is null.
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

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Binds LayoutIds.docker_double: the two docker lists side by side.
 */
public final class DockerDoubleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView leftRecycler;

  @NonNull
  public final RecyclerView rightRecycler;

  private DockerDoubleBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView leftRecycler,
      @NonNull RecyclerView rightRecycler) {
    this.rootView = rootView;
    this.leftRecycler = leftRecycler;
    this.rightRecycler = rightRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DockerDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DockerDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The optional parent lends layout params during inflation but receives the view only through
    // the addView call below. That call runs only when attachToParent is true, and then parent
    // must not be null.
    View root = inflater.inflate(LayoutIds.docker_double, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DockerDoubleBinding bind(@NonNull View rootView) {
    int id;
    // leftRecycler is searched first. If both lists are missing the error names leftRecycler, and
    // if only rightRecycler is missing it names that one.
    missingId: {
      id = ViewIds.leftRecycler;
      RecyclerView leftRecycler = ViewBindings.findChildViewById(rootView, id);
      if (leftRecycler == null) {
        break missingId;
      }

      id = ViewIds.rightRecycler;
      RecyclerView rightRecycler = ViewBindings.findChildViewById(rootView, id);
      if (rightRecycler == null) {
        break missingId;
      }

      return new DockerDoubleBinding((LinearLayout) rootView, leftRecycler, rightRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
