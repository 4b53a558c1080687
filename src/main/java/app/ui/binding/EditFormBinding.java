/*
 * Gives typed access to two AppCompatEditText inputs and three AppCompatTextView labels under a
 * ConstraintLayout root. inflate expands the edit_form layout and hands the root to bind; bind can
 * also be called on a root inflated elsewhere. Every field is non-null once an instance exists,
 * because the private constructor is reached only after all five lookups succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class EditFormBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final AppCompatEditText titleInput;

  public final AppCompatEditText bodyInput;

  public final AppCompatTextView labelOne;

  public final AppCompatTextView labelTwo;

  public final AppCompatTextView labelThree;

  private EditFormBinding(ConstraintLayout root, AppCompatEditText titleInput,
      AppCompatEditText bodyInput, AppCompatTextView labelOne, AppCompatTextView labelTwo,
      AppCompatTextView labelThree) {
    this.root = root;
    this.titleInput = titleInput;
    this.bodyInput = bodyInput;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static EditFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches here, so it returns the form's own root rather than the parent,
    // and that root is what bind receives.
    View root = inflater.inflate(LayoutIds.edit_form, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EditFormBinding bind(View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // On any null the break jumps to the error path with id holding the failed lookup, so if
    // labelTwo is absent the message names edit_label_two even though both inputs and labelOne
    // were found.
    missingId: {
      id = ViewIds.edit_title_input;
      AppCompatEditText titleInput = ViewBindings.findChildViewById(rootView, id);
      if (titleInput == null) {
        break missingId;
      }

      id = ViewIds.edit_body_input;
      AppCompatEditText bodyInput = ViewBindings.findChildViewById(rootView, id);
      if (bodyInput == null) {
        break missingId;
      }

      id = ViewIds.edit_label_one;
      AppCompatTextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = ViewIds.edit_label_two;
      AppCompatTextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = ViewIds.edit_label_three;
      AppCompatTextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after every child is found; a root of another type
      // then throws ClassCastException.
      return new EditFormBinding((ConstraintLayout) rootView, titleInput, bodyInput, labelOne,
          labelTwo, labelThree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
