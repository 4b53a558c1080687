/*
 * Gives typed access to a complaint-form layout whose root is a LinearLayout holding a list and a
 * submit button. Both inflate methods end in bind, and bind builds an instance only after finding
 * every child, so both public fields are non-null whenever an instance exists.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * The complaint form: the list of its fields and the submit button.
 */
public final class CreateComplaintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton commit;

  @NonNull
  public final RecyclerView recyclerView;

  private CreateComplaintBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton commit,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.commit = commit;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateComplaintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still derive layout params
    // from it without attaching. The attach happens below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.createComplaint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateComplaintBinding bind(@NonNull View rootView) {
    int id;
    // recyclerView is checked before commit. If both are absent, the error names recyclerView,
    // because id still holds that value when the block is left.
    missingId: {
      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.commit;
      AppCompatButton commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      return new CreateComplaintBinding((LinearLayout) rootView, commit, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
