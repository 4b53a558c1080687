/*
 * Holds the chat map layout's views: a map view, a search box, a locate button, and an included
 * content layout wrapped in its own binding. bind looks them up in that order and throws on the
 * first one missing. inflate creates the root and passes it to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.MapView;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.ui.binding.IncludedBinding;

/**
 * Binds LayoutIds.activity_chat_map: a FrameLayout root and the views the screen reads.
 */
public final class ActivityChatMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final AppCompatImageView locateButton;

  @NonNull
  public final IncludedBinding content;

  /**
   * Every argument is stored as given. The content is kept as its IncludedBinding, not as the raw
   * view.
   */
  private ActivityChatMapBinding(@NonNull FrameLayout rootView, @NonNull MapView mapView, @NonNull AppCompatEditText searchInput, @NonNull AppCompatImageView locateButton, @NonNull IncludedBinding content) {
    this.rootView = rootView;
    this.mapView = mapView;
    this.searchInput = searchInput;
    this.locateButton = locateButton;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent without attaching only shapes the root's layout params; the addView below
    // attaches it when asked, and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_chat_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatMapBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order map, search box, locate button, content, and id tracks the current
    // one. For example, a layout with a map and a search box but no locate button throws naming
    // ViewIds.locateButton.
    missingId: {
      id = ViewIds.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = ViewIds.searchInput;
      AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = ViewIds.locateButton;
      AppCompatImageView locateButton = ViewBindings.findChildViewById(rootView, id);
      if (locateButton == null) {
        break missingId;
      }

      id = ViewIds.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // The content view found by its include id is wrapped by IncludedBinding.bind before it is
      // stored.
      IncludedBinding binding_content = IncludedBinding.bind(content);

      // The cast needs the layout's root to be a FrameLayout; any other root type fails with a
      // ClassCastException.
      return new ActivityChatMapBinding((FrameLayout) rootView, mapView, searchInput, locateButton, binding_content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
