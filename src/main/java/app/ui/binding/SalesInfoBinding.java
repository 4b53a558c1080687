/*
 * Exposes the sales_info layout's name text, phone text and intention list as final fields. Either
 * inflate overload inflates LayoutIds.sales_info and passes the result to bind. bind looks the
 * three views up by id and returns a binding or throws. The binding does no work beyond holding
 * the references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Binds LayoutIds.sales_info: a LinearLayout root and the views the screen reads.
 */
public final class SalesInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView salesNameText;

  @NonNull
  public final AppCompatTextView salesPhoneText;

  @NonNull
  public final RecyclerView intentionRecyclerView;

  private SalesInfoBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView salesNameText, @NonNull AppCompatTextView salesPhoneText, @NonNull RecyclerView intentionRecyclerView) {
    this.rootView = rootView;
    this.salesNameText = salesNameText;
    this.salesPhoneText = salesPhoneText;
    this.intentionRecyclerView = intentionRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SalesInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SalesInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false keeps the returned view as the sales_info root.
    // With true, the inflater would return parent and bind would search the wrong tree.
    View root = inflater.inflate(LayoutIds.sales_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SalesInfoBinding bind(@NonNull View rootView) {
    int id;
    // Checks run name, phone, then list. When one is null, id still names it, so the thrown
    // message identifies that view; for example, ViewIds.intentionRecyclerView if only the list is
    // missing.
    missingId: {
      id = ViewIds.salesNameText;
      AppCompatTextView salesNameText = ViewBindings.findChildViewById(rootView, id);
      if (salesNameText == null) {
        break missingId;
      }

      id = ViewIds.salesPhoneText;
      AppCompatTextView salesPhoneText = ViewBindings.findChildViewById(rootView, id);
      if (salesPhoneText == null) {
        break missingId;
      }

      id = ViewIds.intentionRecyclerView;
      RecyclerView intentionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (intentionRecyclerView == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, as this cast assumes.
      return new SalesInfoBinding((LinearLayout) rootView, salesNameText, salesPhoneText, intentionRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
