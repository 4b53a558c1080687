/*
 * Binds the views of layout_project_bottom despite the class name. These are two LinearLayout
 * containers for an ad strip and a bottom bar, a clickable LinearLayout, text views and a close
 * icon. bind looks all eight ids up in field order and builds the binding only if each is found.
 * Otherwise it throws naming the first missing one. Both inflate overloads use that layout id and
 * then call bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Binds LayoutIds.layout_project_bottom: a LinearLayout root and the views the screen reads.
 */
public final class LayoutProjectBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout found under ViewIds.bottom_ad.
   */
  @NonNull
  public final LinearLayout bottomAd;

  @NonNull
  public final AppCompatTextView tvAd;

  /**
   * The only image view here, read from ViewIds.iv_close_ad.
   */
  @NonNull
  public final AppCompatImageView ivCloseAd;

  @NonNull
  public final LinearLayout layoutBottom;

  /**
   * Typed as LinearLayout, not as a button, despite the name.
   */
  @NonNull
  public final LinearLayout btnContact;

  @NonNull
  public final AppCompatTextView tvContact;

  /**
   * btnShare and btnReport are AppCompatTextView instances.
   */
  @NonNull
  public final AppCompatTextView btnShare;

  @NonNull
  public final AppCompatTextView btnReport;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private LayoutProjectBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomAd, @NonNull AppCompatTextView tvAd, @NonNull AppCompatImageView ivCloseAd, @NonNull LinearLayout layoutBottom, @NonNull LinearLayout btnContact, @NonNull AppCompatTextView tvContact, @NonNull AppCompatTextView btnShare, @NonNull AppCompatTextView btnReport) {
    this.rootView = rootView;
    this.bottomAd = bottomAd;
    this.tvAd = tvAd;
    this.ivCloseAd = ivCloseAd;
    this.layoutBottom = layoutBottom;
    this.btnContact = btnContact;
    this.tvContact = tvContact;
    this.btnShare = btnShare;
    this.btnReport = btnReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not parent, comes back for bind.
    View root = inflater.inflate(LayoutIds.layout_project_bottom, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProjectBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress for use after a break.
    int id;
    missingId: {
      // With several views missing, the error names the earliest in this order, starting at
      // bottom_ad.
      id = ViewIds.bottom_ad;
      LinearLayout bottomAd = ViewBindings.findChildViewById(rootView, id);
      if (bottomAd == null) {
        break missingId;
      }

      id = ViewIds.tv_ad;
      AppCompatTextView tvAd = ViewBindings.findChildViewById(rootView, id);
      if (tvAd == null) {
        break missingId;
      }

      id = ViewIds.iv_close_ad;
      AppCompatImageView ivCloseAd = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseAd == null) {
        break missingId;
      }

      id = ViewIds.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = ViewIds.btn_contact;
      // A view under btn_contact that is not a LinearLayout fails here with ClassCastException.
      LinearLayout btnContact = ViewBindings.findChildViewById(rootView, id);
      if (btnContact == null) {
        break missingId;
      }

      id = ViewIds.tv_contact;
      AppCompatTextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = ViewIds.btn_share;
      AppCompatTextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = ViewIds.btn_report;
      AppCompatTextView btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new LayoutProjectBinding((LinearLayout) rootView, bottomAd, tvAd, ivCloseAd, layoutBottom, btnContact, tvContact, btnShare, btnReport);
    }
    // Resolves the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
