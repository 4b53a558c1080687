/*
 * Wraps a layout whose root is a FrameLayout holding one included section, and exposes that
 * section as a nested IncludedBinding. inflate builds the tree from LayoutIds.includedContainer.
 * bind then finds the section under ViewIds.searchSection, binds it and stores the result, or
 * throws a NullPointerException naming the id when the section is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class IncludedContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IncludedBinding includedSection;

  private IncludedContainerBinding(@NonNull FrameLayout rootView,
      @NonNull IncludedBinding includedSection) {
    this.rootView = rootView;
    this.includedSection = includedSection;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no parent-generated layout
   * params until a caller adds it somewhere.
   */
  @NonNull
  public static IncludedContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludedContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; with true, the addView call below
    // needs a real parent.
    View root = inflater.inflate(LayoutIds.includedContainer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludedContainerBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below.
    int id;
    missingId: {
      id = ViewIds.searchSection;
      View includedSection = ViewBindings.findChildViewById(rootView, id);
      if (includedSection == null) {
        break missingId;
      }
      // The found subtree is bound by its own binding class, and the result, not the raw view, is
      // what this class keeps as includedSection.
      IncludedBinding binding_includedSection = IncludedBinding.bind(includedSection);

      return new IncludedContainerBinding((FrameLayout) rootView, binding_includedSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
