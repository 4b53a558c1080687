/*
 * Binds one referralsItem row to three text views held in fields c, d and e. bind looks them up
 * under ViewIds.referralAllText, referralYearText and referralTitleText in that order, so c, d and
 * e receive those views respectively. The inflate overloads feed freshly inflated rows into the
 * same path.
 */
package app.ui.binding;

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
 * A referral statistics row: title, this year and all time.
 */
public final class ReferralsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set from the view found under ViewIds.referralAllText. d comes from referralYearText and e
   * from referralTitleText, which is the reverse of the order the class comment lists.
   */
  @NonNull
  public final AppCompatTextView c;

  @NonNull
  public final AppCompatTextView d;

  @NonNull
  public final AppCompatTextView e;

  private ReferralsItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView c,
      @NonNull AppCompatTextView d, @NonNull AppCompatTextView e) {
    this.rootView = rootView;
    this.c = c;
    this.d = d;
    this.e = e;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferralsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.referralsItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralsItemBinding bind(@NonNull View rootView) {
    int id;
    // If any of the three views is absent, the block is left with id still holding that view's id,
    // and its resource name goes into the exception message. For example, a row missing only
    // referralYearText reports that id even though c was already found.
    missingId: {
      id = ViewIds.referralAllText;
      AppCompatTextView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = ViewIds.referralYearText;
      AppCompatTextView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = ViewIds.referralTitleText;
      AppCompatTextView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      return new ReferralsItemBinding((LinearLayout) rootView, c, d, e);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
