/*
 * Binds a LinearLayout root holding a toolbar, one summary section and five item sections, each
 * section an included layout. bind finds each section's root by its own id, then hands that root
 * to ShareTokeTotalBinding or ShareTokeItemBinding, which resolves the section's children. Because
 * the five item sections reuse the same child ids, searching inside each section's root keeps
 * their views apart. Any missing view, outer or inner, ends in an exception naming it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Binds LayoutIds.share_toke: the toolbar, the share summary and one section per kind of content.
 */
public final class ShareTokeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShareTokeItemBinding shareCards;

  @NonNull
  public final ShareTokeItemBinding shareEstate;

  @NonNull
  public final ShareTokeItemBinding shareHouse;

  @NonNull
  public final ShareTokeItemBinding shareNews;

  @NonNull
  public final ShareTokeItemBinding shareSpecial;

  @NonNull
  public final ShareTokeTotalBinding shareTotal;

  @NonNull
  public final Toolbar toolbar;

  private ShareTokeBinding(@NonNull LinearLayout rootView, @NonNull ShareTokeItemBinding shareCards,
      @NonNull ShareTokeItemBinding shareEstate, @NonNull ShareTokeItemBinding shareHouse, @NonNull ShareTokeItemBinding shareNews,
      @NonNull ShareTokeItemBinding shareSpecial, @NonNull ShareTokeTotalBinding shareTotal, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.shareCards = shareCards;
    this.shareEstate = shareEstate;
    this.shareHouse = shareHouse;
    this.shareNews = shareNews;
    this.shareSpecial = shareSpecial;
    this.shareTotal = shareTotal;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareTokeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareTokeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Builds layout params for parent without attaching the root; attachToParent true adds it
    // afterwards and then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.share_toke, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareTokeBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id of the lookup in progress, so a break leaves it on the missing one.
    missingId: {
      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.shareTotal;
      View shareTotal_view = ViewBindings.findChildViewById(rootView, id);
      if (shareTotal_view == null) {
        break missingId;
      }
      // A section root found here can still fail inside ShareTokeTotalBinding.bind, whose message
      // names the inner id tvShareTotal, not shareTotal.
      ShareTokeTotalBinding shareTotal = ShareTokeTotalBinding.bind(shareTotal_view);

      id = ViewIds.shareEstate;
      View shareEstate_view = ViewBindings.findChildViewById(rootView, id);
      if (shareEstate_view == null) {
        break missingId;
      }
      // Item sections are bound in the order estate, house, news, cards, special. Constructor
      // arguments follow another order, and all five share one type, so a swap would compile.
      ShareTokeItemBinding shareEstate = ShareTokeItemBinding.bind(shareEstate_view);

      id = ViewIds.shareHouse;
      View shareHouse_view = ViewBindings.findChildViewById(rootView, id);
      if (shareHouse_view == null) {
        break missingId;
      }
      ShareTokeItemBinding shareHouse = ShareTokeItemBinding.bind(shareHouse_view);

      id = ViewIds.shareNews;
      View shareNews_view = ViewBindings.findChildViewById(rootView, id);
      if (shareNews_view == null) {
        break missingId;
      }
      ShareTokeItemBinding shareNews = ShareTokeItemBinding.bind(shareNews_view);

      id = ViewIds.shareCards;
      View shareCards_view = ViewBindings.findChildViewById(rootView, id);
      if (shareCards_view == null) {
        break missingId;
      }
      ShareTokeItemBinding shareCards = ShareTokeItemBinding.bind(shareCards_view);

      id = ViewIds.shareSpecial;
      View shareSpecial_view = ViewBindings.findChildViewById(rootView, id);
      if (shareSpecial_view == null) {
        break missingId;
      }
      ShareTokeItemBinding shareSpecial = ShareTokeItemBinding.bind(shareSpecial_view);

      return new ShareTokeBinding((LinearLayout) rootView, shareCards, shareEstate, shareHouse,
          shareNews, shareSpecial, shareTotal, toolbar);
    }
    // Only a missing outer id reaches here; failures inside a section throw from that section's
    // own bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
