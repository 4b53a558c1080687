/*
 * Gives typed access to one item_my_thematic_house row: its LinearLayout root, the nested card
 * binding and eight text views. Both inflate overloads inflate the layout and hand the root to
 * bind. bind can also be called on a view inflated elsewhere. It looks up each required child in a
 * fixed order and throws on the first one that is absent, naming it by resource name. An instance
 * only holds these references, and every field is non-null once bind returns.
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
 * Binds LayoutIds.item_my_thematic_house: one thematic house of mine with its counts and actions.
 * The row's controls carry the ids MyThematicHouseFragment's switch reads: tvShare is the 编辑 view (editSubject),
 * tvDetail the 删除 one (deleteSubject) and tvShareToggle the 停止分享 / 恢复分享 one (onlineStatus).
 */
public final class ItemMyThematicHouseBinding implements ViewBinding {
  /**
   * The inflated root itself; getRoot returns it, and it is the view a caller places in a list or
   * parent.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for the included card, built from the child with ViewIds.cardItem rather than
   * a plain view reference.
   */
  @NonNull
  public final CardItemBinding2 cardItem;

  @NonNull
  public final AppCompatTextView textTip;

  @NonNull
  public final AppCompatTextView tvBrowseCount;

  @NonNull
  public final AppCompatTextView tvDetail;

  @NonNull
  public final AppCompatTextView tvShare;

  @NonNull
  public final AppCompatTextView tvShareBrowseCount;

  @NonNull
  public final AppCompatTextView tvShareCount;

  @NonNull
  public final AppCompatTextView tvShareSignCount;

  @NonNull
  public final AppCompatTextView tvShareToggle;

  /**
   * Private, so instances come only from bind, which has already checked every argument; arguments
   * follow field declaration order, not lookup order.
   */
  private ItemMyThematicHouseBinding(@NonNull LinearLayout rootView, @NonNull CardItemBinding2 cardItem,
      @NonNull AppCompatTextView textTip, @NonNull AppCompatTextView tvBrowseCount,
      @NonNull AppCompatTextView tvDetail, @NonNull AppCompatTextView tvShare,
      @NonNull AppCompatTextView tvShareBrowseCount, @NonNull AppCompatTextView tvShareCount,
      @NonNull AppCompatTextView tvShareSignCount, @NonNull AppCompatTextView tvShareToggle) {
    this.rootView = rootView;
    this.cardItem = cardItem;
    this.textTip = textTip;
    this.tvBrowseCount = tvBrowseCount;
    this.tvDetail = tvDetail;
    this.tvShare = tvShare;
    this.tvShareBrowseCount = tvShareBrowseCount;
    this.tvShareCount = tvShareCount;
    this.tvShareSignCount = tvShareSignCount;
    this.tvShareToggle = tvShareToggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyThematicHouseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false, so the root gets layout params from
   * that parent without being attached. When attachToParent is true the root is added afterwards,
   * which needs a non-null parent.
   */
  @NonNull
  public static ItemMyThematicHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_my_thematic_house, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyThematicHouseBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out of this labeled block leaves id at the
    // missing view. For example, if editSubject is absent, the later lookups never run and the
    // message names editSubject.
    missingId: {
      id = ViewIds.cardItem;
      View cardItem_view = ViewBindings.findChildViewById(rootView, id);
      if (cardItem_view == null) {
        break missingId;
      }
      // The card child is bound through CardItemBinding2 before any of the remaining ids are
      // searched.
      CardItemBinding2 cardItem = CardItemBinding2.bind(cardItem_view);

      // Field names do not match the ids: tvShare comes from editSubject, tvDetail from
      // deleteSubject and tvShareToggle from onlineStatus. Code that matches on view id must use
      // these ids.
      id = ViewIds.editSubject;
      AppCompatTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = ViewIds.deleteSubject;
      AppCompatTextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = ViewIds.onlineStatus;
      AppCompatTextView tvShareToggle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareToggle == null) {
        break missingId;
      }

      id = ViewIds.textTip;
      AppCompatTextView textTip = ViewBindings.findChildViewById(rootView, id);
      if (textTip == null) {
        break missingId;
      }

      id = ViewIds.tvShareCount;
      AppCompatTextView tvShareCount = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCount == null) {
        break missingId;
      }

      id = ViewIds.tvShareBrowseCount;
      AppCompatTextView tvShareBrowseCount = ViewBindings.findChildViewById(rootView, id);
      if (tvShareBrowseCount == null) {
        break missingId;
      }

      id = ViewIds.tvBrowseCount;
      AppCompatTextView tvBrowseCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBrowseCount == null) {
        break missingId;
      }

      id = ViewIds.tvShareSignCount;
      AppCompatTextView tvShareSignCount = ViewBindings.findChildViewById(rootView, id);
      if (tvShareSignCount == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemMyThematicHouseBinding((LinearLayout) rootView, cardItem, textTip,
          tvBrowseCount, tvDetail, tvShare, tvShareBrowseCount, tvShareCount, tvShareSignCount,
          tvShareToggle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
