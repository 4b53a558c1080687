/*
 * Binds the started customer-manager row layout: inflate builds the view tree, and bind finds
 * seventeen required children by id and passes them with the root to the private constructor.
 * Every inflate path ends in bind, so each instance holds non-null views or is never created. A
 * missing child stops bind at that id and throws. Callers then read the public final fields and
 * getRoot, and no state changes after construction.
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
 * A started row: copy, share, check, dispute and visit actions.
 */
public final class ItemCustomerManagerStartBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, so callers see the row root through the
   * ViewBinding interface.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is final and set once by the constructor from values bind has already
   * checked against null.
   */
  @NonNull
  public final AppCompatTextView btnBranchOfficeStaff;

  @NonNull
  public final AppCompatTextView btnContact;

  @NonNull
  public final AppCompatTextView btnDaofang;

  @NonNull
  public final AppCompatTextView btnDaofangFailure;

  @NonNull
  public final AppCompatTextView btnDisputeFeedback;

  @NonNull
  public final AppCompatTextView btnFirstCode;

  @NonNull
  public final AppCompatTextView btnMingYuanCancel;

  @NonNull
  public final AppCompatTextView btnMingYuanLog;

  /**
   * imgRedDot is the only image view; recyclerView is the only list; every other field is a text
   * view.
   */
  @NonNull
  public final AppCompatImageView imgRedDot;

  @NonNull
  public final AppCompatTextView lookDetail;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView textLookUp;

  @NonNull
  public final AppCompatTextView tvCopy;

  @NonNull
  public final AppCompatTextView tvCopyEmp;

  @NonNull
  public final AppCompatTextView tvLookFile;

  @NonNull
  public final AppCompatTextView tvShare;

  @NonNull
  public final AppCompatTextView tvShareEmp;

  /**
   * Private, so bind is the only way to build an instance, which ensures all seventeen lookups
   * succeeded first.
   */
  private ItemCustomerManagerStartBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnBranchOfficeStaff, @NonNull AppCompatTextView btnContact,
      @NonNull AppCompatTextView btnDaofang, @NonNull AppCompatTextView btnDaofangFailure,
      @NonNull AppCompatTextView btnDisputeFeedback, @NonNull AppCompatTextView btnFirstCode,
      @NonNull AppCompatTextView btnMingYuanCancel, @NonNull AppCompatTextView btnMingYuanLog,
      @NonNull AppCompatImageView imgRedDot, @NonNull AppCompatTextView lookDetail,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView textLookUp,
      @NonNull AppCompatTextView tvCopy, @NonNull AppCompatTextView tvCopyEmp,
      @NonNull AppCompatTextView tvLookFile, @NonNull AppCompatTextView tvShare,
      @NonNull AppCompatTextView tvShareEmp) {
    this.rootView = rootView;
    this.btnBranchOfficeStaff = btnBranchOfficeStaff;
    this.btnContact = btnContact;
    this.btnDaofang = btnDaofang;
    this.btnDaofangFailure = btnDaofangFailure;
    this.btnDisputeFeedback = btnDisputeFeedback;
    this.btnFirstCode = btnFirstCode;
    this.btnMingYuanCancel = btnMingYuanCancel;
    this.btnMingYuanLog = btnMingYuanLog;
    this.imgRedDot = imgRedDot;
    this.lookDetail = lookDetail;
    this.recyclerView = recyclerView;
    this.textLookUp = textLookUp;
    this.tvCopy = tvCopy;
    this.tvCopyEmp = tvCopyEmp;
    this.tvLookFile = tvLookFile;
    this.tvShare = tvShare;
    this.tvShareEmp = tvShareEmp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a parent and the caller
   * must add it to a container.
   */
  @NonNull
  public static ItemCustomerManagerStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater so layout params are built for it, but with false, so the view
   * is not attached there. Attaching is done below, and only when attachToParent is true. In that
   * case parent must not be null, because addView is called on it.
   */
  @NonNull
  public static ItemCustomerManagerStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.itemCustomerManagerStart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding comes after the optional attach, so a lookup failure throws after the view has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order, from btnBranchOfficeStaff through tvShareEmp,
   * and stops at the first one that is absent.
   */
  @NonNull
  public static ItemCustomerManagerStartBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // A break leaves this block and skips the return, sending control to the error path that
    // follows it.
    missingId: {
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

      id = ViewIds.btnDisputeFeedback;
      AppCompatTextView btnDisputeFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnDisputeFeedback == null) {
        break missingId;
      }

      id = ViewIds.btnFirstCode;
      AppCompatTextView btnFirstCode = ViewBindings.findChildViewById(rootView, id);
      if (btnFirstCode == null) {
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

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.textLookUp;
      AppCompatTextView textLookUp = ViewBindings.findChildViewById(rootView, id);
      if (textLookUp == null) {
        break missingId;
      }

      id = ViewIds.tvCopy;
      AppCompatTextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = ViewIds.tvCopyEmp;
      AppCompatTextView tvCopyEmp = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyEmp == null) {
        break missingId;
      }

      id = ViewIds.tvLookFile;
      AppCompatTextView tvLookFile = ViewBindings.findChildViewById(rootView, id);
      if (tvLookFile == null) {
        break missingId;
      }

      id = ViewIds.tvShare;
      AppCompatTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = ViewIds.tvShareEmp;
      AppCompatTextView tvShareEmp = ViewBindings.findChildViewById(rootView, id);
      if (tvShareEmp == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout and throws ClassCastException if it is
      // not.
      return new ItemCustomerManagerStartBinding((LinearLayout) rootView, btnBranchOfficeStaff,
          btnContact, btnDaofang, btnDaofangFailure, btnDisputeFeedback, btnFirstCode,
          btnMingYuanCancel, btnMingYuanLog, imgRedDot, lookDetail, recyclerView, textLookUp, tvCopy,
          tvCopyEmp, tvLookFile, tvShare, tvShareEmp);
    }
    // Turns the failed id into its full resource name in package:type/name form, so the message
    // names the view, not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only tvShareEmp is absent, the sixteen earlier lookups succeed but are
    // discarded, and the message names the tvShareEmp id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
