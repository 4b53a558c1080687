/*
 * Binds the three_list layout, a FrameLayout containing three RecyclerViews. inflate builds the
 * tree, attaches it to the parent only on request, and then hands the root to bind. bind finds the
 * lists in the order first, second, third and throws naming the first id it cannot find. When all
 * three are present, they are kept as final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ThreeListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final RecyclerView thirdList;

  private ThreeListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView firstList,
      @NonNull RecyclerView secondList, @NonNull RecyclerView thirdList) {
    this.rootView = rootView;
    this.firstList = firstList;
    this.secondList = secondList;
    this.thirdList = thirdList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the FrameLayout root; when attachToParent is true the
    // parent is then used directly and must be non-null.
    View root = inflater.inflate(LayoutIds.three_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreeListBinding bind(@NonNull View rootView) {
    // Set before each lookup so that an early exit leaves the failed list's id here for the error
    // message.
    int id;
    // Leaves the block with the id of the first view that is missing.
    missingId: {
      id = ViewIds.first_list;
      RecyclerView firstList = ViewBindings.findChildViewById(rootView, id);
      if (firstList == null) {
        break missingId;
      }

      id = ViewIds.second_list;
      RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = ViewIds.third_list;
      RecyclerView thirdList = ViewBindings.findChildViewById(rootView, id);
      if (thirdList == null) {
        break missingId;
      }

      // Reached only when all three lists were found, and the root must be a FrameLayout for the
      // cast to succeed.
      return new ThreeListBinding((FrameLayout) rootView, firstList, secondList, thirdList);
    }
    // If only third_list is missing, for example, the message ends with that id's
    // package:id/third_list resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
