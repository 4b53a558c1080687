/*
 * Binds the timer_card layout, a ConstraintLayout holding a thumbnail, two frame panels, five text
 * views and a Chronometer. Either inflate overload produces the tree and passes its root to bind.
 * bind looks up the nine required views in order and stops at the first one missing, throwing with
 * that id's resource name. When every view is found, it passes them to the private constructor,
 * and they are kept as final public fields alongside the root that getRoot returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class TimerCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView thumbnail;

  @NonNull
  public final FrameLayout leftPanel;

  @NonNull
  public final FrameLayout rightPanel;

  @NonNull
  public final AppCompatTextView nameView;

  @NonNull
  public final AppCompatTextView addressView;

  @NonNull
  public final AppCompatTextView priceView;

  @NonNull
  public final AppCompatTextView areaView;

  @NonNull
  public final AppCompatTextView typeView;

  @NonNull
  public final Chronometer timerView;

  private TimerCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView thumbnail, @NonNull FrameLayout leftPanel,
      @NonNull FrameLayout rightPanel, @NonNull AppCompatTextView nameView,
      @NonNull AppCompatTextView addressView, @NonNull AppCompatTextView priceView,
      @NonNull AppCompatTextView areaView, @NonNull AppCompatTextView typeView,
      @NonNull Chronometer timerView) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.nameView = nameView;
    this.addressView = addressView;
    this.priceView = priceView;
    this.areaView = areaView;
    this.typeView = typeView;
    this.timerView = timerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned binding's root is not in any
    // hierarchy until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false yields the card's own root for bind; the optional addView
    // below then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.timer_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimerCardBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup in turn, so that the failure path after the labelled block
    // names exactly the view that was absent.
    int id;
    // Leaves the block with the id of the first view that is missing.
    missingId: {
      id = ViewIds.thumbnail;
      // findChildViewById returns null when no descendant has this id, and that null is what sends
      // control out of the block.
      AppCompatImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = ViewIds.left_panel;
      FrameLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = ViewIds.right_panel;
      FrameLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = ViewIds.name_view;
      AppCompatTextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = ViewIds.address_view;
      AppCompatTextView addressView = ViewBindings.findChildViewById(rootView, id);
      if (addressView == null) {
        break missingId;
      }

      id = ViewIds.price_view;
      AppCompatTextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = ViewIds.area_view;
      AppCompatTextView areaView = ViewBindings.findChildViewById(rootView, id);
      if (areaView == null) {
        break missingId;
      }

      id = ViewIds.type_view;
      AppCompatTextView typeView = ViewBindings.findChildViewById(rootView, id);
      if (typeView == null) {
        break missingId;
      }

      // The Chronometer is looked up last, so when it is missing, all eight earlier views were
      // already found.
      id = ViewIds.timer_view;
      Chronometer timerView = ViewBindings.findChildViewById(rootView, id);
      if (timerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new TimerCardBinding((ConstraintLayout) rootView, thumbnail, leftPanel, rightPanel,
          nameView, addressView, priceView, areaView, typeView, timerView);
    }
    // A missing price_view, for example, produces Missing required view with ID: followed by its
    // package:id/price_view resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
