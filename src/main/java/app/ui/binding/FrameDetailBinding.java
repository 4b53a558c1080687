/*
 * Binds a FrameLayout root and five children: a plain View under the divider id and four
 * AppCompatTextViews. The one-argument inflate calls the three-argument one with no parent; that
 * one expands frame_detail and hands the root to bind. bind looks up each id in order and
 * constructs the binding only when all are found, and otherwise throws a NullPointerException
 * naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class FrameDetailBinding implements ViewBinding {
  private final FrameLayout root;

  /**
   * Typed only as View, so any view class under the divider id passes the lookup.
   */
  public final View divider;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView priceText;

  public final AppCompatTextView actionText;

  private FrameDetailBinding(FrameLayout root, View divider, AppCompatTextView titleText,
      AppCompatTextView subtitleText, AppCompatTextView priceText, AppCompatTextView actionText) {
    this.root = root;
    this.divider = divider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.actionText = actionText;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static FrameDetailBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root is neither attached nor given layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  public static FrameDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.frame_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root even when it was just added to parent, because the inflater
    // was told not to attach.
    return bind(root);
  }

  public static FrameDetailBinding bind(View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.frame_detail_title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.frame_detail_subtitle_text;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.frame_detail_price_text;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // end_text is bound here as actionText, while RefreshListBinding3 binds the same id as
      // emptyText; each lookup searches only beneath its own rootView.
      id = ViewIds.end_text;
      AppCompatTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      return new FrameDetailBinding((FrameLayout) rootView, divider, titleText, subtitleText,
          priceText, actionText);
    }
    // The name is resolved only on failure; getResourceName throws Resources.NotFoundException
    // instead if the id does not belong to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
