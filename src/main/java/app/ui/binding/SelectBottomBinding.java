/*
 * Holds the select_bottom layout's three text views, tvSelectedCount, tvCount and tvSure, under a
 * LinearLayout root. inflate builds the layout and calls bind. bind finds each view by its ViewIds
 * entry in that order and either returns the binding or throws naming the first id that was not
 * found.
 */
package app.ui.binding;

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
 * Binds LayoutIds.select_bottom: a LinearLayout root and the views the screen reads.
 */
public final class SelectBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvSelectedCount;

  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final AppCompatTextView tvSure;

  /**
   * All three arguments share a type, so their position is the only thing tying each field to its
   * view. bind passes them in the same order it looked them up.
   */
  private SelectBottomBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvSelectedCount, @NonNull AppCompatTextView tvCount, @NonNull AppCompatTextView tvSure) {
    this.rootView = rootView;
    this.tvSelectedCount = tvSelectedCount;
    this.tvCount = tvCount;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it supplies layout params for the root, even though attaching is done
    // by the addView below and only when attachToParent is true.
    View root = inflater.inflate(LayoutIds.select_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.tvSelectedCount;
      AppCompatTextView tvSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCount == null) {
        break missingId;
      }

      id = ViewIds.tvCount;
      AppCompatTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = ViewIds.tvSure;
      AppCompatTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      return new SelectBottomBinding((LinearLayout) rootView, tvSelectedCount, tvCount, tvSure);
    }
    // Reached only by a break, that is, when a required child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
