/*
 * Gives typed access to five views of the LayoutIds.outTextType row. bind finds tvTimeShow,
 * imgMeAvatar, contentText, statusIcon and tvIsRead in that order and throws on the first one
 * missing. Otherwise the private constructor keeps them in final fields. The inflate overloads
 * inflate and call bind, and getRoot returns the LinearLayout root.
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
 * Binds LayoutIds.outTextType: a LinearLayout root and the views the screen reads.
 */
public final class ItemChatMeTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvTimeShow;

  @NonNull
  public final AppCompatImageView imgMeAvatar;

  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final AppCompatImageView statusIcon;

  @NonNull
  public final AppCompatTextView tvIsRead;

  /**
   * Argument order must match the call in bind. tvTimeShow, contentText and tvIsRead share the
   * AppCompatTextView type, so a swap among them still compiles.
   */
  private ItemChatMeTextBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvTimeShow, @NonNull AppCompatImageView imgMeAvatar, @NonNull AppCompatTextView contentText, @NonNull AppCompatImageView statusIcon, @NonNull AppCompatTextView tvIsRead) {
    this.rootView = rootView;
    this.tvTimeShow = tvTimeShow;
    this.imgMeAvatar = imgMeAvatar;
    this.contentText = contentText;
    this.statusIcon = statusIcon;
    this.tvIsRead = tvIsRead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMeTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's XML layout_ attributes are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. addView below does the attaching and needs a
    // non-null parent when the flag is true.
    View root = inflater.inflate(LayoutIds.outTextType, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMeTextBinding bind(@NonNull View rootView) {
    // Left at the failing id after a break, which is how the message names the missing view.
    int id;
    // A null lookup breaks to the throw, skipping later lookups. For a layout without contentText,
    // statusIcon and tvIsRead are never searched.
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

      id = ViewIds.contentText;
      AppCompatTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = ViewIds.statusIcon;
      // A view under statusIcon of another class throws ClassCastException at this assignment.
      AppCompatImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = ViewIds.tvIsRead;
      AppCompatTextView tvIsRead = ViewBindings.findChildViewById(rootView, id);
      if (tvIsRead == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemChatMeTextBinding((LinearLayout) rootView, tvTimeShow, imgMeAvatar, contentText, statusIcon, tvIsRead);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
