/*
 * Gives typed access to three TextInputLayout views and a Button, found by id under a LinearLayout
 * root. inflate builds the layout and passes its root to bind, which returns a binding with all
 * four fields set or throws naming the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Binds the change-password form: old, new and confirmed password and the commit button.
 */
public final class PwdModifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final TextInputLayout tilConfirmPwd;

  @NonNull
  public final TextInputLayout tilNewPwd;

  @NonNull
  public final TextInputLayout tilOldPwd;

  /**
   * Parameters follow alphabetical order, not the lookup order in bind; the three TextInputLayout
   * arguments share a type, so a swap would compile and wire the wrong field.
   */
  private PwdModifyBinding(@NonNull LinearLayout rootView, @NonNull Button btnCommit,
      @NonNull TextInputLayout tilConfirmPwd, @NonNull TextInputLayout tilNewPwd,
      @NonNull TextInputLayout tilOldPwd) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.tilConfirmPwd = tilConfirmPwd;
    this.tilNewPwd = tilNewPwd;
    this.tilOldPwd = tilOldPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PwdModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PwdModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the root is attached below when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_pwd_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PwdModifyBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the missing view's id. Lookups go
    // tilOldPwd, tilNewPwd, tilConfirmPwd, then btnCommit, and the first missing one is the one
    // reported.
    missingId: {
      id = ViewIds.tilOldPwd;
      TextInputLayout tilOldPwd = ViewBindings.findChildViewById(rootView, id);
      if (tilOldPwd == null) {
        break missingId;
      }

      id = ViewIds.tilNewPwd;
      TextInputLayout tilNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (tilNewPwd == null) {
        break missingId;
      }

      id = ViewIds.tilConfirmPwd;
      TextInputLayout tilConfirmPwd = ViewBindings.findChildViewById(rootView, id);
      if (tilConfirmPwd == null) {
        break missingId;
      }

      id = ViewIds.btnCommit;
      Button btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      return new PwdModifyBinding((LinearLayout) rootView, btnCommit, tilConfirmPwd, tilNewPwd,
          tilOldPwd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
