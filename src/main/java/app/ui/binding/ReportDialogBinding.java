/*
 * Gives the report_dialog layout typed access to its reason spinner, two text views, the reason
 * input, and the cancel and confirm buttons. Callers go through either inflate overload, and both
 * delegate to bind. bind resolves all six children or throws with the first missing id. The
 * resulting instance only holds the views for other code to wire up.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Binds the report reason dialog: reason picker, its text, tip, input and buttons.
 */
public final class ReportDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatEditText editReason;

  @NonNull
  public final AppCompatSpinner spinnerReason;

  @NonNull
  public final AppCompatTextView textReason;

  @NonNull
  public final AppCompatTextView textTip;

  /**
   * Parameters run in field-name order, while bind looks views up in layout order. Since several
   * parameters share a type, swapping two same-typed arguments would compile and silently bind the
   * wrong view.
   */
  private ReportDialogBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnCancel,
      @NonNull AppCompatButton btnConfirm, @NonNull AppCompatEditText editReason,
      @NonNull AppCompatSpinner spinnerReason, @NonNull AppCompatTextView textReason,
      @NonNull AppCompatTextView textTip) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.editReason = editReason;
    this.spinnerReason = spinnerReason;
    this.textReason = textReason;
    this.textTip = textTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never allowed to attach; adding is done by hand so that bind receives the
    // inflated root rather than the parent.
    View root = inflater.inflate(LayoutIds.report_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go spinnerReason, textReason, textTip, editReason, btnCancel, btnConfirm. The first
    // one that findChildViewById cannot find below rootView ends the block with id still set to
    // it.
    missingId: {
      id = ViewIds.spinnerReason;
      AppCompatSpinner spinnerReason = ViewBindings.findChildViewById(rootView, id);
      if (spinnerReason == null) {
        break missingId;
      }

      id = ViewIds.textReason;
      AppCompatTextView textReason = ViewBindings.findChildViewById(rootView, id);
      if (textReason == null) {
        break missingId;
      }

      id = ViewIds.textTip;
      AppCompatTextView textTip = ViewBindings.findChildViewById(rootView, id);
      if (textTip == null) {
        break missingId;
      }

      id = ViewIds.editReason;
      AppCompatEditText editReason = ViewBindings.findChildViewById(rootView, id);
      if (editReason == null) {
        break missingId;
      }

      id = ViewIds.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = ViewIds.btnConfirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      return new ReportDialogBinding((LinearLayout) rootView, btnCancel, btnConfirm, editReason,
          spinnerReason, textReason, textTip);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
