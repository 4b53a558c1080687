/*
 * Binds two text views under a LinearLayout root, one read from pwd_modify and one from
 * leave_message. bind builds the binding only when both are present, and otherwise throws naming
 * the missing id. Both inflate overloads end in bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Binds the personal page's second group: change password and leave a message.
 */
public final class LayoutPersonalTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from ViewIds.pwd_modify.
   */
  @NonNull
  public final AppCompatTextView textChangePassWord;

  /**
   * Filled from ViewIds.leave_message.
   */
  @NonNull
  public final AppCompatTextView textInfoRequire;

  private LayoutPersonalTwoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView textChangePassWord, @NonNull AppCompatTextView textInfoRequire) {
    this.rootView = rootView;
    this.textChangePassWord = textChangePassWord;
    this.textInfoRequire = textInfoRequire;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonalTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPersonalTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root itself.
    View root = inflater.inflate(LayoutIds.layout_personal_two, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPersonalTwoBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the error can name which one was absent.
    int id;
    missingId: {
      // Checked first, so if both views are missing the error names pwd_modify.
      id = ViewIds.pwd_modify;
      AppCompatTextView textChangePassWord = ViewBindings.findChildViewById(rootView, id);
      if (textChangePassWord == null) {
        break missingId;
      }

      id = ViewIds.leave_message;
      AppCompatTextView textInfoRequire = ViewBindings.findChildViewById(rootView, id);
      if (textInfoRequire == null) {
        break missingId;
      }

      // Casting the root requires the layout to start with a LinearLayout.
      return new LayoutPersonalTwoBinding((LinearLayout) rootView, textChangePassWord,
          textInfoRequire);
    }
    // Looks up the resource name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
