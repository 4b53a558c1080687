/*
 * Binds a LinearLayout root holding a RecyclerView and three AppCompatTextViews. Instances come
 * only from bind, given a root inflated elsewhere; it finds item_list, list_header_text,
 * list_footer_text and list_count_text in that order and throws a NullPointerException naming the
 * first one absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class ListFooterBinding implements ViewBinding {
  private final LinearLayout root;

  /**
   * Resolved from ViewIds.item_list, the same id DetailPanelBinding uses for its list; each
   * binding searches only beneath its own root, so the two do not clash.
   */
  public final RecyclerView itemList;

  public final AppCompatTextView headerText;

  public final AppCompatTextView footerText;

  public final AppCompatTextView countText;

  private ListFooterBinding(LinearLayout root, RecyclerView itemList, AppCompatTextView headerText,
      AppCompatTextView footerText, AppCompatTextView countText) {
    this.root = root;
    this.itemList = itemList;
    this.headerText = headerText;
    this.footerText = footerText;
    this.countText = countText;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static ListFooterBinding bind(View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // With the list and the header both absent, the message names item_list, since it is looked up
    // first.
    missingId: {
      id = ViewIds.item_list;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = ViewIds.list_header_text;
      AppCompatTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = ViewIds.list_footer_text;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ViewIds.list_count_text;
      AppCompatTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // The LinearLayout cast runs after all four lookups, so a wrong root type shows up as
      // ClassCastException only when every child exists.
      return new ListFooterBinding((LinearLayout) rootView, itemList, headerText, footerText,
          countText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
