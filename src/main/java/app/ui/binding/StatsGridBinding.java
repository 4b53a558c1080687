/*
 * Binds a frame layout that holds eight text views, exposed as statOne through statEight. inflate
 * requires a parent and defers to bind. bind resolves the eight children in order and throws with
 * the resource name of the first one missing; otherwise it builds the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class StatsGridBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The eight text fields are final and set once in the constructor from the views bind found.
   */
  @NonNull
  public final AppCompatTextView statOne;

  @NonNull
  public final AppCompatTextView statTwo;

  @NonNull
  public final AppCompatTextView statThree;

  @NonNull
  public final AppCompatTextView statFour;

  @NonNull
  public final AppCompatTextView statFive;

  @NonNull
  public final AppCompatTextView statSix;

  @NonNull
  public final AppCompatTextView statSeven;

  @NonNull
  public final AppCompatTextView statEight;

  private StatsGridBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView statOne,
      @NonNull AppCompatTextView statTwo, @NonNull AppCompatTextView statThree,
      @NonNull AppCompatTextView statFour, @NonNull AppCompatTextView statFive,
      @NonNull AppCompatTextView statSix, @NonNull AppCompatTextView statSeven,
      @NonNull AppCompatTextView statEight) {
    this.rootView = rootView;
    this.statOne = statOne;
    this.statTwo = statTwo;
    this.statThree = statThree;
    this.statFour = statFour;
    this.statFive = statFive;
    this.statSix = statSix;
    this.statSeven = statSeven;
    this.statEight = statEight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsGridBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, while addView does the attaching, so root stays the
    // inflated layout rather than the parent.
    View root = inflater.inflate(LayoutIds.statsGrid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatsGridBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.statOne;
      AppCompatTextView statOne = ViewBindings.findChildViewById(rootView, id);
      if (statOne == null) {
        break missingId;
      }

      id = ViewIds.statTwo;
      AppCompatTextView statTwo = ViewBindings.findChildViewById(rootView, id);
      if (statTwo == null) {
        break missingId;
      }

      // Unlike the other lookups, this id comes from the application's generated R class rather
      // than ViewIds. A missing view is still reported through the same break and message.
      id = com.jalratix.fangyouquan.R.id.follow_detail;
      AppCompatTextView statThree = ViewBindings.findChildViewById(rootView, id);
      if (statThree == null) {
        break missingId;
      }

      id = ViewIds.statFour;
      AppCompatTextView statFour = ViewBindings.findChildViewById(rootView, id);
      if (statFour == null) {
        break missingId;
      }

      id = ViewIds.statFive;
      AppCompatTextView statFive = ViewBindings.findChildViewById(rootView, id);
      if (statFive == null) {
        break missingId;
      }

      id = ViewIds.statSix;
      AppCompatTextView statSix = ViewBindings.findChildViewById(rootView, id);
      if (statSix == null) {
        break missingId;
      }

      id = ViewIds.statSeven;
      AppCompatTextView statSeven = ViewBindings.findChildViewById(rootView, id);
      if (statSeven == null) {
        break missingId;
      }

      id = ViewIds.statEight;
      AppCompatTextView statEight = ViewBindings.findChildViewById(rootView, id);
      if (statEight == null) {
        break missingId;
      }

      // All eight lookups succeeded. The root must be a FrameLayout, or the cast throws
      // ClassCastException.
      return new StatsGridBinding((FrameLayout) rootView, statOne, statTwo, statThree, statFour,
          statFive, statSix, statSeven, statEight);
    }
    // For example, if statOne through statFour exist but statFive is missing, id holds statFive
    // and the last three views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
