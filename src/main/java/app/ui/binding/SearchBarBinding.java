/*
 * Binds a CoordinatorLayout-rooted search bar that holds an edit text and an included layout
 * wrapped in IncludedBinding. bind casts the root before any lookup. It then resolves the include
 * and hands it to IncludedBinding.bind, and looks up the input last. A missing child raises
 * NullPointerException with its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/** ViewBinding implementation for LayoutIds.R0. */
public final class SearchBarBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatEditText searchInput;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final CoordinatorLayout content;

  @NonNull
  public final IncludedBinding searchInclude;

  /**
   * Takes searchInput before content, the reverse of lookup order; arguments are positional.
   */
  private SearchBarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatEditText searchInput, @NonNull CoordinatorLayout content,
      @NonNull IncludedBinding searchInclude) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.content = content;
    this.searchInclude = searchInclude;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.R0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // Comes first, so a root that is not a CoordinatorLayout throws ClassCastException before
      // any child is checked, even if children are missing too.
      CoordinatorLayout content = (CoordinatorLayout) rootView;

      id = ViewIds.mb;
      View searchInclude = ViewBindings.findChildViewById(rootView, id);
      if (searchInclude == null) {
        break missingId;
      }
      // Runs before the input lookup, so a failure inside the included layout's binding is raised
      // before ViewIds.fe is tried.
      IncludedBinding binding_searchInclude = IncludedBinding.bind(searchInclude);

      id = ViewIds.fe;
      AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      return new SearchBarBinding((CoordinatorLayout) rootView, searchInput, content,
          binding_searchInclude);
    }
    // The cast above never breaks, so id is assigned before every break and holds the id whose
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
