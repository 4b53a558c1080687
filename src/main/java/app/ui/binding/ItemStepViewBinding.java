/*
 * Wraps an item_step_view row: a LinearLayout root with one image view and two text views. The
 * inflate overloads inflate the layout and call bind. bind finds avatar, nameText and subtitleText
 * in that order and throws on the first absent one, naming its id.
 */
package app.ui.binding;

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
 * Binds LayoutIds.item_step_view: one registration step, its icon and texts.
 */
public final class ItemStepViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from ViewIds.avatar and typed as an image view.
   */
  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView subtitleText;

  private ItemStepViewBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView avatar,
      @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStepViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent lends layout params during inflation. attachToParent true adds the root afterwards,
   * which needs a non-null parent.
   */
  @NonNull
  public static ItemStepViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_step_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStepViewBinding bind(@NonNull View rootView) {
    int id;
    // Each id is recorded before its lookup. If nameText is absent, the break leaves id at
    // ViewIds.nameText and subtitleText is never searched.
    missingId: {
      id = ViewIds.avatar;
      AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.nameText;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ViewIds.subtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; argument order matches both field and lookup order.
      return new ItemStepViewBinding((LinearLayout) rootView, avatar, nameText, subtitleText);
    }
    // Only reached via the break; the message names the first missing child by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
