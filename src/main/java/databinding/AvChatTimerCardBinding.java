/*
 * Inflates the chat timer card layout, or wraps a tree that already exists, and keeps typed
 * references to its panels, image, text views and timer. Both inflate methods end in bind, which
 * resolves nine required ids in order and builds the binding only when every lookup succeeds. On
 * the first missing view it throws NullPointerException naming that id's resource, so no partly
 * built object escapes. Fields are final and are set once by the private constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Binds LayoutIds.av_chat_timer_card: a FrameLayout root and the views the screen reads.
 */
public final class AvChatTimerCardBinding implements ViewBinding {
  /**
   * Returned by getRoot. Unlike the nested panels, it comes from a cast of the view passed to
   * bind, so a root that is not a FrameLayout fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout leftPanel;

  @NonNull
  public final FrameLayout rightPanel;

  @NonNull
  public final AppCompatImageView thumbnail;

  @NonNull
  public final AppCompatTextView addressView;

  @NonNull
  public final AppCompatTextView nameView;

  @NonNull
  public final Chronometer timerView;

  @NonNull
  public final AppCompatTextView priceView;

  @NonNull
  public final AppCompatTextView areaView;

  @NonNull
  public final AppCompatTextView typeView;

  /**
   * The constructor only stores its arguments. It is private, so bind is the only way to get an
   * instance, and every field is non-null because bind checks each view before calling it.
   */
  private AvChatTimerCardBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout leftPanel, @NonNull FrameLayout rightPanel, @NonNull AppCompatImageView thumbnail, @NonNull AppCompatTextView addressView, @NonNull AppCompatTextView nameView, @NonNull Chronometer timerView, @NonNull AppCompatTextView priceView, @NonNull AppCompatTextView areaView, @NonNull AppCompatTextView typeView) {
    this.rootView = rootView;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.thumbnail = thumbnail;
    this.addressView = addressView;
    this.nameView = nameView;
    this.timerView = timerView;
    this.priceView = priceView;
    this.areaView = areaView;
    this.typeView = typeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvChatTimerCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvChatTimerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed parent only for layout params and never attaches; attachToParent true
    // therefore needs a non-null parent for the addView call below.
    View root = inflater.inflate(LayoutIds.av_chat_timer_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvChatTimerCardBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and breaks out of this
    // labeled block, id is exactly the id that was missing. For example, if priceView is absent,
    // the seventh lookup breaks out with id = ViewIds.priceView.
    missingId: {
      id = ViewIds.leftPanel;
      FrameLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = ViewIds.rightPanel;
      FrameLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = ViewIds.thumbnail;
      AppCompatImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = ViewIds.addressView;
      AppCompatTextView addressView = ViewBindings.findChildViewById(rootView, id);
      if (addressView == null) {
        break missingId;
      }

      id = ViewIds.nameView;
      AppCompatTextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = ViewIds.timerView;
      // The generic lookup result is checked against the variable's type on assignment, so a view
      // with this id that is not a Chronometer throws ClassCastException rather than returning
      // null.
      Chronometer timerView = ViewBindings.findChildViewById(rootView, id);
      if (timerView == null) {
        break missingId;
      }

      id = ViewIds.priceView;
      AppCompatTextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = ViewIds.areaView;
      AppCompatTextView areaView = ViewBindings.findChildViewById(rootView, id);
      if (areaView == null) {
        break missingId;
      }

      id = ViewIds.typeView;
      AppCompatTextView typeView = ViewBindings.findChildViewById(rootView, id);
      if (typeView == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root is cast to FrameLayout here.
      return new AvChatTimerCardBinding((FrameLayout) rootView, leftPanel, rightPanel, thumbnail, addressView, nameView, timerView, priceView, areaView, typeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
