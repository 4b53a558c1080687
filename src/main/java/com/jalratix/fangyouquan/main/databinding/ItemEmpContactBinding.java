/*
 * Binds one contact row: inflate builds it, and bind resolves the icon, name, company, mobile and
 * chat views by id and hands them to the private constructor. A missing view aborts with an
 * exception naming its id. Instances are immutable once built.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Binds LayoutIds.item_emp_contact: one contact with avatar, name, company,
     the mobile to dial and the
 * chat entry.
 */
public final class ItemEmpContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageIcon;

  @NonNull
  public final AppCompatTextView textChat;

  @NonNull
  public final AppCompatTextView textCompany;

  @NonNull
  public final AppCompatTextView textMobile;

  @NonNull
  public final AppCompatTextView textName;

  /**
   * The parameters run in alphabetical order of the field names. bind looks them up in a different
   * order, so arguments must be matched by name, not position.
   */
  private ItemEmpContactBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageIcon, @NonNull AppCompatTextView textChat,
      @NonNull AppCompatTextView textCompany, @NonNull AppCompatTextView textMobile,
      @NonNull AppCompatTextView textName) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.textChat = textChat;
    this.textCompany = textCompany;
    this.textMobile = textMobile;
    this.textName = textName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmpContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it; otherwise
   * the view is only given parent-derived layout params.
   */
  @NonNull
  public static ItemEmpContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_emp_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks image_icon, text_name, text_company, text_mobile, then text_chat. If two are missing,
   * the exception reports the earlier one in this sequence.
   */
  @NonNull
  public static ItemEmpContactBinding bind(@NonNull View rootView) {
    // Holds the id last tried, so after a break it names the view that was absent.
    int id;
    missingId: {
      id = ViewIds.image_icon;
      AppCompatImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = ViewIds.text_name;
      AppCompatTextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = ViewIds.text_company;
      AppCompatTextView textCompany = ViewBindings.findChildViewById(rootView, id);
      if (textCompany == null) {
        break missingId;
      }

      id = ViewIds.text_mobile;
      AppCompatTextView textMobile = ViewBindings.findChildViewById(rootView, id);
      if (textMobile == null) {
        break missingId;
      }

      id = ViewIds.text_chat;
      AppCompatTextView textChat = ViewBindings.findChildViewById(rootView, id);
      if (textChat == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ItemEmpContactBinding((LinearLayout) rootView, imageIcon, textChat, textCompany,
          textMobile, textName);
    }
    // Converts the id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
