/*
 * Gives typed access to an item_report_comment row under a ConstraintLayout root with six text
 * views. The inflate overloads inflate the layout and call bind. bind finds each view by id in a
 * fixed order and throws, naming the id, at the first one absent. Field names come from elsewhere,
 * so the id each one is filled from matters more than its name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * A report to review: estate, customer and status, with the report and channel review actions.
 */
public final class ItemReportCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * nameText is filled from commentEstateText, remarkText from commentCustomerText, priceText from
   * commentStatusText and addressText from commentAddressText. Setting priceText therefore writes
   * the status view.
   */
  @NonNull
  public final AppCompatTextView addressText;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView remarkText;

  @NonNull
  public final AppCompatTextView textChannel;

  @NonNull
  public final AppCompatTextView textResidency;

  private ItemReportCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView addressText, @NonNull AppCompatTextView nameText,
      @NonNull AppCompatTextView priceText, @NonNull AppCompatTextView remarkText,
      @NonNull AppCompatTextView textChannel, @NonNull AppCompatTextView textResidency) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.nameText = nameText;
    this.priceText = priceText;
    this.remarkText = remarkText;
    this.textChannel = textChannel;
    this.textResidency = textResidency;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params only. attachToParent true adds the root after inflation, so
   * the parent must then be non-null.
   */
  @NonNull
  public static ItemReportCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_report_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportCommentBinding bind(@NonNull View rootView) {
    int id;
    // id is set ahead of each lookup. If commentStatusText is missing, the break leaves id at that
    // value and the address, residency and channel lookups are skipped.
    missingId: {
      id = ViewIds.commentEstateText;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ViewIds.commentCustomerText;
      AppCompatTextView remarkText = ViewBindings.findChildViewById(rootView, id);
      if (remarkText == null) {
        break missingId;
      }

      id = ViewIds.commentStatusText;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ViewIds.commentAddressText;
      AppCompatTextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = ViewIds.textResidency;
      AppCompatTextView textResidency = ViewBindings.findChildViewById(rootView, id);
      if (textResidency == null) {
        break missingId;
      }

      id = ViewIds.textChannel;
      AppCompatTextView textChannel = ViewBindings.findChildViewById(rootView, id);
      if (textChannel == null) {
        break missingId;
      }

      // Arguments go in constructor order (address, name, price, remark, channel, residency),
      // unrelated to lookup order. All are AppCompatTextView, so a swapped pair would compile and
      // bind the wrong views.
      return new ItemReportCommentBinding((ConstraintLayout) rootView, addressText, nameText,
          priceText, remarkText, textChannel, textResidency);
    }
    // Only reached via a break; the message carries the resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
