/*
 * Inflates the audio dial layout, or wraps a tree that already exists, and keeps typed references
 * to its avatar, name and title text, timer and the three call action views. Both inflate methods
 * pass the root to bind, which looks up seven required ids in a fixed order. Only when every
 * lookup succeeds does bind call the private constructor; otherwise it throws NullPointerException
 * naming the first missing id. Fields are final, and every one of them is non-null once a binding
 * exists.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Binds LayoutIds.avchat_audio_dial: a LinearLayout root and the views the screen reads.
 */
public final class AvchatAudioDialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView avatarView;

  @NonNull
  public final AppCompatTextView nameView;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final Chronometer timerView;

  @NonNull
  public final AppCompatTextView acceptView;

  @NonNull
  public final AppCompatTextView declineView;

  @NonNull
  public final AppCompatTextView hangUpView;

  private AvchatAudioDialBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView avatarView, @NonNull AppCompatTextView nameView, @NonNull AppCompatTextView titleView, @NonNull Chronometer timerView, @NonNull AppCompatTextView acceptView, @NonNull AppCompatTextView declineView, @NonNull AppCompatTextView hangUpView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.nameView = nameView;
    this.titleView = titleView;
    this.timerView = timerView;
    this.acceptView = acceptView;
    this.declineView = declineView;
    this.hangUpView = hangUpView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvchatAudioDialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvchatAudioDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the inflated root, not the parent, reaches bind; attaching
    // happens below only on request, which requires a non-null parent.
    View root = inflater.inflate(LayoutIds.avchat_audio_dial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvchatAudioDialBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the id being looked up. A null result breaks out of this labeled block with id
    // still naming the missing view; for example, if declineView is absent, acceptView has already
    // been found and id is ViewIds.declineView when the message is built.
    missingId: {
      id = ViewIds.avatarView;
      AppCompatImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = ViewIds.nameView;
      AppCompatTextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = ViewIds.titleView;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.timerView;
      // The assignment checks the view's type, so a view with this id that is not a Chronometer
      // throws ClassCastException instead of breaking out.
      Chronometer timerView = ViewBindings.findChildViewById(rootView, id);
      if (timerView == null) {
        break missingId;
      }

      id = ViewIds.acceptView;
      AppCompatTextView acceptView = ViewBindings.findChildViewById(rootView, id);
      if (acceptView == null) {
        break missingId;
      }

      id = ViewIds.declineView;
      AppCompatTextView declineView = ViewBindings.findChildViewById(rootView, id);
      if (declineView == null) {
        break missingId;
      }

      id = ViewIds.hangUpView;
      AppCompatTextView hangUpView = ViewBindings.findChildViewById(rootView, id);
      if (hangUpView == null) {
        break missingId;
      }

      // Lookup order and argument order match here; the root is cast to LinearLayout and throws
      // ClassCastException if it is of another type.
      return new AvchatAudioDialBinding((LinearLayout) rootView, avatarView, nameView, titleView, timerView, acceptView, declineView, hangUpView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
