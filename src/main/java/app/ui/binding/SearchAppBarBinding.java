/*
 * Binds a CoordinatorLayout-rooted screen with an app bar, a toolbar, a title text, a search input
 * and an included search layout wrapped in its own IncludedBinding. bind looks up the app bar,
 * casts the root into content, and then resolves the remaining children. It hands the included
 * view to IncludedBinding.bind. The first missing id ends bind with NullPointerException naming
 * it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

/** ViewBinding implementation for LayoutIds.R. */
public final class SearchAppBarBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Same instance as rootView, exposed as a public field.
   */
  @NonNull
  public final CoordinatorLayout content;

  @NonNull
  public final AppCompatEditText searchInput;

  /**
   * The nested binding built from the included view, not the view itself.
   */
  @NonNull
  public final IncludedBinding searchInclude;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView titleText;

  private SearchAppBarBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CoordinatorLayout content, @NonNull AppCompatEditText searchInput,
      @NonNull IncludedBinding searchInclude, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.content = content;
    this.searchInput = searchInput;
    this.searchInclude = searchInclude;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchAppBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation; attachToParent true needs a non-null parent for the addView
    // below.
    View root = inflater.inflate(LayoutIds.R, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchAppBarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = ViewIds.O;
      // The app bar is checked before the root cast, so a missing app bar is reported as
      // NullPointerException even when the root has the wrong type.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CoordinatorLayout, before the search input,
      // include, toolbar or title are checked.
      CoordinatorLayout content = (CoordinatorLayout) rootView;

      id = ViewIds.z5;
      AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = ViewIds.cb;
      View searchInclude = ViewBindings.findChildViewById(rootView, id);
      if (searchInclude == null) {
        break missingId;
      }
      // Runs at once, so any failure inside the nested bind surfaces before the toolbar and title
      // lookups.
      IncludedBinding binding_searchInclude = IncludedBinding.bind(searchInclude);

      id = ViewIds.qm;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.Ut;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new SearchAppBarBinding((CoordinatorLayout) rootView, appBar, content, searchInput,
          binding_searchInclude, toolbar, titleText);
    }
    // id names the lookup that returned null, since every break follows its own assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
