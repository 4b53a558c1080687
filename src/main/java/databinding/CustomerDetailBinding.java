/*
 * Wraps an inflated customer-detail layout so a screen reads its toolbar, FlexTagLayout and tab
 * list as fields. Instances come only from bind, which the inflate methods call once the layout
 * exists. bind returns only after all three children are found, so none of the fields is null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalratix.fangyouquan.main.widget.FlexTagLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Binds LayoutIds.customer_detail: a LinearLayout root and the views the screen reads.
 */
public final class CustomerDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FlexTagLayout flexTag;

  @NonNull
  public final RecyclerView tabList;

  private CustomerDetailBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull FlexTagLayout flexTag, @NonNull RecyclerView tabList) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.flexTag = flexTag;
    this.tabList = tabList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without being attached even when a parent is given. Attaching is a
    // separate addView call, so it happens only when requested, and it needs parent to be
    // non-null.
    View root = inflater.inflate(LayoutIds.customer_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run toolbar, flexTag, tabList. The first one that returns null breaks out with id
    // still set to it, so the later ones are skipped and only that id is reported.
    missingId: {
      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.flexTag;
      FlexTagLayout flexTag = ViewBindings.findChildViewById(rootView, id);
      if (flexTag == null) {
        break missingId;
      }

      id = ViewIds.tabList;
      RecyclerView tabList = ViewBindings.findChildViewById(rootView, id);
      if (tabList == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new CustomerDetailBinding((LinearLayout) rootView, toolbar, flexTag, tabList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
