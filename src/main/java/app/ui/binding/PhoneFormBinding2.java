/*
 * Binds the activity_phone_form layout: buttons, a nested form ConstraintLayout, a PhoneSpinner2,
 * a spacer, two text input layouts and a toolbar. Callers either inflate the layout through this
 * class or pass an inflated root to bind. bind resolves each id in a fixed order and throws a
 * NullPointerException naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalratix.fangyouquan.main.widget.PhoneSpinner2;
import com.google.android.material.textfield.TextInputLayout;

import app.res.R;

@SuppressWarnings("unused")
public final class PhoneFormBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final ConstraintLayout formLayout;

  @NonNull
  public final PhoneSpinner2 phoneSpinner;

  @NonNull
  public final Space spacer;

  /**
   * Holds the TextInputLayout wrapper found at et_email, not the edit text inside it; the text
   * field is reached through this wrapper.
   */
  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextInputLayout nameInputLayout;

  @NonNull
  public final Toolbar toolbar;

  private PhoneFormBinding2(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton cancelButton,
      @NonNull AppCompatButton confirmButton, @NonNull ConstraintLayout formLayout,
      @NonNull PhoneSpinner2 phoneSpinner, @NonNull Space spacer,
      @NonNull TextInputLayout emailInputLayout, @NonNull TextInputLayout nameInputLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.formLayout = formLayout;
    this.phoneSpinner = phoneSpinner;
    this.spacer = spacer;
    this.emailInputLayout = emailInputLayout;
    this.nameInputLayout = nameInputLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneFormBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneFormBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the new root instead of the parent; the root is
    // added by hand when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_phone_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneFormBinding2 bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id left at the value that failed, which the code after
    // the block reports.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The id btn_trading feeds confirmButton; field names and ids differ, so search the layout
      // by id.
      id = R.id.btn_trading;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.form_layout;
      ConstraintLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      // A view with this id that is not a PhoneSpinner2 fails at this assignment with
      // ClassCastException, not with the missing-view message.
      id = R.id.rentRef_spinner;
      PhoneSpinner2 phoneSpinner = ViewBindings.findChildViewById(rootView, id);
      if (phoneSpinner == null) {
        break missingId;
      }

      id = R.id.space;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.et_email;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.et_username;
      TextInputLayout nameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameInputLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a root of the wrong type passes all id
      // checks and then fails at this cast.
      return new PhoneFormBinding2((ConstraintLayout) rootView, cancelButton, confirmButton, formLayout,
          phoneSpinner, spacer, emailInputLayout, nameInputLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
