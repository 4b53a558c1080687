/*
 * Binds a layout rooted at a LinearLayout that holds two included sections, a TabLayout and a text
 * view. inflate builds the tree from LayoutIds.tabsLayout and passes it to bind. bind finds each
 * part by id in order and wraps the two included sections in EditTextBinding and IncludedBinding
 * as soon as each is found. The first missing id ends binding with a NullPointerException naming
 * it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class TabsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * toolbarSection and searchSection are bindings of included layouts; their inner views are
   * reached through these objects, not directly from this class.
   */
  @NonNull
  public final EditTextBinding toolbarSection;

  @NonNull
  public final IncludedBinding searchSection;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView emptyText;

  private TabsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextBinding toolbarSection, @NonNull IncludedBinding searchSection,
      @NonNull TabLayout tabLayout, @NonNull AppCompatTextView emptyText) {
    this.rootView = rootView;
    this.toolbarSection = toolbarSection;
    this.searchSection = searchSection;
    this.tabLayout = tabLayout;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless overload: the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent, attachToParent must be false, because the addView call below is the only
    // place the root is attached.
    View root = inflater.inflate(LayoutIds.tabsLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabsLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      id = ViewIds.toolbarSection;
      View toolbarSection = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSection == null) {
        break missingId;
      }
      EditTextBinding binding_toolbarSection = EditTextBinding.bind(toolbarSection);

      // Uses the same id and binding class, IncludedBinding, as IncludedContainerBinding does for
      // its included section.
      id = ViewIds.searchSection;
      View searchSection = ViewBindings.findChildViewById(rootView, id);
      if (searchSection == null) {
        break missingId;
      }
      // This nested binding is built before the tab layout and empty text are checked. If either
      // of them is missing, the binding is discarded with the exception.
      IncludedBinding binding_searchSection = IncludedBinding.bind(searchSection);

      id = ViewIds.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.emptyText;
      AppCompatTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups succeed, so a root of another type
      // throws ClassCastException here.
      return new TabsLayoutBinding((LinearLayout) rootView, binding_toolbarSection,
          binding_searchSection, tabLayout, emptyText);
    }
    // id holds the failed lookup, for example ViewIds.emptyText when only that view is missing,
    // and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
