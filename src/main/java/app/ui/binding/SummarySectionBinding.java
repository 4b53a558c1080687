/*
 * Binds an already created view to six text views and offers no inflate overloads, so callers must
 * obtain the section view elsewhere and pass it to bind. bind looks the six children up by ViewIds
 * in title, status, total price, unit price, facing, area order. It either returns the binding or
 * throws naming the first id not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

/**
 * Binds the room summary section: title, status, total price, unit price, facing and area.
 */
public final class SummarySectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView facedescText;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView roomTitleText;

  @NonNull
  public final AppCompatTextView squareText;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView totalPriceText;

  /**
   * All six parameters are AppCompatTextView and appear in field-name order rather than lookup
   * order, so only argument position ties each field to its view.
   */
  private SummarySectionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView facedescText, @NonNull AppCompatTextView priceText,
      @NonNull AppCompatTextView roomTitleText, @NonNull AppCompatTextView squareText,
      @NonNull AppCompatTextView statusText, @NonNull AppCompatTextView totalPriceText) {
    this.rootView = rootView;
    this.facedescText = facedescText;
    this.priceText = priceText;
    this.roomTitleText = roomTitleText;
    this.squareText = squareText;
    this.statusText = statusText;
    this.totalPriceText = totalPriceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummarySectionBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches only below rootView, so the section root itself is never matched.
    // Each of the six ids must belong to a descendant.
    missingId: {
      id = ViewIds.roomTitleText;
      AppCompatTextView roomTitleText = ViewBindings.findChildViewById(rootView, id);
      if (roomTitleText == null) {
        break missingId;
      }

      id = ViewIds.statusText;
      AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ViewIds.totalPriceText;
      AppCompatTextView totalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceText == null) {
        break missingId;
      }

      id = ViewIds.priceText;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ViewIds.facedescText;
      AppCompatTextView facedescText = ViewBindings.findChildViewById(rootView, id);
      if (facedescText == null) {
        break missingId;
      }

      id = ViewIds.squareText;
      AppCompatTextView squareText = ViewBindings.findChildViewById(rootView, id);
      if (squareText == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout. A view of another type passed to bind
      // fails here, after all six lookups have succeeded.
      return new SummarySectionBinding((LinearLayout) rootView, facedescText, priceText,
          roomTitleText, squareText, statusText, totalPriceText);
    }
    // getResourceName converts the kept id into its full resource name for the message. An id with
    // no resource entry would instead throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
