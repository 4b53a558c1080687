/*
 * Gives typed access to the fourteen child views of the LayoutIds.itemCustomerManagerDaofang row:
 * twelve AppCompatTextView, one AppCompatImageView and one RecyclerView. Both inflate overloads
 * create the tree and pass it to bind. bind looks each view up by the id of the same name, in
 * declaration order, and throws on the first one absent; otherwise it hands all fourteen to the
 * private constructor. getRoot returns the LinearLayout root. The fields are final, so a binding
 * keeps pointing at the same views for its lifetime.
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
 * A visited report row: detail rows, visit and contact actions.
 */
public final class ItemCustomerManagerDaofangBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnBranchOfficeStaff;

  @NonNull
  public final AppCompatTextView btnContact;

  @NonNull
  public final AppCompatTextView btnDaofang;

  @NonNull
  public final AppCompatTextView btnDaofangFailure;

  @NonNull
  public final AppCompatTextView btnInput;

  @NonNull
  public final AppCompatTextView btnIntention;

  @NonNull
  public final AppCompatTextView btnLookConfirmation;

  @NonNull
  public final AppCompatTextView btnMingYuanCancel;

  @NonNull
  public final AppCompatTextView btnMingYuanLog;

  @NonNull
  public final AppCompatImageView imgRedDot;

  @NonNull
  public final AppCompatTextView lookDetail;

  /**
   * bind only finds this list and sets no adapter or layout manager, so the caller must supply
   * both before any rows appear.
   */
  @NonNull
  public final RecyclerView rvReportDetail;

  @NonNull
  public final AppCompatTextView tvDealCoupon;

  @NonNull
  public final AppCompatTextView tvLookFile;

  /**
   * Twelve parameters share the AppCompatTextView type, so the call in bind depends on position.
   * Swapping two of them compiles but binds each field to the other's view.
   */
  private ItemCustomerManagerDaofangBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnBranchOfficeStaff, @NonNull AppCompatTextView btnContact,
      @NonNull AppCompatTextView btnDaofang, @NonNull AppCompatTextView btnDaofangFailure,
      @NonNull AppCompatTextView btnInput, @NonNull AppCompatTextView btnIntention,
      @NonNull AppCompatTextView btnLookConfirmation, @NonNull AppCompatTextView btnMingYuanCancel,
      @NonNull AppCompatTextView btnMingYuanLog, @NonNull AppCompatImageView imgRedDot,
      @NonNull AppCompatTextView lookDetail, @NonNull RecyclerView rvReportDetail,
      @NonNull AppCompatTextView tvDealCoupon, @NonNull AppCompatTextView tvLookFile) {
    this.rootView = rootView;
    this.btnBranchOfficeStaff = btnBranchOfficeStaff;
    this.btnContact = btnContact;
    this.btnDaofang = btnDaofang;
    this.btnDaofangFailure = btnDaofangFailure;
    this.btnInput = btnInput;
    this.btnIntention = btnIntention;
    this.btnLookConfirmation = btnLookConfirmation;
    this.btnMingYuanCancel = btnMingYuanCancel;
    this.btnMingYuanLog = btnMingYuanLog;
    this.imgRedDot = imgRedDot;
    this.lookDetail = lookDetail;
    this.rvReportDetail = rvReportDetail;
    this.tvDealCoupon = tvDealCoupon;
    this.tvLookFile = tvLookFile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerManagerDaofangBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout_ attributes are not turned into layout params.
    // Rows placed in a RecyclerView should use the overload that takes a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerManagerDaofangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching is done by addView below, which throws
    // if attachToParent is true and parent is null.
    View root = inflater.inflate(LayoutIds.itemCustomerManagerDaofang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerManagerDaofangBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the view that was not
    // found.
    int id;
    // Labeled block: a null lookup breaks out to the throw, so the return inside is reached only
    // when all fourteen views exist.
    missingId: {
      // Lookups follow field declaration order. If btnContact is missing, id stays at btnContact
      // and the twelve lookups after it are skipped.
      id = ViewIds.btnBranchOfficeStaff;
      AppCompatTextView btnBranchOfficeStaff = ViewBindings.findChildViewById(rootView, id);
      if (btnBranchOfficeStaff == null) {
        break missingId;
      }

      id = ViewIds.btnContact;
      AppCompatTextView btnContact = ViewBindings.findChildViewById(rootView, id);
      if (btnContact == null) {
        break missingId;
      }

      id = ViewIds.btnDaofang;
      AppCompatTextView btnDaofang = ViewBindings.findChildViewById(rootView, id);
      if (btnDaofang == null) {
        break missingId;
      }

      id = ViewIds.btnDaofangFailure;
      AppCompatTextView btnDaofangFailure = ViewBindings.findChildViewById(rootView, id);
      if (btnDaofangFailure == null) {
        break missingId;
      }

      id = ViewIds.btnInput;
      AppCompatTextView btnInput = ViewBindings.findChildViewById(rootView, id);
      if (btnInput == null) {
        break missingId;
      }

      id = ViewIds.btnIntention;
      AppCompatTextView btnIntention = ViewBindings.findChildViewById(rootView, id);
      if (btnIntention == null) {
        break missingId;
      }

      id = ViewIds.btnLookConfirmation;
      AppCompatTextView btnLookConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (btnLookConfirmation == null) {
        break missingId;
      }

      id = ViewIds.btnMingYuanCancel;
      AppCompatTextView btnMingYuanCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnMingYuanCancel == null) {
        break missingId;
      }

      id = ViewIds.btnMingYuanLog;
      AppCompatTextView btnMingYuanLog = ViewBindings.findChildViewById(rootView, id);
      if (btnMingYuanLog == null) {
        break missingId;
      }

      id = ViewIds.imgRedDot;
      AppCompatImageView imgRedDot = ViewBindings.findChildViewById(rootView, id);
      if (imgRedDot == null) {
        break missingId;
      }

      id = ViewIds.lookDetail;
      AppCompatTextView lookDetail = ViewBindings.findChildViewById(rootView, id);
      if (lookDetail == null) {
        break missingId;
      }

      id = ViewIds.rvReportDetail;
      // The generic result is cast to RecyclerView, so a view of another class under
      // rvReportDetail throws ClassCastException here rather than reaching the missing-view
      // message.
      RecyclerView rvReportDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvReportDetail == null) {
        break missingId;
      }

      id = ViewIds.tvDealCoupon;
      AppCompatTextView tvDealCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvDealCoupon == null) {
        break missingId;
      }

      id = ViewIds.tvLookFile;
      AppCompatTextView tvLookFile = ViewBindings.findChildViewById(rootView, id);
      if (tvLookFile == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; the arguments follow the constructor's order.
      return new ItemCustomerManagerDaofangBinding((LinearLayout) rootView, btnBranchOfficeStaff,
          btnContact, btnDaofang, btnDaofangFailure, btnInput, btnIntention, btnLookConfirmation,
          btnMingYuanCancel, btnMingYuanLog, imgRedDot, lookDetail, rvReportDetail, tvDealCoupon,
          tvLookFile);
    }
    // getResourceName gives a package:id/name string, or throws Resources.NotFoundException for an
    // id these resources lack.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException, for example with a message ending in
    // id/btnContact.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
