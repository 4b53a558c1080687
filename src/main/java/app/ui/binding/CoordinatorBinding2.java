/*
 * Wraps the coordinator layout, whose root is itself the CoordinatorLayout field, together with a
 * nested binding for one included child layout. inflate builds the layout and calls bind; bind
 * casts the root, finds the included view by ID and hands it to IncludedBinding.bind. If the
 * included view is absent, binding stops with a NullPointerException naming that ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class CoordinatorBinding2 implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final IncludedBinding includedLayout;

  private CoordinatorBinding2(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull IncludedBinding includedLayout) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.includedLayout = includedLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatorBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, for callers that place the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoordinatorBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root rather than the parent.
    View root = inflater.inflate(LayoutIds.coordinator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordinatorBinding2 bind(@NonNull View rootView) {
    // Leaves the block at the first required child that is missing.
    int id;
    missingId: {
      // coordinatorLayout and rootView end up as the same object; the cast throws
      // ClassCastException before any lookup if the root is not a CoordinatorLayout.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = ViewIds.coordinator_included;
      View includedView = ViewBindings.findChildViewById(rootView, id);
      if (includedView == null) {
        break missingId;
      }
      // The found view becomes the root handed to the nested binding, which is stored as
      // includedLayout.
      IncludedBinding includedLayout = IncludedBinding.bind(includedView);

      return new CoordinatorBinding2((CoordinatorLayout) rootView, coordinatorLayout,
          includedLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
