/*
 * Gives typed access to five views of the LayoutIds.outImageType row. bind looks up tvTimeShow,
 * imgMeAvatar, contentImage, statusImage and tvIsRead in that order and stops at the first one
 * absent. Otherwise it passes all five to the private constructor. The inflate overloads create
 * the tree and delegate to bind, and getRoot returns the LinearLayout root that bind was given.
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
 * Binds LayoutIds.outImageType: a LinearLayout root and the views the screen reads.
 */
public final class ItemChatMeImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvTimeShow;

  @NonNull
  public final AppCompatImageView imgMeAvatar;

  @NonNull
  public final AppCompatImageView contentImage;

  @NonNull
  public final AppCompatImageView statusImage;

  @NonNull
  public final AppCompatTextView tvIsRead;

  /**
   * There are three adjacent AppCompatImageView parameters. Swapping imgMeAvatar, contentImage or
   * statusImage in the call from bind still compiles but binds the wrong views.
   */
  private ItemChatMeImgBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvTimeShow, @NonNull AppCompatImageView imgMeAvatar, @NonNull AppCompatImageView contentImage, @NonNull AppCompatImageView statusImage, @NonNull AppCompatTextView tvIsRead) {
    this.rootView = rootView;
    this.tvTimeShow = tvTimeShow;
    this.imgMeAvatar = imgMeAvatar;
    this.contentImage = contentImage;
    this.statusImage = statusImage;
    this.tvIsRead = tvIsRead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMeImgBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's XML layout_ attributes produce no layout params. List rows should
    // use the overload that takes a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMeImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView rather than by the inflater, so a true flag with a null
    // parent throws there.
    View root = inflater.inflate(LayoutIds.outImageType, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMeImgBinding bind(@NonNull View rootView) {
    // Keeps the id being searched, so the message after the block names the first missing view.
    int id;
    // Every lookup must succeed for the return to run; a null result breaks straight to the throw.
    missingId: {
      id = ViewIds.tvTimeShow;
      AppCompatTextView tvTimeShow = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeShow == null) {
        break missingId;
      }

      id = ViewIds.imgMeAvatar;
      AppCompatImageView imgMeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgMeAvatar == null) {
        break missingId;
      }

      id = ViewIds.contentImage;
      // The generic result is cast to AppCompatImageView, so a view of another class under
      // contentImage throws ClassCastException instead of breaking.
      AppCompatImageView contentImage = ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      id = ViewIds.statusImage;
      AppCompatImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = ViewIds.tvIsRead;
      AppCompatTextView tvIsRead = ViewBindings.findChildViewById(rootView, id);
      if (tvIsRead == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new ItemChatMeImgBinding((LinearLayout) rootView, tvTimeShow, imgMeAvatar, contentImage, statusImage, tvIsRead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For a layout without statusImage, the message ends with id/statusImage, because the lookups
    // before it succeeded and id was left there.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
