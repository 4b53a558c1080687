/*
 * Gives typed access to the follow form inflated from LayoutIds.VIEW_TYPE_STORE_FOLLOW: three text
 * inputs, a reminder SwitchCompat, and the text view for the next time. bind looks up the five
 * children under their follow* ids and builds the binding, throwing on the first one missing.
 * inflate only creates the view tree and routes it through bind. The binding holds references and
 * no state of its own.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Binds the store follow form: reason, remark, and the reminder switch with its text and time.
 */
public final class StoreFollowFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText nextRemarkInput;

  @NonNull
  public final AppCompatTextView nextTimeText;

  @NonNull
  public final AppCompatEditText reasonInput;

  @NonNull
  public final AppCompatEditText remarkInput;

  @NonNull
  public final SwitchCompat remindSwitch;

  /**
   * Parameters are ordered by field name, unlike the lookup order in bind, and three of them are
   * AppCompatEditText. A swap among nextRemarkInput, reasonInput and remarkInput would compile and
   * bind the wrong views.
   */
  private StoreFollowFormBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText nextRemarkInput, @NonNull AppCompatTextView nextTimeText,
      @NonNull AppCompatEditText reasonInput, @NonNull AppCompatEditText remarkInput,
      @NonNull SwitchCompat remindSwitch) {
    this.rootView = rootView;
    this.nextRemarkInput = nextRemarkInput;
    this.nextTimeText = nextTimeText;
    this.reasonInput = reasonInput;
    this.remarkInput = remarkInput;
    this.remindSwitch = remindSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreFollowFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreFollowFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the form root itself. The
    // optional addView below attaches it. A null parent is allowed only when attachToParent is
    // false.
    View root = inflater.inflate(LayoutIds.VIEW_TYPE_STORE_FOLLOW, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreFollowFormBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow reason, remark, switch, next remark, next time. For example, if
    // followRemindSwitch is absent, the first two lookups succeed, id is left as
    // followRemindSwitch, and the exception carries its resource name.
    missingId: {
      id = ViewIds.followReasonInput;
      AppCompatEditText reasonInput = ViewBindings.findChildViewById(rootView, id);
      if (reasonInput == null) {
        break missingId;
      }

      id = ViewIds.followRemarkInput;
      AppCompatEditText remarkInput = ViewBindings.findChildViewById(rootView, id);
      if (remarkInput == null) {
        break missingId;
      }

      id = ViewIds.followRemindSwitch;
      SwitchCompat remindSwitch = ViewBindings.findChildViewById(rootView, id);
      if (remindSwitch == null) {
        break missingId;
      }

      id = ViewIds.followNextRemarkInput;
      AppCompatEditText nextRemarkInput = ViewBindings.findChildViewById(rootView, id);
      if (nextRemarkInput == null) {
        break missingId;
      }

      id = ViewIds.followNextTimeText;
      AppCompatTextView nextTimeText = ViewBindings.findChildViewById(rootView, id);
      if (nextTimeText == null) {
        break missingId;
      }

      return new StoreFollowFormBinding((LinearLayout) rootView, nextRemarkInput, nextTimeText,
          reasonInput, remarkInput, remindSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
