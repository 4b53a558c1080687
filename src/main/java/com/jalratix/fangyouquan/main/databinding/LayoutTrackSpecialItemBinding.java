/*
 * Binds layout_track_special_item, a LinearLayout with three required text views for a date, a
 * duration and content. inflate builds the view tree and defers to bind, which checks the three
 * ids in field order and builds the binding only when all are found.
 */
package com.jalratix.fangyouquan.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Binds LayoutIds.layout_track_special_item: a LinearLayout root and the views the screen reads.
 */
public final class LayoutTrackSpecialItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView durationText;

  @NonNull
  public final AppCompatTextView contentText;

  private LayoutTrackSpecialItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView dateText, @NonNull AppCompatTextView durationText, @NonNull AppCompatTextView contentText) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.durationText = durationText;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTrackSpecialItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are dropped; list rows usually need the
    // three-argument form, with the list as parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTrackSpecialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null if attachToParent is true, since attaching goes through addView.
    View root = inflater.inflate(LayoutIds.layout_track_special_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTrackSpecialItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each null check break to one shared throw while id still holds the
    // id of the view that failed.
    missingId: {
      id = ViewIds.date_text;
      AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = ViewIds.duration_text;
      AppCompatTextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = ViewIds.content_text;
      AppCompatTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a LinearLayout.
      return new LayoutTrackSpecialItemBinding((LinearLayout) rootView, dateText, durationText, contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
