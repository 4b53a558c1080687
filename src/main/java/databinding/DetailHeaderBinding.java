/*
 * Binds a detail-header layout with a cover image, a sale-point text and three separate lists, all
 * as fields under a LinearLayout root. bind searches for the five children in declaration order
 * and calls the private constructor only after every search succeeds, so each field is non-null.
 * The inflate methods just create the view tree and pass it to bind.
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
 * Binds LayoutIds.one_page_detail_header: a LinearLayout root and the views the screen reads.
 */
public final class DetailHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageCover;

  @NonNull
  public final AppCompatTextView textSalePoint;

  /**
   * The three lists are distinct RecyclerViews with separate ids, so callers set each one up on
   * its own.
   */
  @NonNull
  public final RecyclerView recyclerBaseInfo;

  @NonNull
  public final RecyclerView recyclerBaseInfo2;

  @NonNull
  public final RecyclerView recyclerBaseInfo3;

  private DetailHeaderBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView imageCover, @NonNull AppCompatTextView textSalePoint, @NonNull RecyclerView recyclerBaseInfo, @NonNull RecyclerView recyclerBaseInfo2, @NonNull RecyclerView recyclerBaseInfo3) {
    this.rootView = rootView;
    this.imageCover = imageCover;
    this.textSalePoint = textSalePoint;
    this.recyclerBaseInfo = recyclerBaseInfo;
    this.recyclerBaseInfo2 = recyclerBaseInfo2;
    this.recyclerBaseInfo3 = recyclerBaseInfo3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attaching is left to the addView
    // call below, which runs only when attachToParent is true and then needs parent to be
    // non-null.
    View root = inflater.inflate(LayoutIds.one_page_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailHeaderBinding bind(@NonNull View rootView) {
    int id;
    // If, say, recycler_base_info2 were missing, image_cover, text_sale_point and
    // recycler_base_info would be found first. The break would then leave id at
    // recycler_base_info2, and recycler_base_info3 would never be searched.
    missingId: {
      id = ViewIds.image_cover;
      AppCompatImageView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = ViewIds.text_sale_point;
      AppCompatTextView textSalePoint = ViewBindings.findChildViewById(rootView, id);
      if (textSalePoint == null) {
        break missingId;
      }

      id = ViewIds.recycler_base_info;
      RecyclerView recyclerBaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBaseInfo == null) {
        break missingId;
      }

      id = ViewIds.recycler_base_info2;
      RecyclerView recyclerBaseInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBaseInfo2 == null) {
        break missingId;
      }

      id = ViewIds.recycler_base_info3;
      RecyclerView recyclerBaseInfo3 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBaseInfo3 == null) {
        break missingId;
      }

      return new DetailHeaderBinding((LinearLayout) rootView, imageCover, textSalePoint, recyclerBaseInfo, recyclerBaseInfo2, recyclerBaseInfo3);
    }
    // getResourceName turns the numeric id back into its resource name for the message, so the
    // exception text shows the id as it is named in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
