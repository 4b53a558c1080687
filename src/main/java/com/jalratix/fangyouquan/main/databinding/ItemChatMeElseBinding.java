/*
 * Gives typed access to three views of the LayoutIds.outOtherType row. bind resolves tvTimeShow,
 * imgMeAvatar and titleText in that order and passes them to the private constructor. Both inflate
 * overloads end in bind, and getRoot returns the LinearLayout that bind was given.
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
 * Binds LayoutIds.outOtherType: a LinearLayout root and the views the screen reads.
 */
public final class ItemChatMeElseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvTimeShow;

  @NonNull
  public final AppCompatImageView imgMeAvatar;

  @NonNull
  public final AppCompatTextView titleText;

  private ItemChatMeElseBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvTimeShow, @NonNull AppCompatImageView imgMeAvatar, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.tvTimeShow = tvTimeShow;
    this.imgMeAvatar = imgMeAvatar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMeElseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into layout params.
    // A row placed in a list should come from the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMeElseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. Attaching happens through addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.outOtherType, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMeElseBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // The first null result breaks to the throw and skips the remaining lookups. For a layout
    // lacking imgMeAvatar, titleText is never searched and the message names imgMeAvatar.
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

      id = ViewIds.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root class throws ClassCastException.
      return new ItemChatMeElseBinding((LinearLayout) rootView, tvTimeShow, imgMeAvatar, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name of the missing id becomes the NullPointerException message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
