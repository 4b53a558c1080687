/*
 * Binds one share section: five text views found by id under the section's LinearLayout root. It
 * has no inflate method, so its root comes from an enclosing binding, which passes the section
 * root to bind. bind searches only below that root, so several sections with the same child ids
 * each get their own views.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

/**
 * Binds one share section of ShareTokeBinding: its title, action and three counts.
 */
public final class ShareTokeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvBrowseCount;

  @NonNull
  public final AppCompatTextView tvCustomerCount;

  @NonNull
  public final AppCompatTextView tvRight;

  @NonNull
  public final AppCompatTextView tvShareCount;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * All five parameters are AppCompatTextView and in alphabetical order, unlike the lookup order
   * in bind; a swapped argument would compile and show a count in the wrong view.
   */
  private ShareTokeItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvBrowseCount, @NonNull AppCompatTextView tvCustomerCount,
      @NonNull AppCompatTextView tvRight, @NonNull AppCompatTextView tvShareCount,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.tvBrowseCount = tvBrowseCount;
    this.tvCustomerCount = tvCustomerCount;
    this.tvRight = tvRight;
    this.tvShareCount = tvShareCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareTokeItemBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the failed lookup; with tvRight and tvBrowseCount both missing, tvRight
    // is reported because it is looked up first.
    missingId: {
      id = ViewIds.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tvRight;
      AppCompatTextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = ViewIds.tvShareCount;
      AppCompatTextView tvShareCount = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCount == null) {
        break missingId;
      }

      id = ViewIds.tvBrowseCount;
      AppCompatTextView tvBrowseCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBrowseCount == null) {
        break missingId;
      }

      id = ViewIds.tvCustomerCount;
      AppCompatTextView tvCustomerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerCount == null) {
        break missingId;
      }

      // The cast needs the section root to be a LinearLayout; any other root fails here with a
      // ClassCastException.
      return new ShareTokeItemBinding((LinearLayout) rootView, tvBrowseCount, tvCustomerCount,
          tvRight, tvShareCount, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
