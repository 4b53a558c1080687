/*
 * Binds a LinearLayout root holding a RecyclerView, a nested LinearLayout, a text view and an
 * image view, each found by id. inflate builds the layout and passes its root to bind. bind either
 * returns a binding with all four fields set or throws naming the first missing id. Fields take
 * camel-case forms of the underscore ids, such as recycler_supporting to recyclerSupporting.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Binds LayoutIds.one_page_supporting: a LinearLayout root and the views the screen reads.
 */
public final class SupportingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerSupporting;

  @NonNull
  public final LinearLayout linearL;

  @NonNull
  public final AppCompatTextView textDocker;

  @NonNull
  public final AppCompatImageView imageScan;

  /**
   * The four parameters have distinct types, so the compiler catches a misplaced argument.
   */
  private SupportingBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerSupporting, @NonNull LinearLayout linearL, @NonNull AppCompatTextView textDocker, @NonNull AppCompatImageView imageScan) {
    this.rootView = rootView;
    this.recyclerSupporting = recyclerSupporting;
    this.linearL = linearL;
    this.textDocker = textDocker;
    this.imageScan = imageScan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout params; attaching is done below only when asked, and then
    // parent must be non-null.
    View root = inflater.inflate(LayoutIds.one_page_supporting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id on the missing view; the order here decides
    // which id is reported when several are absent.
    missingId: {
      id = ViewIds.recycler_supporting;
      RecyclerView recyclerSupporting = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSupporting == null) {
        break missingId;
      }

      id = ViewIds.linear_l;
      LinearLayout linearL = ViewBindings.findChildViewById(rootView, id);
      if (linearL == null) {
        break missingId;
      }

      id = ViewIds.text_docker;
      AppCompatTextView textDocker = ViewBindings.findChildViewById(rootView, id);
      if (textDocker == null) {
        break missingId;
      }

      id = ViewIds.image_scan;
      AppCompatImageView imageScan = ViewBindings.findChildViewById(rootView, id);
      if (imageScan == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException instead
      // of the missing-view message.
      return new SupportingBinding((LinearLayout) rootView, recyclerSupporting, linearL, textDocker, imageScan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
