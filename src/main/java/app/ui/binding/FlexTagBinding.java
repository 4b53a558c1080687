/*
 * Binds an existing view tree, whose root must be a ConstraintLayout, to a divider, a
 * FlexTagLayout, three image views and four text views. There is no inflate method, so a caller
 * obtains the root elsewhere and passes it to bind. bind looks up each child in field order and
 * throws naming the first absent id. The constructor then stores each view again under an alias,
 * so, for example, setting text through tvMobile changes the same view as tvTag1.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import com.jalratix.fangyouquan.main.widget.FlexTagLayout;

public final class FlexTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View subScribeDivider;

  @NonNull
  public final FlexTagLayout subScribeFlexContent;

  @NonNull
  public final AppCompatImageView icTag1;

  @NonNull
  public final AppCompatImageView icTag2;

  @NonNull
  public final AppCompatImageView icTag3;

  @NonNull
  public final AppCompatTextView tvTag1;

  @NonNull
  public final AppCompatTextView tvTag2;

  @NonNull
  public final AppCompatTextView tvTag3;

  @NonNull
  public final AppCompatTextView tvTag4;

  /**
   * CustomerInfoActivity reads the header's views under these names: the tag row, the mobile, the
   * write-follow button, the create time and channel remark, and the phone, time and level icons.
   */
  @NonNull
  public final FlexTagLayout flexTag;

  @NonNull
  public final AppCompatTextView tvMobile, writeFollow, tvCreateTime, tvChannelRemark;

  @NonNull
  public final AppCompatImageView ivPhone, ivTimeIcon, ivLevel;

  private FlexTagBinding(@NonNull ConstraintLayout rootView, @NonNull View subScribeDivider,
      @NonNull FlexTagLayout subScribeFlexContent, @NonNull AppCompatImageView icTag1,
      @NonNull AppCompatImageView icTag2, @NonNull AppCompatImageView icTag3,
      @NonNull AppCompatTextView tvTag1, @NonNull AppCompatTextView tvTag2,
      @NonNull AppCompatTextView tvTag3, @NonNull AppCompatTextView tvTag4) {
    this.rootView = rootView;
    this.subScribeDivider = subScribeDivider;
    this.subScribeFlexContent = subScribeFlexContent;
    this.icTag1 = icTag1;
    this.icTag2 = icTag2;
    this.icTag3 = icTag3;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.tvTag3 = tvTag3;
    this.tvTag4 = tvTag4;
    // Alias mapping: flexTag is subScribeFlexContent. tvMobile, writeFollow, tvCreateTime and
    // tvChannelRemark are tvTag1 through tvTag4, and ivPhone, ivTimeIcon and ivLevel are icTag1
    // through icTag3. subScribeDivider has no alias.
    this.flexTag = subScribeFlexContent;
    this.tvMobile = tvTag1;
    this.writeFollow = tvTag2;
    this.tvCreateTime = tvTag3;
    this.tvChannelRemark = tvTag4;
    this.ivPhone = icTag1;
    this.ivTimeIcon = icTag2;
    this.ivLevel = icTag3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlexTagBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.sub_scribe_divider;
      View subScribeDivider = ViewBindings.findChildViewById(rootView, id);
      if (subScribeDivider == null) {
        break missingId;
      }

      id = ViewIds.sub_scribe_flex_content;
      FlexTagLayout subScribeFlexContent = ViewBindings.findChildViewById(rootView, id);
      if (subScribeFlexContent == null) {
        break missingId;
      }

      id = ViewIds.ic_tag1;
      AppCompatImageView icTag1 = ViewBindings.findChildViewById(rootView, id);
      if (icTag1 == null) {
        break missingId;
      }

      id = ViewIds.ic_tag2;
      AppCompatImageView icTag2 = ViewBindings.findChildViewById(rootView, id);
      if (icTag2 == null) {
        break missingId;
      }

      id = ViewIds.ic_tag3;
      AppCompatImageView icTag3 = ViewBindings.findChildViewById(rootView, id);
      if (icTag3 == null) {
        break missingId;
      }

      // tvTag1 is looked up under the id tv_label, so the layout must contain a view with that id.
      // If none is found, the error message names tv_label.
      id = ViewIds.tv_label;
      AppCompatTextView tvTag1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag1 == null) {
        break missingId;
      }

      id = ViewIds.tv_tag2;
      AppCompatTextView tvTag2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag2 == null) {
        break missingId;
      }

      // tvTag3 is likewise looked up under tv_label4, so a missing view here is reported as
      // tv_label4.
      id = ViewIds.tv_label4;
      AppCompatTextView tvTag3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag3 == null) {
        break missingId;
      }

      id = ViewIds.tv_tag4;
      AppCompatTextView tvTag4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag4 == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a root of another type throws a ClassCastException
      // once all nine lookups have succeeded.
      return new FlexTagBinding((ConstraintLayout) rootView, subScribeDivider,
          subScribeFlexContent, icTag1, icTag2, icTag3, tvTag1, tvTag2, tvTag3, tvTag4);
    }
    // getResourceName yields the id's package:type/entry name, and throws
    // Resources.NotFoundException if the id has none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
