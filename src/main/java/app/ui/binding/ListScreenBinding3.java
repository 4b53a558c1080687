/*
 * Binds a screen layout rooted at a CoordinatorLayout that holds two included sections, a
 * LinearLayout and two RecyclerViews. inflate builds the tree from LayoutIds.listScreen3 and
 * passes it to bind. bind looks the children up in order and wraps each included section in its
 * own binding (ToolbarAppBarBinding, SimpleTextBinding) as soon as it is found. It builds the
 * instance only once every child is present, and throws a NullPointerException naming the first
 * missing id otherwise.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ListScreenBinding3 implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * headerSection and listSection are bindings of included layouts rather than views, so their
   * children are reached through those objects.
   */
  @NonNull
  public final ToolbarAppBarBinding headerSection;

  @NonNull
  public final SimpleTextBinding listSection;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final RecyclerView secondList;

  private ListScreenBinding3(@NonNull CoordinatorLayout rootView,
      @NonNull ToolbarAppBarBinding headerSection, @NonNull SimpleTextBinding listSection,
      @NonNull LinearLayout contentLayout, @NonNull RecyclerView firstList,
      @NonNull RecyclerView secondList) {
    this.rootView = rootView;
    this.headerSection = headerSection;
    this.listSection = listSection;
    this.contentLayout = contentLayout;
    this.firstList = firstList;
    this.secondList = secondList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScreenBinding3 inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and no attaching, so the root stays detached and gets no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListScreenBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent true with a null parent reaches parent.addView, so attaching requires
    // a non-null parent.
    View root = inflater.inflate(LayoutIds.listScreen3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListScreenBinding3 bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      id = ViewIds.headerSection;
      View headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }
      // The nested binding is built before the next lookup. If a later view such as secondList is
      // missing, this binding is simply dropped when the exception is thrown.
      ToolbarAppBarBinding binding_headerSection = ToolbarAppBarBinding.bind(headerSection);

      id = ViewIds.listSection;
      View listSection = ViewBindings.findChildViewById(rootView, id);
      if (listSection == null) {
        break missingId;
      }
      SimpleTextBinding binding_listSection = SimpleTextBinding.bind(listSection);

      // The field contentLayout comes from ViewIds.listContentLayout, not an id with the same
      // name.
      id = ViewIds.listContentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.firstList;
      RecyclerView firstList = ViewBindings.findChildViewById(rootView, id);
      if (firstList == null) {
        break missingId;
      }

      id = ViewIds.secondList;
      RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after all five lookups pass, so a root of
      // another type fails here with ClassCastException.
      return new ListScreenBinding3((CoordinatorLayout) rootView, binding_headerSection,
          binding_listSection, contentLayout, firstList, secondList);
    }
    // id holds the failed lookup, for example ViewIds.firstList when that list is absent, and the
    // exception message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
