/*
 * Binds a LinearLayout root holding a LinearLayout header, two AppCompatTextView views and a
 * RecyclerView. inflate builds the layout and passes the root to bind, which looks the four
 * children up by id and throws naming the first one absent. The fields are final, so a binding
 * stays tied to the views it was built with.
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

/**
 * Binds LayoutIds.session_list: a LinearLayout root and the views the screen reads.
 */
public final class SessionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout companyHeader;

  @NonNull
  public final AppCompatTextView companyName;

  @NonNull
  public final AppCompatTextView companyHeaderButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The two AppCompatTextView arguments share a type, so their order is not checked by the
   * compiler; keep each in its same-named slot.
   */
  private SessionListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout companyHeader, @NonNull AppCompatTextView companyName, @NonNull AppCompatTextView companyHeaderButton, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.companyHeader = companyHeader;
    this.companyName = companyName;
    this.companyHeaderButton = companyHeaderButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SessionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SessionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false builds layout params for parent without attaching; the addView
    // below attaches when asked and then requires a non-null parent.
    View root = inflater.inflate(LayoutIds.session_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SessionListBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block leaves id on the failed lookup. Lookups run companyHeader,
    // companyName, companyHeaderButton, recyclerView, so the earliest absent one is the id
    // reported.
    missingId: {
      id = ViewIds.companyHeader;
      LinearLayout companyHeader = ViewBindings.findChildViewById(rootView, id);
      if (companyHeader == null) {
        break missingId;
      }

      id = ViewIds.companyName;
      AppCompatTextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = ViewIds.companyHeaderButton;
      AppCompatTextView companyHeaderButton = ViewBindings.findChildViewById(rootView, id);
      if (companyHeaderButton == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new SessionListBinding((LinearLayout) rootView, companyHeader, companyName, companyHeaderButton, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
