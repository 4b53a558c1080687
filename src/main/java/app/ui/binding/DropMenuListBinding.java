/*
 * Binds the six required children of a CoordinatorLayout-rooted list screen, including a drop-menu
 * container, a menu tab, an empty-state text, a RecyclerView, a SmartRefreshLayout and a toolbar.
 * inflate creates the tree from the layout resource and delegates to bind, which resolves every
 * child by id or throws naming the first one missing. The refresh layout is exposed under two
 * field names that hold the same object, so code written against either name works with one
 * instance.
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

import com.jalratix.fangyouquan.main.widget.dropmenu.DropMenuContainer;
import com.jalratix.fangyouquan.main.widget.dropmenu.MenuTabView2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import res.R;

public final class DropMenuListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final DropMenuContainer dropMenu;

  @NonNull
  public final MenuTabView2 menuTab;

  @NonNull
  public final AppCompatTextView emptyText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /** The same view as refreshLayout, under the name the channel list reads. */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  private DropMenuListBinding(@NonNull CoordinatorLayout root,
      @NonNull DropMenuContainer dropMenu, @NonNull MenuTabView2 menuTab,
      @NonNull AppCompatTextView emptyText, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull Toolbar toolbar) {
    this.root = root;
    this.dropMenu = dropMenu;
    this.menuTab = menuTab;
    this.emptyText = emptyText;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    // Both fields hold the same SmartRefreshLayout object; a listener or state change made through
    // one is seen through the other, and no second view exists.
    this.smartRefreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static DropMenuListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to add the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropMenuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only borrows the parent's layout params; attachment is
    // done here explicitly, and parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.w2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropMenuListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break leaves id on the first view that was not found and
    // skips the rest.
    missingId: {
      id = R.id.W3;
      DropMenuContainer dropMenu = ViewBindings.findChildViewById(rootView, id);
      if (dropMenu == null) {
        break missingId;
      }

      id = R.id.bc;
      MenuTabView2 menuTab = ViewBindings.findChildViewById(rootView, id);
      if (menuTab == null) {
        break missingId;
      }

      id = R.id.rc;
      AppCompatTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.ud;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.Ae;
      // The single refresh layout found here becomes both refreshLayout and smartRefreshLayout in
      // the constructor.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.qm;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout for this cast to succeed.
      return new DropMenuListBinding((CoordinatorLayout) rootView, dropMenu, menuTab, emptyText,
          recyclerView, refreshLayout, toolbar);
    }
    // Resolves the numeric id to its resource name so the thrown message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
