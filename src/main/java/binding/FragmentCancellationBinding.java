/*
 * Inflates or wraps the account-cancellation form and exposes its title input, content input and
 * commit button. Both inflate overloads hand the root to bind, which requires all three views
 * among the root's children. If one is missing, bind throws a NullPointerException naming the
 * first absent id.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Binds the account-cancellation form: title, content and the commit button.
 */
public final class FragmentCancellationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final EditText contentInput;

  @NonNull
  public final EditText titleInput;

  private FragmentCancellationBinding(@NonNull LinearLayout rootView, @NonNull Button btnCommit,
      @NonNull EditText contentInput, @NonNull EditText titleInput) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.contentInput = contentInput;
    this.titleInput = titleInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCancellationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is left unattached for the caller
    // to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps its layout params; the manual addView
    // attaches only when asked and throws on a null parent.
    View root = inflater.inflate(LayoutIds.fragment_cancellation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCancellationBinding bind(@NonNull View rootView) {
    int id;
    // Checks run title, then content, then commit, so the error names the first of these that is
    // absent.
    missingId: {
      id = ViewIds.titleInput;
      EditText titleInput = ViewBindings.findChildViewById(rootView, id);
      if (titleInput == null) {
        break missingId;
      }

      id = ViewIds.contentInput;
      EditText contentInput = ViewBindings.findChildViewById(rootView, id);
      if (contentInput == null) {
        break missingId;
      }

      id = ViewIds.btnCommit;
      Button btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      // The constructor's argument order differs from the lookup order, and the root must be a
      // LinearLayout or this cast throws a ClassCastException.
      return new FragmentCancellationBinding((LinearLayout) rootView, btnCommit, contentInput,
          titleInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
