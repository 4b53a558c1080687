/*
 * Holds typed references to the nine views of the item_toke_customer layout under its LinearLayout
 * root. A caller either inflates the layout through inflate, which hands the new root to bind, or
 * calls bind on a root it already has. bind resolves every view id in turn and builds the binding
 * only when all of them are present. The fields are final and set once in the constructor, so a
 * binding stays tied to the single view tree it was bound from.
 */
package com.jalratix.fangyouquan.main.databinding;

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
 * Binds a report row of the report lists: its detail rows, the record, channel and agent buttons,
 * and the two visit QR codes with their labels.
 */
public final class ItemTokeCustomerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnCustomerAgent;

  @NonNull
  public final AppCompatTextView btnOurAgent;

  @NonNull
  public final AppCompatTextView btnRecord;

  @NonNull
  public final AppCompatImageView imageContactChannel;

  @NonNull
  public final AppCompatImageView imgMainQr;

  @NonNull
  public final AppCompatImageView imgQr;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvMainQrText;

  @NonNull
  public final AppCompatTextView tvQrText;

  /**
   * Private so that a binding only comes from bind, which has already checked that every view is
   * non-null.
   */
  private ItemTokeCustomerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnCustomerAgent, @NonNull AppCompatTextView btnOurAgent,
      @NonNull AppCompatTextView btnRecord, @NonNull AppCompatImageView imageContactChannel,
      @NonNull AppCompatImageView imgMainQr, @NonNull AppCompatImageView imgQr,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView tvMainQrText,
      @NonNull AppCompatTextView tvQrText) {
    this.rootView = rootView;
    this.btnCustomerAgent = btnCustomerAgent;
    this.btnOurAgent = btnOurAgent;
    this.btnRecord = btnRecord;
    this.imageContactChannel = imageContactChannel;
    this.imgMainQr = imgMainQr;
    this.imgQr = imgQr;
    this.recyclerView = recyclerView;
    this.tvMainQrText = tvMainQrText;
    this.tvQrText = tvQrText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params from the XML are not resolved against any
   * container; inside a list or other container, use the three-argument form.
   */
  @NonNull
  public static ItemTokeCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTokeCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params and is never attached here. Attaching goes through
    // addView below, so parent must be non-null whenever attachToParent is true, or this throws
    // NullPointerException.
    View root = inflater.inflate(LayoutIds.item_toke_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTokeCustomerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before testing, so a break leaves the id of the first
    // missing view in lookup order. For example, with both btnRecord and imgQr absent, the message
    // names btnRecord, because it is searched second, after recyclerView.
    missingId: {
      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.btnRecord;
      AppCompatTextView btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = ViewIds.imageContactChannel;
      AppCompatImageView imageContactChannel = ViewBindings.findChildViewById(rootView, id);
      if (imageContactChannel == null) {
        break missingId;
      }

      id = ViewIds.btnOurAgent;
      AppCompatTextView btnOurAgent = ViewBindings.findChildViewById(rootView, id);
      if (btnOurAgent == null) {
        break missingId;
      }

      id = ViewIds.btnCustomerAgent;
      AppCompatTextView btnCustomerAgent = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomerAgent == null) {
        break missingId;
      }

      id = ViewIds.imgQr;
      AppCompatImageView imgQr = ViewBindings.findChildViewById(rootView, id);
      if (imgQr == null) {
        break missingId;
      }

      id = ViewIds.tvQrText;
      AppCompatTextView tvQrText = ViewBindings.findChildViewById(rootView, id);
      if (tvQrText == null) {
        break missingId;
      }

      id = ViewIds.imgMainQr;
      AppCompatImageView imgMainQr = ViewBindings.findChildViewById(rootView, id);
      if (imgMainQr == null) {
        break missingId;
      }

      id = ViewIds.tvMainQrText;
      AppCompatTextView tvMainQrText = ViewBindings.findChildViewById(rootView, id);
      if (tvMainQrText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemTokeCustomerBinding((LinearLayout) rootView, btnCustomerAgent, btnOurAgent,
          btnRecord, imageContactChannel, imgMainQr, imgQr, recyclerView, tvMainQrText, tvQrText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
