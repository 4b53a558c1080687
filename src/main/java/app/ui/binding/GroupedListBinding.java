/*
 * Binds a ConstraintLayout-rooted layout that holds a Group, a RecyclerView and four text views,
 * and exposes them as final fields. inflate always goes through bind. bind finds the six children
 * in a fixed order and throws NullPointerException naming the first missing id. Only when all six
 * are present does it cast the root and build the instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/** ViewBinding implementation for LayoutIds.H2. */
public final class GroupedListBinding implements ViewBinding {
  /**
   * getRoot returns this typed as ConstraintLayout; the cast in bind is what guarantees that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final Group group;

  @NonNull
  public final AppCompatTextView secondText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView headerText;

  /**
   * Arguments are positional and four of them share AppCompatTextView, so headerText, firstText,
   * secondText and footerText can be swapped without a compile error.
   */
  private GroupedListBinding(@NonNull ConstraintLayout rootView, @NonNull Group group,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView headerText,
      @NonNull AppCompatTextView firstText, @NonNull AppCompatTextView secondText,
      @NonNull AppCompatTextView footerText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.footerText = footerText;
    this.group = group;
    this.secondText = secondText;
    this.recyclerView = recyclerView;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so layout params fit it; attaching happens below and then requires a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.H2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupedListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // The Group is looked up first, so a layout lacking it reports this id even when other
      // children are missing too.
      id = ViewIds.U6;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = ViewIds.ud;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.Vf;
      AppCompatTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = ViewIds.rh;
      AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ViewIds.Oh;
      AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = ViewIds.nk;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, so a root of another type is rejected only after all
      // six children were found, with ClassCastException instead of the NullPointerException
      // below.
      return new GroupedListBinding((ConstraintLayout) rootView, group, recyclerView, headerText,
          firstText, secondText, footerText);
    }
    // id still holds the value assigned just before the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
