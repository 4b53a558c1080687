/*
 * Binds the views of the activity_main layout, whose root is a CoordinatorLayout with an app bar,
 * tabs, toolbars and text views. It can inflate that layout itself or bind a root inflated
 * elsewhere. Either way, bind checks each required id in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. The fl_content child is not kept as a
 * raw view; it is wrapped in a DropMenuHeaderBinding, so its inner views are reached through the
 * content field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import app.res.R;

@SuppressWarnings("unused")
public final class MainScreenBinding2 implements ViewBinding {
  /**
   * Same object as container.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatTextView actionOne;

  @NonNull
  public final AppCompatTextView actionThree;

  @NonNull
  public final AppCompatTextView actionTwo;

  @NonNull
  public final AppCompatTextView captionText;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * A nested binding that DropMenuHeaderBinding.bind builds from the fl_content child after this
   * class has found it.
   */
  @NonNull
  public final DropMenuHeaderBinding content;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final TabLayout tabs;

  /** HistoryDealActivity reads tabs as tabLayout. */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView badgeText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Here container comes before content, the reverse of the field order. The call in bind must
   * keep that order, because swapped arguments of the same type would still compile.
   */
  private MainScreenBinding2(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull AppCompatTextView actionOne, @NonNull AppCompatTextView actionThree,
      @NonNull AppCompatTextView actionTwo, @NonNull AppCompatTextView captionText,
      @NonNull AppCompatTextView footerText,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull CoordinatorLayout container,
      @NonNull DropMenuHeaderBinding content, @NonNull TabLayout tabs,
      @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView badgeText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.actionOne = actionOne;
    this.actionThree = actionThree;
    this.actionTwo = actionTwo;
    this.captionText = captionText;
    this.footerText = footerText;
    this.collapsingToolbar = collapsingToolbar;
    this.container = container;
    this.content = content;
    this.tabs = tabs;
    // Both fields hold the same TabLayout, so a change made through either one shows through the
    // other.
    this.tabLayout = tabs;
    this.toolbar = toolbar;
    this.badgeText = badgeText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScreenBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the inflater return this root rather than the parent,
    // which bind needs. Attachment is then done by hand when requested.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScreenBinding2 bind(@NonNull View rootView) {
    // Holds the id of the latest lookup; after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Field names do not follow the ids here: ll_failed_content feeds actionOne and
      // tv_failed_content feeds footerText, so trace by id when editing the layout.
      id = R.id.ll_failed_content;
      AppCompatTextView actionOne = ViewBindings.findChildViewById(rootView, id);
      if (actionOne == null) {
        break missingId;
      }

      id = R.id.tv_gt_content;
      AppCompatTextView actionThree = ViewBindings.findChildViewById(rootView, id);
      if (actionThree == null) {
        break missingId;
      }

      id = R.id.tv_grade1_content;
      AppCompatTextView actionTwo = ViewBindings.findChildViewById(rootView, id);
      if (actionTwo == null) {
        break missingId;
      }

      id = R.id.tv_wz_content;
      AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.tv_failed_content;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout throws ClassCastException here, after the earlier
      // lookups have already succeeded.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.fl_content;
      // Fetched as a plain View because only its presence is checked here; the nested bind on the
      // next step resolves what is inside it.
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind never receives null.
      DropMenuHeaderBinding content = DropMenuHeaderBinding.bind(contentView);

      id = R.id.tab_layout;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_r;
      AppCompatTextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.tv_rp;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // container is passed both as the root and as the container field, so getRoot and container
      // return the same object.
      return new MainScreenBinding2(container, appBar, actionOne, actionThree,
          actionTwo, captionText, footerText, collapsingToolbar, container, content, tabs, toolbar,
          badgeText, subtitleText, titleText);
    }
    // Reached only through a break; getResourceName gives the full name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
