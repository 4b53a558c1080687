/*
 * Holds typed references to the views of the message time layout, so callers avoid repeated id
 * lookups. Either inflate overload builds the view tree and hands its root to bind. bind looks up
 * nine child views by id, one after another, and stops at the first one missing. On success the
 * constructor stores the root and the nine views in final fields, so a binding never changes what
 * it points to. On failure bind throws with the missing view's resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Binds LayoutIds.message_time: a LinearLayout root and the views the screen reads.
 */
public final class MessageTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText editSearchView;

  @NonNull
  public final AppCompatTextView tvTime1;

  @NonNull
  public final AppCompatTextView tvTime2;

  @NonNull
  public final AppCompatTextView tvTime3;

  @NonNull
  public final AppCompatTextView tvTime4;

  @NonNull
  public final View customTimeLine;

  @NonNull
  public final LinearLayout customTimeLayout;

  @NonNull
  public final AppCompatTextView tvStartTime;

  @NonNull
  public final AppCompatTextView tvEndTime;

  /**
   * The six AppCompatTextView arguments share one type, so swapping two of them still compiles;
   * keep each in its same-named slot.
   */
  private MessageTimeBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText editSearchView, @NonNull AppCompatTextView tvTime1, @NonNull AppCompatTextView tvTime2, @NonNull AppCompatTextView tvTime3, @NonNull AppCompatTextView tvTime4, @NonNull View customTimeLine, @NonNull LinearLayout customTimeLayout, @NonNull AppCompatTextView tvStartTime, @NonNull AppCompatTextView tvEndTime) {
    this.rootView = rootView;
    this.editSearchView = editSearchView;
    this.tvTime1 = tvTime1;
    this.tvTime2 = tvTime2;
    this.tvTime3 = tvTime3;
    this.tvTime4 = tvTime4;
    this.customTimeLine = customTimeLine;
    this.customTimeLayout = customTimeLayout;
    this.tvStartTime = tvStartTime;
    this.tvEndTime = tvEndTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout params are built for it, but false so inflation never
    // attaches; attaching, when asked, happens on the next lines. attachToParent true needs a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(LayoutIds.message_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageTimeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so when a lookup returns null and breaks out of this
    // block, id names the missing view. Lookups run in the order below; with tvTime1 and tvTime3
    // both missing, only tvTime1 is reported.
    missingId: {
      id = ViewIds.editSearchView;
      AppCompatEditText editSearchView = ViewBindings.findChildViewById(rootView, id);
      if (editSearchView == null) {
        break missingId;
      }

      id = ViewIds.tvTime1;
      AppCompatTextView tvTime1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime1 == null) {
        break missingId;
      }

      id = ViewIds.tvTime2;
      AppCompatTextView tvTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime2 == null) {
        break missingId;
      }

      id = ViewIds.tvTime3;
      AppCompatTextView tvTime3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime3 == null) {
        break missingId;
      }

      id = ViewIds.tvTime4;
      AppCompatTextView tvTime4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime4 == null) {
        break missingId;
      }

      id = ViewIds.customTimeLine;
      View customTimeLine = ViewBindings.findChildViewById(rootView, id);
      if (customTimeLine == null) {
        break missingId;
      }

      id = ViewIds.customTimeLayout;
      LinearLayout customTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (customTimeLayout == null) {
        break missingId;
      }

      id = ViewIds.tvStartTime;
      AppCompatTextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = ViewIds.tvEndTime;
      AppCompatTextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      // The root is cast, so a root that is not a LinearLayout fails here with a
      // ClassCastException rather than the message below.
      return new MessageTimeBinding((LinearLayout) rootView, editSearchView, tvTime1, tvTime2, tvTime3, tvTime4, customTimeLine, customTimeLayout, tvStartTime, tvEndTime);
    }
    // Reached only by a break; getResourceName turns the numeric id into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
