/*
 * Binds a customer-edit layout: a LinearLayout root, an included toolbar exposed as its own
 * binding, a list and a commit text view. The include is found as a plain view and wrapped by
 * ToolbarAppBarBinding.bind, so the field named toolbar holds a binding object, not a view. As
 * elsewhere, inflate hands off to bind, which throws naming the first absent id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.ui.binding.ToolbarAppBarBinding;

/**
 * Binds LayoutIds.customer_edit: a LinearLayout root and the views the screen reads.
 */
public final class CustomerEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Callers reach the toolbar's own views through this nested binding rather than through a view
   * lookup on the root.
   */
  @NonNull
  public final ToolbarAppBarBinding toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView commit;

  private CustomerEditBinding(@NonNull LinearLayout rootView, @NonNull ToolbarAppBarBinding toolbar, @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView commit) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.commit = commit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.customer_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The include is looked up by ViewIds.toolbarInclude, not by an id named toolbar, so
      // renaming the include in the layout means changing this id.
      id = ViewIds.toolbarInclude;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding is built before recyclerView and commit are checked. If either of those
      // is missing, the nested binding is discarded when the error is thrown.
      ToolbarAppBarBinding binding_toolbar = ToolbarAppBarBinding.bind(toolbar);

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.commit;
      AppCompatTextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      return new CustomerEditBinding((LinearLayout) rootView, binding_toolbar, recyclerView, commit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
