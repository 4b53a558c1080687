/*
 * Gathers typed references to the buttons, text inputs, labels, dividers and constraint group of
 * one form layout that was already inflated. The static bind method is the only way to build an
 * instance. It resolves each child id in a fixed order, passes the results to the private
 * constructor and returns a binding whose fields are all set. A missing child stops the lookup at
 * that id and raises a NullPointerException naming it, so later ids are never checked. The root
 * must be a ConstraintLayout, since it is cast and kept both as the root and as the container
 * field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

@SuppressWarnings("unused")
public final class FormBinding2 implements ViewBinding {
  /**
   * Same object as container, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final AppCompatButton secondaryButton;

  @NonNull
  public final AppCompatEditText codeInput;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatEditText emailInput;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final AppCompatTextView errorText;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final Group group;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final AppCompatEditText nameInput;

  @NonNull
  public final AppCompatEditText phoneInput;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * The parameter order differs from the lookup order in bind, and many parameters share a type. A
   * swapped argument in the call below would still compile, so it must match this list position by
   * position.
   */
  private FormBinding2(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton primaryButton,
      @NonNull AppCompatButton secondaryButton, @NonNull AppCompatEditText codeInput,
      @NonNull ConstraintLayout container, @NonNull AppCompatEditText emailInput,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
      @NonNull View divider4, @NonNull View divider5, @NonNull AppCompatTextView errorText,
      @NonNull AppCompatTextView footerText, @NonNull Group group,
      @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView hintText,
      @NonNull AppCompatEditText nameInput, @NonNull AppCompatEditText phoneInput,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.codeInput = codeInput;
    this.container = container;
    this.emailInput = emailInput;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.errorText = errorText;
    this.footerText = footerText;
    this.group = group;
    this.iconImage = iconImage;
    this.hintText = hintText;
    this.nameInput = nameInput;
    this.phoneInput = phoneInput;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormBinding2 bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it is the id of the view that was not found.
    int id;
    // Each failed lookup breaks out of this block to the shared error path instead of nesting
    // conditions.
    missingId: {
      id = R.id.btn_primary;
      // The generic lookup casts to the declared type. A view with this id that is not an
      // AppCompatButton therefore fails with ClassCastException, not with the missing-view
      // message.
      AppCompatButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.btn_secondary;
      AppCompatButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.form_name_input;
      AppCompatEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.form_phone_input;
      AppCompatEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.form_email_input;
      AppCompatEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.form_code_input;
      AppCompatEditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.group_form_content;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.iv_form_icon;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // Cast partway through the lookups, so a root of another type fails here even when every
      // later id exists.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_form_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_form_subtitle;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tv_form_hint;
      AppCompatTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.tv_form_error;
      AppCompatTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.tv_form_footer;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The five dividers are checked last, one by one. If only v_form_divider_3 is absent, every
      // text and input lookup before it succeeds, and the message names v_form_divider_3.
      id = R.id.v_form_divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.v_form_divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.v_form_divider_3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.v_form_divider_4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.v_form_divider_5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the lookup order above. The first
      // argument and container are the same root object.
      return new FormBinding2((ConstraintLayout) rootView, primaryButton, secondaryButton, codeInput,
          container, emailInput, divider1, divider2, divider3, divider4, divider5, errorText, footerText,
          group, iconImage, hintText, nameInput, phoneInput, subtitleText, titleText);
    }
    // Reached only through a break; id still holds the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
