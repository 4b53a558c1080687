/*
 * Binds a ConstraintLayout-rooted card with an image, five text views, a divider and a Group. bind
 * looks up the eight children in a fixed order and stops at the first absent one, throwing
 * NullPointerException with its resource name. Otherwise it casts the root and builds the binding.
 * Only the three-argument inflate exists, so callers always choose the parent and whether to
 * attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/** ViewBinding implementation for LayoutIds.g3. */
public final class ProfileCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView detailText;

  /**
   * Typed as plain View, so any view class under this id is accepted; bind checks only that it is
   * present.
   */
  @NonNull
  public final View divider;

  /**
   * A ConstraintLayout helper. It is looked up last, so it is reported missing only when the other
   * seven children are all present.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView summaryText;

  @NonNull
  public final AppCompatTextView dateText;

  /**
   * Parameters follow neither field order nor lookup order, and five share AppCompatTextView, so a
   * positional slip among detailText, nameText, statusText, summaryText and dateText compiles
   * silently.
   */
  private ProfileCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView detailText, @NonNull View divider, @NonNull Group group,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView nameText,
      @NonNull AppCompatTextView statusText, @NonNull AppCompatTextView summaryText,
      @NonNull AppCompatTextView dateText) {
    this.rootView = rootView;
    this.detailText = detailText;
    this.divider = divider;
    this.group = group;
    this.imageView = imageView;
    this.nameText = nameText;
    this.statusText = statusText;
    this.summaryText = summaryText;
    this.dateText = dateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching and then attaches by hand; attachToParent true
    // with a null parent throws from addView.
    View root = inflater.inflate(LayoutIds.g3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // Lookup order decides which id the exception names when several are missing. With both
      // ViewIds.qn and ViewIds.Gu absent, qn is reported, because the block breaks before Gu is
      // tried.
      id = ViewIds.ta;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.xm;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ViewIds.qn;
      AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = ViewIds.is;
      AppCompatTextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = ViewIds.io;
      AppCompatTextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = ViewIds.Rt;
      AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ViewIds.Gu;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.dv;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      // The cast comes last, so a root that is not a ConstraintLayout is rejected with
      // ClassCastException only after all eight lookups succeed.
      return new ProfileCardBinding((ConstraintLayout) rootView, detailText, divider, group,
          imageView, nameText, statusText, summaryText, dateText);
    }
    // id holds the last value assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
