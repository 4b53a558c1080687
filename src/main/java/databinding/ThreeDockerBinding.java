/*
 * Binds a LinearLayout root whose only required child, found by the layoutRefresh id, is an
 * included layout with its own binding. bind finds that child and passes it to
 * IncludedBinding.bind, storing the result; if the child is absent it throws naming layoutRefresh.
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

import app.res.LayoutIds;
import app.res.ViewIds;
import app.ui.binding.IncludedBinding;

/**
 * Binds the third-party store's staff list: one included refresh list.
 */
public final class ThreeDockerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludedBinding layoutRefresh;

  private ThreeDockerBinding(@NonNull LinearLayout rootView,
      @NonNull IncludedBinding layoutRefresh) {
    this.rootView = rootView;
    this.layoutRefresh = layoutRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreeDockerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreeDockerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; attachToParent true adds the root to parent afterwards and then
    // requires a non-null parent.
    View root = inflater.inflate(LayoutIds.three_docker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreeDockerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.layoutRefresh;
      View layoutRefresh_view = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh_view == null) {
        break missingId;
      }
      // This class resolves only the include's root; the views inside it are resolved by
      // IncludedBinding.bind.
      IncludedBinding layoutRefresh = IncludedBinding.bind(layoutRefresh_view);

      return new ThreeDockerBinding((LinearLayout) rootView, layoutRefresh);
    }
    // Reached only when layoutRefresh was not found, since it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
