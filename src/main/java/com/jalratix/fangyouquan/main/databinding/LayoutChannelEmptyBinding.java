/*
 * Binds the layout_channel_empty layout: one required view, actionView, under a LinearLayout root.
 * The binding comes either from inflate, which passes the fresh root to bind, or from bind on an
 * existing root.
 */
package com.jalratix.fangyouquan.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * The empty channel customer list: its root and the action view the empty-row holder makes
 * clickable.
 */
public final class LayoutChannelEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView actionView;

  private LayoutChannelEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView actionView) {
    this.rootView = rootView;
    this.actionView = actionView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChannelEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChannelEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.layout_channel_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChannelEmptyBinding bind(@NonNull View rootView) {
    // With a single view there is no labelled block: a missing actionView throws at once, and the
    // message names the resource through getResourceName.
    int id = ViewIds.actionView;
    AppCompatTextView actionView = ViewBindings.findChildViewById(rootView, id);
    if (actionView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the root of the layout is not a LinearLayout.
    return new LayoutChannelEmptyBinding((LinearLayout) rootView, actionView);
  }
}
