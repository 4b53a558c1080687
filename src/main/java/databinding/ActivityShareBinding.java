/*
 * Inflates the share screen's layout, or wraps a tree that already exists, and keeps typed
 * references to its views so callers skip repeated id lookups. Both inflate methods build the tree
 * and pass its root to bind. bind resolves six required ids in a fixed order and calls the private
 * constructor only when all of them are found, so a partly filled binding is never returned.
 * Fields are final and are set once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalratix.fangyouquan.main.widget.dropmenu.DropMenuContainer;
import com.jalratix.fangyouquan.main.widget.dropmenu.MenuTabView2;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Binds LayoutIds.activity_share: a LinearLayout root and the views the screen reads.
 */
public final class ActivityShareBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to LinearLayout, so a root of any other type
   * throws ClassCastException before this field is set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvCustomerDynamic;

  @NonNull
  public final AppCompatTextView tvShareDynamic;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final MenuTabView2 tabView;

  @NonNull
  public final SwitchCompat shareSwitch;

  @NonNull
  public final DropMenuContainer dropMenu;

  private ActivityShareBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvCustomerDynamic, @NonNull AppCompatTextView tvShareDynamic, @NonNull LinearLayout layout, @NonNull MenuTabView2 tabView, @NonNull SwitchCompat shareSwitch, @NonNull DropMenuContainer dropMenu) {
    this.rootView = rootView;
    this.tvCustomerDynamic = tvCustomerDynamic;
    this.tvShareDynamic = tvShareDynamic;
    this.layout = layout;
    this.tabView = tabView;
    this.shareSwitch = shareSwitch;
    this.dropMenu = dropMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToParent false, so the returned root is not added to any view
    // group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true: parent only supplies
    // the root's layout params, and attaching by hand keeps the inflated root as the value handed
    // to bind. attachToParent true needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(LayoutIds.activity_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id tried last, so a null lookup that breaks out of this labeled block
    // leaves id naming the missing view. For example, with tv_customer_dynamic present and
    // tv_share_dynamic absent, the second lookup breaks out and the message names
    // tv_share_dynamic.
    missingId: {
      id = ViewIds.tv_customer_dynamic;
      AppCompatTextView tvCustomerDynamic = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerDynamic == null) {
        break missingId;
      }

      id = ViewIds.tv_share_dynamic;
      AppCompatTextView tvShareDynamic = ViewBindings.findChildViewById(rootView, id);
      if (tvShareDynamic == null) {
        break missingId;
      }

      id = ViewIds.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = ViewIds.tab_view;
      MenuTabView2 tabView = ViewBindings.findChildViewById(rootView, id);
      if (tabView == null) {
        break missingId;
      }

      id = ViewIds.share_switch;
      SwitchCompat shareSwitch = ViewBindings.findChildViewById(rootView, id);
      if (shareSwitch == null) {
        break missingId;
      }

      id = ViewIds.drop_menu;
      DropMenuContainer dropMenu = ViewBindings.findChildViewById(rootView, id);
      if (dropMenu == null) {
        break missingId;
      }

      return new ActivityShareBinding((LinearLayout) rootView, tvCustomerDynamic, tvShareDynamic, layout, tabView, shareSwitch, dropMenu);
    }
    // getResourceName turns the int id into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
