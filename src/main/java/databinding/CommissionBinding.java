/*
 * Inflates the one_page_commission layout, or wraps a tree that already exists, and keeps typed
 * references to its text views, a tip image and a list. Both inflate methods pass the root to
 * bind. bind looks up thirteen required ids in a fixed order and calls the private constructor
 * only after every lookup succeeds. The first missing view aborts with NullPointerException naming
 * its resource, so a binding with null fields never exists. The left and right text views come in
 * four pairs that are looked up and stored pair by pair.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Binds LayoutIds.one_page_commission: a LinearLayout root and the views the screen reads.
 */
public final class CommissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The text views are final and public, so callers read them directly; bind guarantees each is
   * non-null.
   */
  @NonNull
  public final AppCompatTextView text2;

  @NonNull
  public final AppCompatTextView text3;

  @NonNull
  public final RecyclerView recyclerCommission;

  @NonNull
  public final AppCompatImageView imageTip;

  @NonNull
  public final AppCompatTextView tvCommissionTip;

  @NonNull
  public final AppCompatTextView textLeft;

  @NonNull
  public final AppCompatTextView textRight;

  @NonNull
  public final AppCompatTextView textLeft0;

  @NonNull
  public final AppCompatTextView textRight0;

  @NonNull
  public final AppCompatTextView textLeft1;

  @NonNull
  public final AppCompatTextView textRight1;

  @NonNull
  public final AppCompatTextView textLeft2;

  @NonNull
  public final AppCompatTextView textRight2;

  /**
   * Eleven parameters are AppCompatTextView, so passing two of them in swapped positions still
   * compiles. Keep this order matched to the assignments below and to the call at the end of bind,
   * which uses the same order.
   */
  private CommissionBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView text2, @NonNull AppCompatTextView text3, @NonNull RecyclerView recyclerCommission, @NonNull AppCompatImageView imageTip, @NonNull AppCompatTextView tvCommissionTip, @NonNull AppCompatTextView textLeft, @NonNull AppCompatTextView textRight, @NonNull AppCompatTextView textLeft0, @NonNull AppCompatTextView textRight0, @NonNull AppCompatTextView textLeft1, @NonNull AppCompatTextView textRight1, @NonNull AppCompatTextView textLeft2, @NonNull AppCompatTextView textRight2) {
    this.rootView = rootView;
    this.text2 = text2;
    this.text3 = text3;
    this.recyclerCommission = recyclerCommission;
    this.imageTip = imageTip;
    this.tvCommissionTip = tvCommissionTip;
    this.textLeft = textLeft;
    this.textRight = textRight;
    this.textLeft0 = textLeft0;
    this.textRight0 = textRight0;
    this.textLeft1 = textLeft1;
    this.textRight1 = textRight1;
    this.textLeft2 = textLeft2;
    this.textRight2 = textRight2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attaching happens below, and attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(LayoutIds.one_page_commission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommissionBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id being tried, so a null result breaks out of this labeled block with id
    // naming the missing view. For example, if text_right1 is absent, the first ten lookups
    // succeed and the eleventh breaks out with id = ViewIds.text_right1, which the message then
    // names.
    missingId: {
      id = ViewIds.text2;
      AppCompatTextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = ViewIds.text3;
      AppCompatTextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = ViewIds.recycler_commission;
      RecyclerView recyclerCommission = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCommission == null) {
        break missingId;
      }

      // The assignment checks the view's type, so a view with image_tip that is not an
      // AppCompatImageView throws ClassCastException instead of breaking out.
      id = ViewIds.image_tip;
      AppCompatImageView imageTip = ViewBindings.findChildViewById(rootView, id);
      if (imageTip == null) {
        break missingId;
      }

      id = ViewIds.tv_commission_tip;
      AppCompatTextView tvCommissionTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCommissionTip == null) {
        break missingId;
      }

      // The pairs are looked up left then right, first the unsuffixed pair, then 0, 1 and 2, which
      // sets which view is reported first when several are missing.
      id = ViewIds.text_left;
      AppCompatTextView textLeft = ViewBindings.findChildViewById(rootView, id);
      if (textLeft == null) {
        break missingId;
      }

      id = ViewIds.text_right;
      AppCompatTextView textRight = ViewBindings.findChildViewById(rootView, id);
      if (textRight == null) {
        break missingId;
      }

      id = ViewIds.text_left0;
      AppCompatTextView textLeft0 = ViewBindings.findChildViewById(rootView, id);
      if (textLeft0 == null) {
        break missingId;
      }

      id = ViewIds.text_right0;
      AppCompatTextView textRight0 = ViewBindings.findChildViewById(rootView, id);
      if (textRight0 == null) {
        break missingId;
      }

      id = ViewIds.text_left1;
      AppCompatTextView textLeft1 = ViewBindings.findChildViewById(rootView, id);
      if (textLeft1 == null) {
        break missingId;
      }

      id = ViewIds.text_right1;
      AppCompatTextView textRight1 = ViewBindings.findChildViewById(rootView, id);
      if (textRight1 == null) {
        break missingId;
      }

      id = ViewIds.text_left2;
      AppCompatTextView textLeft2 = ViewBindings.findChildViewById(rootView, id);
      if (textLeft2 == null) {
        break missingId;
      }

      id = ViewIds.text_right2;
      AppCompatTextView textRight2 = ViewBindings.findChildViewById(rootView, id);
      if (textRight2 == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The root is cast to LinearLayout and
      // throws ClassCastException if it is of another type.
      return new CommissionBinding((LinearLayout) rootView, text2, text3, recyclerCommission, imageTip, tvCommissionTip, textLeft, textRight, textLeft0, textRight0, textLeft1, textRight1, textLeft2, textRight2);
    }
    // getResourceName turns the int id left by the failed lookup into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
