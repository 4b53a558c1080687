/*
 * Inflates the certification audit layout, or wraps a tree that already exists, and gives typed
 * access to a search field and an included layout. Both inflate methods pass the root to bind.
 * bind looks up the search field, then the include's root view, which it hands to
 * IncludedBinding.bind. Either view missing aborts with NullPointerException naming its id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.ui.binding.IncludedBinding;

/**
 * Binds the certification audit list: a search box over a refresh list.
 */
public final class CertificationAuditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludedBinding layoutSmart;

  @NonNull
  public final AppCompatEditText searchEdit;

  private CertificationAuditBinding(@NonNull LinearLayout rootView,
      @NonNull IncludedBinding layoutSmart, @NonNull AppCompatEditText searchEdit) {
    this.rootView = rootView;
    this.layoutSmart = layoutSmart;
    this.searchEdit = searchEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CertificationAuditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CertificationAuditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and attaches by hand only when asked; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(LayoutIds.certification_audit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CertificationAuditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // searchEdit is looked up first even though the constructor takes layoutSmart first, so if
      // both views are absent the message names searchEdit.
      id = ViewIds.searchEdit;
      AppCompatEditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = ViewIds.layoutSmart;
      View layoutSmart_view = ViewBindings.findChildViewById(rootView, id);
      if (layoutSmart_view == null) {
        break missingId;
      }
      // The include's root is wrapped in its own binding, and that binding, not the view, is
      // stored in the field.
      IncludedBinding layoutSmart = IncludedBinding.bind(layoutSmart_view);

      // The root is cast to LinearLayout, which throws ClassCastException for a root of another
      // type.
      return new CertificationAuditBinding((LinearLayout) rootView, layoutSmart, searchEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
