/*
 * Gives typed access to three views of the LayoutIds.inImageType row. bind finds tvTimeShow,
 * imgObjAvatar and badge in that order and throws on the first one missing. Otherwise it hands
 * them to the private constructor. Both inflate overloads delegate to bind, and getRoot returns
 * the LinearLayout root.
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
 * Binds LayoutIds.inImageType: a LinearLayout root and the views the screen reads.
 */
public final class ItemChatObjImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvTimeShow;

  @NonNull
  public final AppCompatImageView imgObjAvatar;

  @NonNull
  public final AppCompatImageView badge;

  /**
   * imgObjAvatar and badge are both AppCompatImageView, so swapping them in the call from bind
   * compiles but crosses the fields.
   */
  private ItemChatObjImgBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvTimeShow, @NonNull AppCompatImageView imgObjAvatar, @NonNull AppCompatImageView badge) {
    this.rootView = rootView;
    this.tvTimeShow = tvTimeShow;
    this.imgObjAvatar = imgObjAvatar;
    this.badge = badge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatObjImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout_ attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatObjImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is acted on through addView below, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.inImageType, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatObjImgBinding bind(@NonNull View rootView) {
    // Left at the failing id after a break, so the message names the missing view.
    int id;
    // Each null lookup breaks to the throw; the return is reached only when all three views are
    // found.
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

      id = ViewIds.badge;
      AppCompatImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new ItemChatObjImgBinding((LinearLayout) rootView, tvTimeShow, imgObjAvatar, badge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For a layout without badge, the message ends with id/badge.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
