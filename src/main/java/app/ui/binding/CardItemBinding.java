/*
 * Binds the card_item layout, whose root is a MaterialCardView, to typed fields for one image view
 * and six text views. inflate builds the view tree and passes its root to bind. bind looks up each
 * child by id in a fixed order and either builds the binding or throws, naming the first id it
 * could not find. The constructor stores each view twice, once under its layout-based name and
 * once under an alias. Both names therefore point at the same view object, and a change made
 * through one shows through the other.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.jalratix.fangyouquan.main.widget.SpanTextView;
import com.google.android.material.card.MaterialCardView;

public final class CardItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView imgIcon;

  @NonNull
  public final SpanTextView tvTitles;

  @NonNull
  public final SpanTextView tvSubtitles;

  @NonNull
  public final AppCompatTextView tvLabel;

  @NonNull
  public final AppCompatTextView tvLabel2;

  @NonNull
  public final AppCompatTextView tvLabel3;

  @NonNull
  public final AppCompatTextView tvLabel4;

  /** NoticeListAdapter reads the compact notice card under these names. */
  public final AppCompatImageView imgCover;
  public final SpanTextView textOtherAnnouncements, textOtherAnnouncementsTwo;
  public final AppCompatTextView tvTitle, tvTag, tvDate, tvLookMore;

  private CardItemBinding(@NonNull MaterialCardView rootView, @NonNull AppCompatImageView imgIcon,
      @NonNull SpanTextView tvTitles, @NonNull SpanTextView tvSubtitles,
      @NonNull AppCompatTextView tvLabel, @NonNull AppCompatTextView tvLabel2,
      @NonNull AppCompatTextView tvLabel3, @NonNull AppCompatTextView tvLabel4) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.tvTitles = tvTitles;
    this.tvSubtitles = tvSubtitles;
    this.tvLabel = tvLabel;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvLabel4 = tvLabel4;
    // Each alias from here on receives a view already stored above rather than a new lookup:
    // imgCover is imgIcon, the two announcement fields are tvTitles and tvSubtitles, and tvTitle,
    // tvTag, tvDate and tvLookMore are tvLabel through tvLabel4 in that order.
    this.imgCover = imgIcon;
    this.textOtherAnnouncements = tvTitles;
    this.textOtherAnnouncementsTwo = tvSubtitles;
    this.tvTitle = tvLabel;
    this.tvTag = tvLabel2;
    this.tvDate = tvLabel3;
    this.tvLookMore = tvLabel4;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params, and the add
    // happens separately below. Passing attachToParent true requires a non-null parent, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(LayoutIds.card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Reaching the return means all seven views were found. For example, if img_icon and tv_titles
    // exist but tv_subtitles does not, id holds tv_subtitles when control falls to the throw.
    missingId: {
      id = ViewIds.img_icon;
      AppCompatImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_titles;
      SpanTextView tvTitles = ViewBindings.findChildViewById(rootView, id);
      if (tvTitles == null) {
        break missingId;
      }

      id = ViewIds.tv_subtitles;
      SpanTextView tvSubtitles = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitles == null) {
        break missingId;
      }

      id = ViewIds.tv_label;
      AppCompatTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = ViewIds.tv_label2;
      AppCompatTextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = ViewIds.tv_label3;
      AppCompatTextView tvLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel3 == null) {
        break missingId;
      }

      id = ViewIds.tv_label4;
      AppCompatTextView tvLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel4 == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a MaterialCardView gives a
      // ClassCastException here instead of the missing-view error.
      return new CardItemBinding((MaterialCardView) rootView, imgIcon, tvTitles, tvSubtitles,
          tvLabel, tvLabel2, tvLabel3, tvLabel4);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
