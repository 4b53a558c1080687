/*
 * Binds a scrolling page layout to typed fields under a NestedScrollView root: text views, chip
 * groups, images, a nested gallery binding, a page indicator, a RecyclerView and a ViewPager2.
 * inflate builds the tree from LayoutIds.scrollPageLayout and passes it to bind. bind searches the
 * tree for eighteen children in a fixed order and constructs the holder only when all are present.
 * The view found under ViewIds.galleryBinding is not stored directly: it is handed to
 * GalleryLayoutBinding.bind and the result is kept. A missing child stops the search and raises an
 * exception naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.jalratix.fangyouquan.main.widget.CirclePageIndicator;
import com.google.android.material.chip.ChipGroup;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ScrollPageBinding implements ViewBinding {

    /**
     * Every field here takes its view from the ViewIds entry of the same name, for example
     * priceText from ViewIds.priceText.
     */
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView priceText;
    public final AppCompatTextView addressText;
    /**
     * Typed as plain View, so any view class under ViewIds.divider is accepted.
     */
    public final View divider;
    public final AppCompatTextView tagText;
    public final ChipGroup tagGroup;
    public final ChipGroup featureGroup;
    public final LinearLayout infoLayout;
    public final FrameLayout imageContainer;
    public final AppCompatImageView photoImage;
    public final AppCompatImageView logoImage;
    /**
     * Not a view: it holds whatever GalleryLayoutBinding.bind returned for the view under
     * ViewIds.galleryBinding.
     */
    public final GalleryLayoutBinding galleryBinding;
    public final CirclePageIndicator indicator;
    /**
     * Declared as ImageView rather than AppCompatImageView like photoImage and logoImage; an
     * AppCompatImageView still satisfies it, since it extends ImageView.
     */
    public final ImageView mapImage;
    /**
     * A ConstraintLayout inside the tree, distinct from root, which is the NestedScrollView.
     */
    public final ConstraintLayout contentLayout;
    public final RecyclerView listView;
    public final ViewPager2 pager;

    private final NestedScrollView root;

    /**
     * Stores references only; nullness and types were settled by bind before this runs.
     */
    private ScrollPageBinding(final NestedScrollView root,
                              final AppCompatTextView titleText,
                              final AppCompatTextView subtitleText,
                              final AppCompatTextView priceText,
                              final AppCompatTextView addressText,
                              final View divider,
                              final AppCompatTextView tagText,
                              final ChipGroup tagGroup,
                              final ChipGroup featureGroup,
                              final LinearLayout infoLayout,
                              final FrameLayout imageContainer,
                              final AppCompatImageView photoImage,
                              final AppCompatImageView logoImage,
                              final GalleryLayoutBinding galleryBinding,
                              final CirclePageIndicator indicator,
                              final ImageView mapImage,
                              final ConstraintLayout contentLayout,
                              final RecyclerView listView,
                              final ViewPager2 pager) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.addressText = addressText;
        this.divider = divider;
        this.tagText = tagText;
        this.tagGroup = tagGroup;
        this.featureGroup = featureGroup;
        this.infoLayout = infoLayout;
        this.imageContainer = imageContainer;
        this.photoImage = photoImage;
        this.logoImage = logoImage;
        this.galleryBinding = galleryBinding;
        this.indicator = indicator;
        this.mapImage = mapImage;
        this.contentLayout = contentLayout;
        this.listView = listView;
        this.pager = pager;
    }

    /**
     * Same as inflate(inflater, null, false): no parent, so the root stays detached and
     * parent-dependent layout attributes are not applied.
     */
    public static ScrollPageBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ScrollPageBinding inflate(final LayoutInflater inflater,
                                            final ViewGroup parent,
                                            final boolean attachToParent) {
        // With attachToRoot false the inflater returns the NestedScrollView itself. With true it
        // would return parent, and the cast in bind would fail.
        final View root = inflater.inflate(LayoutIds.scrollPageLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ScrollPageBinding bind(final View root) {
        // id is updated before each of the eighteen lookups, so a null result is reported under
        // its own id. For example, if only pager is missing, the message names ViewIds.pager after
        // seventeen successful lookups.
        int id = ViewIds.titleText;
        final AppCompatTextView titleText = ViewBindings.findChildViewById(root, id);
        if (titleText != null) {
            id = ViewIds.subtitleText;
            final AppCompatTextView subtitleText = ViewBindings.findChildViewById(root, id);
            if (subtitleText != null) {
                id = ViewIds.priceText;
                final AppCompatTextView priceText = ViewBindings.findChildViewById(root, id);
                if (priceText != null) {
                    id = ViewIds.addressText;
                    final AppCompatTextView addressText = ViewBindings.findChildViewById(root, id);
                    if (addressText != null) {
                        id = ViewIds.divider;
                        final View divider = ViewBindings.findChildViewById(root, id);
                        if (divider != null) {
                            id = ViewIds.tagText;
                            final AppCompatTextView tagText = ViewBindings.findChildViewById(root, id);
                            if (tagText != null) {
                                id = ViewIds.tagGroup;
                                final ChipGroup tagGroup = ViewBindings.findChildViewById(root, id);
                                if (tagGroup != null) {
                                    id = ViewIds.featureGroup;
                                    final ChipGroup featureGroup = ViewBindings.findChildViewById(root, id);
                                    if (featureGroup != null) {
                                        id = ViewIds.infoLayout;
                                        final LinearLayout infoLayout = ViewBindings.findChildViewById(root, id);
                                        if (infoLayout != null) {
                                            id = ViewIds.imageContainer;
                                            final FrameLayout imageContainer = ViewBindings.findChildViewById(root, id);
                                            if (imageContainer != null) {
                                                id = ViewIds.photoImage;
                                                final AppCompatImageView photoImage = ViewBindings.findChildViewById(root, id);
                                                if (photoImage != null) {
                                                    id = ViewIds.logoImage;
                                                    final AppCompatImageView logoImage = ViewBindings.findChildViewById(root, id);
                                                    if (logoImage != null) {
                                                        id = ViewIds.galleryBinding;
                                                        // Fetched as a plain View because it is handed to
                                                        // GalleryLayoutBinding.bind instead of being cast to
                                                        // a widget type.
                                                        final View found = ViewBindings.findChildViewById(root, id);
                                                        if (found != null) {
                                                            // Runs before indicator and the later views are
                                                            // checked. Any exception from it propagates out of
                                                            // this method unchanged, so that failure is not
                                                            // reported by the throw at the end.
                                                            final GalleryLayoutBinding galleryBinding = GalleryLayoutBinding.bind(found);
                                                            id = ViewIds.indicator;
                                                            final CirclePageIndicator indicator = ViewBindings.findChildViewById(root, id);
                                                            if (indicator != null) {
                                                                id = ViewIds.mapImage;
                                                                final ImageView mapImage = ViewBindings.findChildViewById(root, id);
                                                                if (mapImage != null) {
                                                                    id = ViewIds.contentLayout;
                                                                    final ConstraintLayout contentLayout = ViewBindings.findChildViewById(root, id);
                                                                    if (contentLayout != null) {
                                                                        id = ViewIds.listView;
                                                                        final RecyclerView listView = ViewBindings.findChildViewById(root, id);
                                                                        if (listView != null) {
                                                                            id = ViewIds.pager;
                                                                            final ViewPager2 pager = ViewBindings.findChildViewById(root, id);
                                                                            if (pager != null) {
                                                                                // The NestedScrollView cast runs only after all
                                                                                // children are found, so a root of another type
                                                                                // fails with ClassCastException even when the
                                                                                // subtree is complete.
                                                                                return new ScrollPageBinding((NestedScrollView) root, titleText, subtitleText, priceText, addressText, divider, tagText, tagGroup, featureGroup, infoLayout, imageContainer, photoImage, logoImage, galleryBinding, indicator, mapImage, contentLayout, listView, pager);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only from a null lookup; getResourceName renders the id as package:type/entry.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public NestedScrollView getRoot() {
        // Typed as NestedScrollView, so callers get the scroll container without casting.
        return root;
    }
}
