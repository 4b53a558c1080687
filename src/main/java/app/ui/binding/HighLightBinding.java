/*
 * Binds a layout whose root is a HighLightLayout holding an icon and a title text. bind looks up
 * the icon, casts the root, then looks up the title, and builds the binding only when both
 * children exist. A missing child raises NullPointerException carrying its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalratix.fangyouquan.main.widget.highLight.HighLightLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

/** ViewBinding implementation for LayoutIds.s1. */
public final class HighLightBinding implements ViewBinding {
  @NonNull
  private final HighLightLayout rootView;

  @NonNull
  public final AppCompatImageView iconImage;

  /**
   * Refers to the same object as rootView: bind casts the root itself into this field, giving
   * public access to the root typed as HighLightLayout.
   */
  @NonNull
  public final HighLightLayout highLightLayout;

  @NonNull
  public final AppCompatTextView titleText;

  private HighLightBinding(@NonNull HighLightLayout rootView, @NonNull AppCompatImageView iconImage,
      @NonNull HighLightLayout highLightLayout, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.highLightLayout = highLightLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public HighLightLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HighLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HighLightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.s1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HighLightBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // The icon lookup runs before the root cast, so a missing icon is reported as
      // NullPointerException even if the root has the wrong type.
      id = ViewIds.M;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // No lookup is needed because the root itself is this view. A root of another class throws
      // ClassCastException here, after the icon was found but before the title is checked.
      HighLightLayout highLightLayout = (HighLightLayout) rootView;

      id = ViewIds.wk;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView is cast again, so both constructor arguments end up as the same instance.
      return new HighLightBinding((HighLightLayout) rootView, iconImage, highLightLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
