/*
 * Binds an app bar layout rooted at a CoordinatorLayout: an AppBarLayout, a switch, a
 * ConstraintLayout, four check boxes, an included panel, a search input, two tab layouts and a
 * toolbar. inflate builds the tree from LayoutIds.mainAppBar2 and passes it to bind. bind looks
 * the children up in a fixed order, casting the root early and wrapping the included panel in an
 * IncludedBinding. It throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * The constructor is private, so all fourteen fields are set only by bind and always hold views or
 * bindings that were found.
 */
public final class MainAppBarBinding2 implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final SwitchCompat toggleSwitch;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CheckBox firstCheckBox;

  @NonNull
  public final CheckBox secondCheckBox;

  @NonNull
  public final CheckBox thirdCheckBox;

  @NonNull
  public final CheckBox fourthCheckBox;

  /**
   * Refers to the same object as the root; it is not a separate child looked up by id.
   */
  @NonNull
  public final CoordinatorLayout coordinatorView;

  /**
   * A nested binding of an included layout rather than a view, so the panel's own children are
   * reached through it.
   */
  @NonNull
  public final IncludedBinding includedPanel;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final TabLayout primaryTabs;

  @NonNull
  public final TabLayout secondaryTabs;

  @NonNull
  public final Toolbar toolbar;

  private MainAppBarBinding2(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull SwitchCompat toggleSwitch, @NonNull ConstraintLayout contentLayout,
      @NonNull CheckBox firstCheckBox, @NonNull CheckBox secondCheckBox,
      @NonNull CheckBox thirdCheckBox, @NonNull CheckBox fourthCheckBox,
      @NonNull CoordinatorLayout coordinatorView, @NonNull IncludedBinding includedPanel,
      @NonNull AppCompatEditText searchInput, @NonNull TabLayout primaryTabs,
      @NonNull TabLayout secondaryTabs, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.toggleSwitch = toggleSwitch;
    this.contentLayout = contentLayout;
    this.firstCheckBox = firstCheckBox;
    this.secondCheckBox = secondCheckBox;
    this.thirdCheckBox = thirdCheckBox;
    this.fourthCheckBox = fourthCheckBox;
    this.coordinatorView = coordinatorView;
    this.includedPanel = includedPanel;
    this.searchInput = searchInput;
    this.primaryTabs = primaryTabs;
    this.secondaryTabs = secondaryTabs;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainAppBarBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Parentless overload: the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainAppBarBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because only the addView below attaches the
    // root.
    View root = inflater.inflate(LayoutIds.mainAppBar2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainAppBarBinding2 bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      id = ViewIds.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.toggleSwitch;
      SwitchCompat toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      // contentLayout comes from ViewIds.appBarContentLayout, a differently named id.
      id = ViewIds.appBarContentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.firstCheckBox;
      CheckBox firstCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (firstCheckBox == null) {
        break missingId;
      }

      id = ViewIds.secondCheckBox;
      CheckBox secondCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (secondCheckBox == null) {
        break missingId;
      }

      id = ViewIds.thirdCheckBox;
      CheckBox thirdCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (thirdCheckBox == null) {
        break missingId;
      }

      id = ViewIds.fourthCheckBox;
      CheckBox fourthCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (fourthCheckBox == null) {
        break missingId;
      }

      // The root is cast here, between the check-box lookups and the included panel. A root that
      // is not a CoordinatorLayout therefore throws ClassCastException even if later views such as
      // the toolbar are also missing.
      CoordinatorLayout coordinatorView = (CoordinatorLayout) rootView;

      id = ViewIds.includedPanel;
      View includedPanel = ViewBindings.findChildViewById(rootView, id);
      if (includedPanel == null) {
        break missingId;
      }
      // The panel's subtree is bound by IncludedBinding before the remaining lookups. If a later
      // view is missing, this nested binding is discarded along with the failed call.
      IncludedBinding binding_includedPanel = IncludedBinding.bind(includedPanel);

      id = ViewIds.searchInput;
      AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // primaryTabs is looked up under ViewIds.tabLayout, the same id TabsLayoutBinding uses for
      // its own tabLayout field.
      id = ViewIds.tabLayout;
      TabLayout primaryTabs = ViewBindings.findChildViewById(rootView, id);
      if (primaryTabs == null) {
        break missingId;
      }

      id = ViewIds.secondaryTabs;
      TabLayout secondaryTabs = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTabs == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, so rootView and coordinatorView end
      // up as one object.
      return new MainAppBarBinding2((CoordinatorLayout) rootView, appBar, toggleSwitch,
          contentLayout, firstCheckBox, secondCheckBox, thirdCheckBox, fourthCheckBox,
          coordinatorView, binding_includedPanel, searchInput, primaryTabs, secondaryTabs, toolbar);
    }
    // id holds the lookup that returned null. For example, a missing toolbar leaves
    // ViewIds.toolbar, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
