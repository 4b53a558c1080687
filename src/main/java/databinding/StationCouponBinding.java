/*
 * Binds a layout under a LinearLayout root: four AppCompatTextView views, a RadioGroup and two
 * AppCompatRadioButton views. inflate builds the layout and passes its root to bind, which looks
 * up the seven children by id and throws naming the first absent one. rgHappen and the two radio
 * buttons are each found by id on their own, so the binding holds them as three separate
 * references.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * The station coupon dialog: happened or not, the subscription date, the coupon reminder,
     cancel and commit.
 */
public final class StationCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnCommit;

  @NonNull
  public final AppCompatRadioButton rbHappen;

  @NonNull
  public final AppCompatRadioButton rbNotHappen;

  @NonNull
  public final RadioGroup rgHappen;

  @NonNull
  public final AppCompatTextView tvDealDate;

  @NonNull
  public final AppCompatTextView tvRemind;

  /**
   * Four AppCompatTextView and two AppCompatRadioButton arguments share types, so an argument in
   * the wrong slot still compiles; match each to its same-named parameter.
   */
  private StationCouponBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView btnCancel,
      @NonNull AppCompatTextView btnCommit, @NonNull AppCompatRadioButton rbHappen,
      @NonNull AppCompatRadioButton rbNotHappen, @NonNull RadioGroup rgHappen,
      @NonNull AppCompatTextView tvDealDate, @NonNull AppCompatTextView tvRemind) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCommit = btnCommit;
    this.rbHappen = rbHappen;
    this.rbNotHappen = rbNotHappen;
    this.rgHappen = rgHappen;
    this.tvDealDate = tvDealDate;
    this.tvRemind = tvRemind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StationCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StationCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Builds layout params for parent but never attaches during inflation; attaching happens below
    // when asked and then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.dialog_station_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StationCouponBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run the two text views, the two button views, then the group and the radio buttons.
    // id is reassigned before each, so a break leaves it on the first missing view; with btnCommit
    // and rbHappen both absent, btnCommit is reported.
    missingId: {
      id = ViewIds.tvDealDate;
      AppCompatTextView tvDealDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDealDate == null) {
        break missingId;
      }

      id = ViewIds.tvRemind;
      AppCompatTextView tvRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvRemind == null) {
        break missingId;
      }

      id = ViewIds.btnCancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = ViewIds.btnCommit;
      AppCompatTextView btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = ViewIds.rgHappen;
      RadioGroup rgHappen = ViewBindings.findChildViewById(rootView, id);
      if (rgHappen == null) {
        break missingId;
      }

      // Found by id under the whole root, not through rgHappen, so this succeeds wherever in the
      // tree the view sits.
      id = ViewIds.rbHappen;
      AppCompatRadioButton rbHappen = ViewBindings.findChildViewById(rootView, id);
      if (rbHappen == null) {
        break missingId;
      }

      id = ViewIds.rbNotHappen;
      AppCompatRadioButton rbNotHappen = ViewBindings.findChildViewById(rootView, id);
      if (rbNotHappen == null) {
        break missingId;
      }

      return new StationCouponBinding((LinearLayout) rootView, btnCancel, btnCommit, rbHappen,
          rbNotHappen, rgHappen, tvDealDate, tvRemind);
    }
    // getResourceName gives the id's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
