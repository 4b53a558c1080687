/*
 * Binds the main_pager layout, a CoordinatorLayout root, to its app bar, toolbar, pager, list, a
 * name text view and a nested CardBinding for the included header. Both the one-argument and the
 * three-argument inflate end in bind. bind resolves the children in field order and throws naming
 * the first missing id. The header is found as a plain View and converted to its own binding
 * before the remaining lookups run.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class MainPagerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CardBinding header;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 nvPager;

  @NonNull
  public final AppCompatTextView tvName;

  private MainPagerBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CardBinding header, @NonNull RecyclerView rvContent, @NonNull Toolbar toolbar,
      @NonNull ViewPager2 nvPager, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.header = header;
    this.rvContent = rvContent;
    this.toolbar = toolbar;
    this.nvPager = nvPager;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false inflates a detached tree whose root layout
    // attributes have no parent to apply to, and addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached so the parent only supplies layout params, then added by hand.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.main_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPagerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header is bound at once, so CardBinding.bind runs before rv_content and the later ids
      // are checked. The outer binding keeps this nested binding, not the raw header view.
      CardBinding binding_header = CardBinding.bind(header);

      id = ViewIds.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.nv_pager;
      ViewPager2 nvPager = ViewBindings.findChildViewById(rootView, id);
      if (nvPager == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast, so a root that is not a CoordinatorLayout throws a ClassCastException
      // after every lookup has succeeded.
      return new MainPagerBinding((CoordinatorLayout) rootView, appBar, binding_header, rvContent,
          toolbar, nvPager, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
