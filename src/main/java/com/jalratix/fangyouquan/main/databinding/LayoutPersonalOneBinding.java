/*
 * Binds layout_personal_one under a LinearLayout root to four text views. inflate builds the tree
 * and passes its root to bind, which resolves the ids in a fixed order and stops at the first one
 * absent.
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
 * Binds the personal page's first group: WeChat binding, phone (with the number) and favourites.
 */
public final class LayoutPersonalOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView textChangePhone;

  @NonNull
  public final AppCompatTextView textFavorites;

  @NonNull
  public final AppCompatTextView textWX;

  @NonNull
  public final AppCompatTextView valueThree;

  private LayoutPersonalOneBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView textChangePhone, @NonNull AppCompatTextView textFavorites,
      @NonNull AppCompatTextView textWX, @NonNull AppCompatTextView valueThree) {
    this.rootView = rootView;
    this.textChangePhone = textChangePhone;
    this.textFavorites = textFavorites;
    this.textWX = textWX;
    this.valueThree = valueThree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonalOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPersonalOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; a true attachToParent needs a non-null parent for the
    // addView below.
    View root = inflater.inflate(LayoutIds.layout_personal_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPersonalOneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids and field names differ throughout: textWX comes from wechat_bind, textChangePhone from
      // phone_change and textFavorites from my_favorites. Only valueThree shares its id's name.
      id = ViewIds.wechat_bind;
      AppCompatTextView textWX = ViewBindings.findChildViewById(rootView, id);
      if (textWX == null) {
        break missingId;
      }

      id = ViewIds.phone_change;
      AppCompatTextView textChangePhone = ViewBindings.findChildViewById(rootView, id);
      if (textChangePhone == null) {
        break missingId;
      }

      id = ViewIds.my_favorites;
      AppCompatTextView textFavorites = ViewBindings.findChildViewById(rootView, id);
      if (textFavorites == null) {
        break missingId;
      }

      // valueThree is looked up last, so it is reported missing only when the three ids above were
      // all found.
      id = ViewIds.valueThree;
      AppCompatTextView valueThree = ViewBindings.findChildViewById(rootView, id);
      if (valueThree == null) {
        break missingId;
      }

      // The constructor takes the views in alphabetical field order, not lookup order, so match
      // the arguments by name.
      return new LayoutPersonalOneBinding((LinearLayout) rootView, textChangePhone, textFavorites,
          textWX, valueThree);
    }
    // getResourceName turns the int id into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
