/*
 * Binds the summary section: a LinearLayout root given by an enclosing binding, and its one text
 * view tvShareTotal, found under that root. There is no inflate method; bind throws naming
 * tvShareTotal when it is absent, and fails on the cast when the root is not a LinearLayout.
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
 * Binds the share summary section of ShareTokeBinding.
 */
public final class ShareTokeTotalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvShareTotal;

  private ShareTokeTotalBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvShareTotal) {
    this.rootView = rootView;
    this.tvShareTotal = tvShareTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareTokeTotalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.tvShareTotal;
      AppCompatTextView tvShareTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTotal == null) {
        break missingId;
      }

      return new ShareTokeTotalBinding((LinearLayout) rootView, tvShareTotal);
    }
    // Only reached through the break, so id is tvShareTotal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
