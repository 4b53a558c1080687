package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

/**
 * ItemSummaryBinding - Summary layout for items.
 * Purpose: Markup binding for item summary layout
 *
 * Integration:
 * - View binding
 */
public final class ItemSummaryBinding implements ViewBinding {
    /**
     * rootLayout holds the view given to bind, cast to ConstraintLayout, and getRoot returns this
     * same object. This class has no inflate method, so callers must pass a layout that is already
     * inflated.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Every public view field is set once in the private constructor. None can be null once bind
     * returns, because bind throws before construction whenever a lookup yields null.
     */
    @NonNull

    /**
     * iconImage - Icon image view.
     * Purpose: UI field for iconImage view
     *
     * Integration:
     * - iconImage field
     */
    public final AppCompatImageView iconImage;

    @NonNull

    /**
     * titleText - Title text view.
     * Purpose: UI field for titleText view
     *
     * Integration:
     * - titleText field
     */
    public final AppCompatTextView titleText;

    @NonNull

    /**
     * subtitleText - Subtitle text view.
     * Purpose: UI field for subtitleText view
     *
     * Integration:
     * - subtitleText field
     */
    public final AppCompatTextView subtitleText;

    @NonNull

    /**
     * detailText - Detail text view.
     * Purpose: UI field for detailText view
     *
     * Integration:
     * - detailText field
     */
    public final AppCompatTextView detailText;

    @NonNull

    /**
     * priceText - Price text view.
     * Purpose: UI field for priceText view
     *
     * Integration:
     * - priceText field
     */
    public final AppCompatTextView priceText;

    @NonNull

    /**
     * dateText - Date text view.
     * Purpose: UI field for dateText view
     *
     * Integration:
     * - dateText field
     */
    public final AppCompatTextView dateText;

    /**
     * Constructs the view binding.
     * Purpose: hold view references
     *
     * Parameters:
     * - rootLayout: ConstraintLayout (@NonNull)
     * - iconImage: AppCompatImageView (@NonNull)
     * - titleText: AppCompatTextView (@NonNull)
     * - subtitleText: AppCompatTextView (@NonNull)
     * - detailText: AppCompatTextView (@NonNull)
     * - priceText: AppCompatTextView (@NonNull)
     * - dateText: AppCompatTextView (@NonNull)
     *
     * Returns:
     * - ItemSummaryBinding instance
     *
     * Side Effects:
     * - Stores view references
     *
     * Integration:
     * - Used by bind
     *
     * Usage Example:
     * ItemSummaryBinding binding = ItemSummaryBinding.bind(view);
     */
    private ItemSummaryBinding(@NonNull ConstraintLayout rootLayout,
                               @NonNull AppCompatImageView iconImage,
                               @NonNull AppCompatTextView titleText,
                               @NonNull AppCompatTextView subtitleText,
                               @NonNull AppCompatTextView detailText,
                               @NonNull AppCompatTextView priceText,
                               @NonNull AppCompatTextView dateText) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.priceText = priceText;
        this.dateText = dateText;
    }

    /**
     * Gets the root view.
     * Purpose: return root view
     *
     * Parameters:
     * - (none)
     *
     * Returns:
     * - ConstraintLayout (@NonNull)
     *
     * Side Effects:
     * - Accesses field
     *
     * Integration:
     * - Used by ViewBinding
     *
     * Usage Example:
     * ConstraintLayout root = binding.getRoot();
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Binds the layout root view.
     * Purpose: create binding from root
     *
     * Parameters:
     * - rootView: View (@NonNull)
     *
     * Returns:
     * - ItemSummaryBinding instance
     *
     * Side Effects:
     * - Finds child views
     *
     * Usage Example:
     * ItemSummaryBinding binding = ItemSummaryBinding.bind(view);
     */
    @NonNull
    public static ItemSummaryBinding bind(@NonNull View rootView) {
        // id always holds the resource id of the lookup in progress. When the block is left by a
        // break, it therefore names the first view that was not found.
        int id;
        // A break skips the return and falls through to the throw after the block. Lookups run in
        // the order written and stop at the first miss, so the order decides which id the message
        // reports.
        missingId: {
            id = ViewIds.summaryIcon;
            // findChildViewById searches the descendants of rootView, not rootView itself. A view
            // found under this id but of another class fails with ClassCastException at this
            // assignment rather than taking the missing-view path.
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ViewIds.summaryTitle;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.summarySubtitle;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.summaryDetail;
            AppCompatTextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = ViewIds.summaryPrice;
            AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = ViewIds.summaryDate;
            AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            // The cast runs only after all six lookups succeed. A missing child is reported before
            // a root of the wrong type, which raises ClassCastException here.
            return new ItemSummaryBinding((ConstraintLayout) rootView, iconImage, titleText, subtitleText,
                    detailText, priceText, dateText);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        // It throws Resources.NotFoundException instead if the id has no name.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
