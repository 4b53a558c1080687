/*
 * Gives typed access to seven views of the LayoutIds.outLocationType row. bind searches for
 * tvTimeShow, imgMeAvatar, nameText, priceText, aMapView, imgSendStatus and tvIsRead in that
 * order. The first one not found ends the search with an exception; otherwise the private
 * constructor stores all seven in final fields. Both inflate overloads build the tree and delegate
 * to bind, and getRoot returns the LinearLayout it was built from.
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
 * Binds LayoutIds.outLocationType: a LinearLayout root and the views the screen reads.
 */
public final class ItemChatMeMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvTimeShow;

  @NonNull
  public final AppCompatImageView imgMeAvatar;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView priceText;

  /**
   * Declared as AppCompatImageView, so only image methods are available on it through this
   * binding.
   */
  @NonNull
  public final AppCompatImageView aMapView;

  @NonNull
  public final AppCompatImageView imgSendStatus;

  @NonNull
  public final AppCompatTextView tvIsRead;

  /**
   * nameText and priceText are adjacent AppCompatTextView parameters, and aMapView and
   * imgSendStatus are adjacent image parameters. A swap in the call from bind compiles yet binds
   * the wrong views.
   */
  private ItemChatMeMapBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvTimeShow, @NonNull AppCompatImageView imgMeAvatar, @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView priceText, @NonNull AppCompatImageView aMapView, @NonNull AppCompatImageView imgSendStatus, @NonNull AppCompatTextView tvIsRead) {
    this.rootView = rootView;
    this.tvTimeShow = tvTimeShow;
    this.imgMeAvatar = imgMeAvatar;
    this.nameText = nameText;
    this.priceText = priceText;
    this.aMapView = aMapView;
    this.imgSendStatus = imgSendStatus;
    this.tvIsRead = tvIsRead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMeMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout_ attributes give no layout params. List rows should
    // use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMeMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater; a true flag with a null
    // parent throws there.
    View root = inflater.inflate(LayoutIds.outLocationType, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMeMapBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the message after the block reports it.
    int id;
    // Labeled block: a null lookup breaks to the throw and skips the rest. The return is reached
    // only when all seven views are found.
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

      id = ViewIds.nameText;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ViewIds.priceText;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // A view under aMapView that is not an AppCompatImageView throws ClassCastException here
      // rather than reaching the missing-view message.
      id = ViewIds.aMapView;
      AppCompatImageView aMapView = ViewBindings.findChildViewById(rootView, id);
      if (aMapView == null) {
        break missingId;
      }

      id = ViewIds.imgSendStatus;
      AppCompatImageView imgSendStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgSendStatus == null) {
        break missingId;
      }

      id = ViewIds.tvIsRead;
      AppCompatTextView tvIsRead = ViewBindings.findChildViewById(rootView, id);
      if (tvIsRead == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new ItemChatMeMapBinding((LinearLayout) rootView, tvTimeShow, imgMeAvatar, nameText, priceText, aMapView, imgSendStatus, tvIsRead);
    }
    // Example: if the first six views exist but tvIsRead does not, id is left at tvIsRead and the
    // NullPointerException message ends with id/tvIsRead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
