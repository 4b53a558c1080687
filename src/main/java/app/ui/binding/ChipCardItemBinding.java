/*
 * Wraps one inflated chip card layout whose root is a LinearLayout, giving callers typed fields
 * for its child views in place of repeated id lookups. inflate builds the view tree and hands the
 * root to bind. bind resolves every required child by id, wraps the included tag layout in a
 * TagLayoutBinding, and only then calls the private constructor. The constructor also fills a
 * second set of fields that point at the same view objects under other names, plus one frame
 * looked up on its own that may be absent. The binding holds references into the live hierarchy,
 * not copies of the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ChipCardItemBinding implements ViewBinding {
    /**
     * This is the same LinearLayout that llContent refers to, because bind passes the cast root
     * for both constructor parameters.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ChipGroup chipGroup;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final AppCompatTextView tvPrice;

    @NonNull
    public final AppCompatTextView tvText1;

    @NonNull
    public final AppCompatTextView tvText2;

    @NonNull
    public final AppCompatTextView tvText3;

    @NonNull
    public final CardView cvListItem;

    @NonNull
    public final ChipGroup chipGroup1;

    /**
     * llContent is not looked up by id. It is the root view itself, so llContent and getRoot()
     * return one object.
     */
    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final FrameLayout flCardNormal;

    @NonNull
    public final Group groupPrice;

    @NonNull
    public final AppCompatImageView ivPhoto;

    @NonNull
    public final AppCompatImageView ivPhoto2;

    @NonNull
    public final AppCompatTextView tvDate;

    /**
     * tagRoot is a nested binding over the included view with id tag_root, not a plain view.
     */
    @NonNull
    public final TagLayoutBinding tagRoot;

    @NonNull
    public final ImageView ivClickIcon;

    @NonNull
    public final ImageView ivClickIcon2;

    @NonNull
    public final AppCompatTextView tvState;

    @NonNull
    public final AppCompatTextView tvInfo;

    @NonNull
    public final AppCompatTextView tvContent;

    @NonNull
    public final View topLine;

    /** EstateAdHolder reads the card under these names. */
    public final FrameLayout overlayFrame;
    /**
     * photoImage is ivPhoto and badgeImage is ivPhoto2. Changing the view through either name
     * changes the same view.
     */
    public final AppCompatImageView photoImage, badgeImage;
    public final ImageView iconImage;
    /**
     * The alias names do not follow the id names. subtitleText is tvTitle, titleText is tvText3,
     * roomText is tvText1, tagText is tvText2, noteText is tvState and footerText is tvContent.
     * tvInfo has no alias.
     */
    public final AppCompatTextView noteText, dateText, subtitleText, priceText, roomText, tagText, titleText, footerText;
    /**
     * tagChipGroup is chipGroup1, not chipGroup.
     */
    public final ChipGroup tagChipGroup;
    /**
     * headerGroup is the ConstraintLayout Group bound from group_price.
     */
    public final Group headerGroup;
    /**
     * includedCard is the same TagLayoutBinding object as tagRoot.
     */
    public final TagLayoutBinding includedCard;

    private ChipCardItemBinding(@NonNull LinearLayout rootView, @NonNull ChipGroup chipGroup,
            @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvPrice,
            @NonNull AppCompatTextView tvText1, @NonNull AppCompatTextView tvText2,
            @NonNull AppCompatTextView tvText3, @NonNull CardView cvListItem,
            @NonNull ChipGroup chipGroup1, @NonNull LinearLayout llContent,
            @NonNull FrameLayout flCardNormal, @NonNull Group groupPrice,
            @NonNull AppCompatImageView ivPhoto, @NonNull AppCompatImageView ivPhoto2,
            @NonNull AppCompatTextView tvDate, @NonNull TagLayoutBinding tagRoot,
            @NonNull ImageView ivClickIcon, @NonNull ImageView ivClickIcon2,
            @NonNull AppCompatTextView tvState, @NonNull AppCompatTextView tvInfo,
            @NonNull AppCompatTextView tvContent, @NonNull View topLine) {
        this.rootView = rootView;
        this.chipGroup = chipGroup;
        this.tvTitle = tvTitle;
        this.tvPrice = tvPrice;
        this.tvText1 = tvText1;
        this.tvText2 = tvText2;
        this.tvText3 = tvText3;
        this.cvListItem = cvListItem;
        this.chipGroup1 = chipGroup1;
        this.llContent = llContent;
        this.flCardNormal = flCardNormal;
        this.groupPrice = groupPrice;
        this.ivPhoto = ivPhoto;
        this.ivPhoto2 = ivPhoto2;
        this.tvDate = tvDate;
        this.tagRoot = tagRoot;
        this.ivClickIcon = ivClickIcon;
        this.ivClickIcon2 = ivClickIcon2;
        this.tvState = tvState;
        this.tvInfo = tvInfo;
        this.tvContent = tvContent;
        this.topLine = topLine;
        // overlayFrame is found with a plain findViewById here rather than checked in bind. A
        // layout without deleteEstate therefore still binds, and this field is then null, so
        // callers must null-check it.
        this.overlayFrame = rootView.findViewById(ViewIds.deleteEstate);
        // Each alias from here on receives the same constructor argument as its primary field, so
        // the two names always reference one view.
        this.photoImage = ivPhoto;
        this.badgeImage = ivPhoto2;
        this.iconImage = ivClickIcon;
        this.noteText = tvState;
        this.dateText = tvDate;
        this.subtitleText = tvTitle;
        this.priceText = tvPrice;
        this.roomText = tvText1;
        this.tagText = tvText2;
        this.titleText = tvText3;
        this.footerText = tvContent;
        this.tagChipGroup = chipGroup1;
        this.headerGroup = groupPrice;
        this.includedCard = tagRoot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChipCardItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed while attaching stays off. This lets the parent supply layout
        // params for the root's layout attributes, and the view stays detached until the step
        // below.
        View root = inflater.inflate(LayoutIds.chip_card_item, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach. If a child is missing, the exception is thrown while the
        // view is already inside parent.
        return bind(root);
    }

    @NonNull
    public static ChipCardItemBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // A failed lookup jumps out of this labeled block with id still holding the id that
        // failed. The block never completes normally, because it ends in a return.
        missingId: {
            id = ViewIds.chip_group;
            ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
            if (chipGroup == null) {
                break missingId;
            }

            id = ViewIds.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = ViewIds.tv_price;
            AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = ViewIds.tv_text1;
            AppCompatTextView tvText1 = ViewBindings.findChildViewById(rootView, id);
            if (tvText1 == null) {
                break missingId;
            }

            id = ViewIds.tv_text2;
            AppCompatTextView tvText2 = ViewBindings.findChildViewById(rootView, id);
            if (tvText2 == null) {
                break missingId;
            }

            id = ViewIds.tv_text3;
            AppCompatTextView tvText3 = ViewBindings.findChildViewById(rootView, id);
            if (tvText3 == null) {
                break missingId;
            }

            id = ViewIds.cv_list_item;
            CardView cvListItem = ViewBindings.findChildViewById(rootView, id);
            if (cvListItem == null) {
                break missingId;
            }

            id = ViewIds.chip_group1;
            ChipGroup chipGroup1 = ViewBindings.findChildViewById(rootView, id);
            if (chipGroup1 == null) {
                break missingId;
            }

            // The root itself is cast here. If the root is not a LinearLayout, this throws
            // ClassCastException, after the first eight children have already been found.
            LinearLayout llContent = (LinearLayout) rootView;

            id = ViewIds.fl_card_normal;
            FrameLayout flCardNormal = ViewBindings.findChildViewById(rootView, id);
            if (flCardNormal == null) {
                break missingId;
            }

            id = ViewIds.group_price;
            Group groupPrice = ViewBindings.findChildViewById(rootView, id);
            if (groupPrice == null) {
                break missingId;
            }

            id = ViewIds.iv_photo;
            AppCompatImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivPhoto == null) {
                break missingId;
            }

            id = ViewIds.iv_photo2;
            AppCompatImageView ivPhoto2 = ViewBindings.findChildViewById(rootView, id);
            if (ivPhoto2 == null) {
                break missingId;
            }

            id = ViewIds.tv_date;
            AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = ViewIds.tag_root;
            View tagRoot = ViewBindings.findChildViewById(rootView, id);
            if (tagRoot == null) {
                break missingId;
            }
            // The included view is wrapped in its own binding before the remaining lookups
            // continue.
            TagLayoutBinding binding_tagRoot = TagLayoutBinding.bind(tagRoot);

            id = ViewIds.iv_click_icon;
            ImageView ivClickIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivClickIcon == null) {
                break missingId;
            }

            id = ViewIds.iv_click_icon2;
            ImageView ivClickIcon2 = ViewBindings.findChildViewById(rootView, id);
            if (ivClickIcon2 == null) {
                break missingId;
            }

            id = ViewIds.tv_state;
            AppCompatTextView tvState = ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) {
                break missingId;
            }

            id = ViewIds.tv_info;
            AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            id = ViewIds.tv_content;
            AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = ViewIds.top_line;
            View topLine = ViewBindings.findChildViewById(rootView, id);
            if (topLine == null) {
                break missingId;
            }

            // llContent is passed twice, once as the root and once as the llContent field.
            return new ChipCardItemBinding(llContent, chipGroup, tvTitle, tvPrice, tvText1,
                    tvText2, tvText3, cvListItem, chipGroup1, llContent, flCardNormal, groupPrice,
                    ivPhoto, ivPhoto2, tvDate, binding_tagRoot, ivClickIcon, ivClickIcon2, tvState,
                    tvInfo, tvContent, topLine);
        }
        // Example: if tv_price is absent, chipGroup and tvTitle resolve, then id becomes
        // ViewIds.tv_price. Its lookup returns null, control breaks out, and the message carries
        // the package-qualified resource name of tv_price.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here makes the failure appear where the binding is created, not later when a
        // null field would be read.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
