/*
 * Binds a LinearLayout root and three AppCompatEditText fields found under name_input, email_input
 * and phone_input. inflate expands triple_input without attaching, adds the root to the parent if
 * asked, and passes it to bind. bind constructs the binding only after all three lookups succeed;
 * otherwise the missing id is named in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class TripleInputBinding implements ViewBinding {
  private final LinearLayout root;

  public final AppCompatEditText nameInput;

  public final AppCompatEditText emailInput;

  public final AppCompatEditText phoneInput;

  private TripleInputBinding(LinearLayout root, AppCompatEditText nameInput,
      AppCompatEditText emailInput, AppCompatEditText phoneInput) {
    this.root = root;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static TripleInputBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater returns the form's own root rather than the parent, so bind starts from the
    // right view; the parent only supplies layout params.
    View root = inflater.inflate(LayoutIds.triple_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TripleInputBinding bind(View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = ViewIds.name_input;
      // A view under name_input that is not an AppCompatEditText fails with ClassCastException at
      // this assignment rather than at the null check.
      AppCompatEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = ViewIds.email_input;
      AppCompatEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = ViewIds.phone_input;
      AppCompatEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, after all three inputs are found.
      return new TripleInputBinding((LinearLayout) rootView, nameInput, emailInput, phoneInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
