/*
 * Holds typed references to the twelve child views of a panel whose root is a ConstraintLayout, so
 * callers reach them as public final fields instead of calling findViewById. Callers either go
 * through inflate, which expands the detail_panel layout and ends in bind, or pass an already
 * inflated root straight to bind. bind resolves every child before it builds the object, so a
 * returned binding never has a null field, and any absent id aborts with a NullPointerException
 * carrying that id's resource name. Six ids come from ViewIds and six from an R.id class.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class DetailPanelBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final Guideline guideline;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView priceText;

  public final AppCompatTextView dateText;

  public final AppCompatTextView statusText;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final AppCompatTextView descriptionText;

  public final RecyclerView itemList;

  public final AppCompatTextView footerText;

  public final AppCompatTextView actionText;

  /**
   * Private, so bind is the only caller and every argument has already passed its null check.
   */
  private DetailPanelBinding(ConstraintLayout root, Guideline guideline,
      AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView priceText,
      AppCompatTextView dateText, AppCompatTextView statusText, ImageView leftIcon,
      ImageView rightIcon, AppCompatTextView descriptionText, RecyclerView itemList,
      AppCompatTextView footerText, AppCompatTextView actionText) {
    this.root = root;
    this.guideline = guideline;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.descriptionText = descriptionText;
    this.itemList = itemList;
    this.footerText = footerText;
    this.actionText = actionText;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the root without
   * casting.
   */
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * When attachToParent is true the parent must be non-null, because parent.addView is then called
   * on it.
   */
  public static DetailPanelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false stops the inflater from attaching and from returning the parent; a non-null
    // parent still supplies the root's layout params, so sizes declared in the layout are kept.
    View root = inflater.inflate(LayoutIds.detail_panel, parent, false);
    if (attachToParent) {
      // Attaching here rather than inside inflate keeps root as the panel itself, which is the
      // view bind needs to start from.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the panel root: findChildViewById searches only the root's descendants, so an
   * id on the root itself is not matched, and the final cast needs a ConstraintLayout.
   */
  public static DetailPanelBinding bind(View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // A break leaves this block and skips the constructor call, with id still set to the lookup
    // that failed; for example, if dateText is absent, guideline through priceText are found and
    // the message names detail_date_text.
    missingId: {
      id = ViewIds.detail_guideline;
      // findChildViewById is generic, so the result is cast to the variable's type at this
      // assignment; a view of another class under this id throws ClassCastException rather than
      // reaching the null check.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ViewIds.detail_title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.detail_subtitle_text;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.detail_price_text;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ViewIds.detail_date_text;
      AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = com.jalratix.fangyouquan.R.id.tv_update_report;
      AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The actions carry the ids CustomerFragment's row handler tells apart (tv_update_report,
      // tv_talk, tv_referral_docker, tv_visit_comment, tv_visit_docker, tv_take_look).
      // Both icons are read as ImageView, so any ImageView subclass in the layout also passes.
      id = com.jalratix.fangyouquan.R.id.tv_talk;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = com.jalratix.fangyouquan.R.id.tv_referral_docker;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = com.jalratix.fangyouquan.R.id.tv_visit_comment;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = ViewIds.item_list;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = com.jalratix.fangyouquan.R.id.tv_visit_docker;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = com.jalratix.fangyouquan.R.id.tv_take_look;
      AppCompatTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // The root cast runs only after all twelve lookups succeed, so a missing child is reported
      // before a root of the wrong type is.
      return new DetailPanelBinding((ConstraintLayout) rootView, guideline, titleText, subtitleText,
          priceText, dateText, statusText, leftIcon, rightIcon, descriptionText, itemList,
          footerText, actionText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; it
    // throws Resources.NotFoundException instead if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
