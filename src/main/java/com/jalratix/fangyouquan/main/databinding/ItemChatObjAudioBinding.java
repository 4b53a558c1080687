/*
 * Gives typed access to five views of the LayoutIds.inAudioType row, among them a FrameLayout
 * container, flAudio. bind looks up tvTimeShow, imgObjAvatar, flAudio, audioIcon and durationText
 * in that order and throws on the first one absent. Otherwise it passes them to the private
 * constructor. Both inflate overloads end in bind, and getRoot returns the LinearLayout root.
 */
package com.jalratix.fangyouquan.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
 * Binds LayoutIds.inAudioType: a LinearLayout root and the views the screen reads.
 */
public final class ItemChatObjAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvTimeShow;

  @NonNull
  public final AppCompatImageView imgObjAvatar;

  /**
   * Typed as FrameLayout, so a layout that puts another view class under flAudio fails in bind
   * with ClassCastException.
   */
  @NonNull
  public final FrameLayout flAudio;

  @NonNull
  public final AppCompatImageView audioIcon;

  @NonNull
  public final AppCompatTextView durationText;

  /**
   * The call in bind must list the parameters in this order. tvTimeShow and durationText share a
   * type, so a swap between them would compile and bind the wrong views.
   */
  private ItemChatObjAudioBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvTimeShow, @NonNull AppCompatImageView imgObjAvatar, @NonNull FrameLayout flAudio, @NonNull AppCompatImageView audioIcon, @NonNull AppCompatTextView durationText) {
    this.rootView = rootView;
    this.tvTimeShow = tvTimeShow;
    this.imgObjAvatar = imgObjAvatar;
    this.flAudio = flAudio;
    this.audioIcon = audioIcon;
    this.durationText = durationText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatObjAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's XML layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatObjAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below; a true flag with a null parent throws there.
    View root = inflater.inflate(LayoutIds.inAudioType, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatObjAudioBinding bind(@NonNull View rootView) {
    // Holds the id currently sought, so after a break the message names it.
    int id;
    // The return runs only if all five lookups succeed. For example, a missing flAudio leaves id
    // at flAudio, and audioIcon and durationText are not searched.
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

      id = ViewIds.flAudio;
      FrameLayout flAudio = ViewBindings.findChildViewById(rootView, id);
      if (flAudio == null) {
        break missingId;
      }

      id = ViewIds.audioIcon;
      AppCompatImageView audioIcon = ViewBindings.findChildViewById(rootView, id);
      if (audioIcon == null) {
        break missingId;
      }

      id = ViewIds.durationText;
      AppCompatTextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new ItemChatObjAudioBinding((LinearLayout) rootView, tvTimeShow, imgObjAvatar, flAudio, audioIcon, durationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as a NullPointerException carrying the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
