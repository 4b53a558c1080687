/*
 * Gives typed access to five views of the LayoutIds.inLocationType row. bind finds tvTimeShow,
 * imgObjAvatar, addressTitle, addressDetail and aMapView in that order and throws on the first one
 * absent. Otherwise it stores them through the private constructor. The inflate overloads create
 * the tree and call bind, and getRoot returns the LinearLayout root.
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
 * Binds LayoutIds.inLocationType: a LinearLayout root and the views the screen reads.
 */
public final class ItemChatObjMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvTimeShow;

  @NonNull
  public final AppCompatImageView imgObjAvatar;

  @NonNull
  public final AppCompatTextView addressTitle;

  @NonNull
  public final AppCompatTextView addressDetail;

  /**
   * An AppCompatImageView, so only image methods apply through this binding.
   */
  @NonNull
  public final AppCompatImageView aMapView;

  /**
   * addressTitle and addressDetail are adjacent AppCompatTextView parameters. Swapping them in the
   * call from bind compiles yet shows each text in the other's view.
   */
  private ItemChatObjMapBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvTimeShow, @NonNull AppCompatImageView imgObjAvatar, @NonNull AppCompatTextView addressTitle, @NonNull AppCompatTextView addressDetail, @NonNull AppCompatImageView aMapView) {
    this.rootView = rootView;
    this.tvTimeShow = tvTimeShow;
    this.imgObjAvatar = imgObjAvatar;
    this.addressTitle = addressTitle;
    this.addressDetail = addressDetail;
    this.aMapView = aMapView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatObjMapBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's XML layout_ attributes are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatObjMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. addView below does the attaching and needs a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.inLocationType, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatObjMapBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup, so the message can name the first missing view.
    int id;
    // A null result breaks to the throw. For a layout lacking addressTitle, addressDetail and
    // aMapView are never searched.
    missingId: {
      id = ViewIds.tvTimeShow;
      AppCompatTextView tvTimeShow = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeShow == null) {
        break missingId;
      }

      id = ViewIds.imgObjAvatar;
      AppCompatImageView imgObjAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgObjAvatar == null) {
        break missingId;
      }

      id = ViewIds.addressTitle;
      AppCompatTextView addressTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressTitle == null) {
        break missingId;
      }

      id = ViewIds.addressDetail;
      AppCompatTextView addressDetail = ViewBindings.findChildViewById(rootView, id);
      if (addressDetail == null) {
        break missingId;
      }

      id = ViewIds.aMapView;
      // A view under aMapView of another class throws ClassCastException here instead of producing
      // the missing-view message.
      AppCompatImageView aMapView = ViewBindings.findChildViewById(rootView, id);
      if (aMapView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new ItemChatObjMapBinding((LinearLayout) rootView, tvTimeShow, imgObjAvatar, addressTitle, addressDetail, aMapView);
    }
    // getResourceName throws Resources.NotFoundException for an id these resources do not contain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
