/*
 * Holds typed references to the views of the chip list layout: a chip group, an inner content
 * layout and four text labels under a LinearLayout root. inflate creates the layout and passes the
 * new view to bind, and callers may also call bind on a view that is already inflated. bind looks
 * up every required child in a fixed order and calls the private constructor only once all of them
 * are found, so every public field of a built instance is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ChipListBinding2 implements ViewBinding {
    /**
     * The root passed to bind, kept private and returned by getRoot with the narrower LinearLayout
     * type instead of plain View.
     */
    private final LinearLayout rootLayout;

    public final ChipGroup chipGroup;

    public final LinearLayout contentLayout;

    public final AppCompatTextView labelOne;

    public final AppCompatTextView labelTwo;

    public final AppCompatTextView labelThree;

    public final AppCompatTextView labelFour;

    private ChipListBinding2(final LinearLayout rootLayout, final ChipGroup chipGroup,
            final LinearLayout contentLayout, final AppCompatTextView labelOne, final AppCompatTextView labelTwo,
            final AppCompatTextView labelThree, final AppCompatTextView labelFour) {
        this.rootLayout = rootLayout;
        this.chipGroup = chipGroup;
        this.contentLayout = contentLayout;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * Finds each child as a descendant of rootView, in field order, and goes one level deeper only
     * when the previous lookup succeeded. id always holds the last id tried, so the exception
     * names the first view that is missing. For example, if chipGroup and contentLayout are found
     * but chipLabelOne is not, control drops out of the nesting with id equal to
     * ViewIds.chipLabelOne.
     */
    public static ChipListBinding2 bind(final View rootView) {
        int id = ViewIds.chipGroup;
        final ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
        if (chipGroup != null) {
            id = ViewIds.contentLayout;
            final LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout != null) {
                id = ViewIds.chipLabelOne;
                final AppCompatTextView labelOne = ViewBindings.findChildViewById(rootView, id);
                if (labelOne != null) {
                    id = ViewIds.chipLabelTwo;
                    final AppCompatTextView labelTwo = ViewBindings.findChildViewById(rootView, id);
                    if (labelTwo != null) {
                        id = ViewIds.chipLabelThree;
                        final AppCompatTextView labelThree = ViewBindings.findChildViewById(rootView, id);
                        if (labelThree != null) {
                            id = ViewIds.chipLabelFour;
                            final AppCompatTextView labelFour = ViewBindings.findChildViewById(rootView, id);
                            if (labelFour != null) {
                                // The cast runs only after all six children were found, and it
                                // throws ClassCastException if the root is not a LinearLayout.
                                return new ChipListBinding2((LinearLayout) rootView, chipGroup, contentLayout,
                                        labelOne, labelTwo, labelThree, labelFour);
                            }
                        }
                    }
                }
            }
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ChipListBinding2 inflate(final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        // Inflates with attachToRoot false even when attachToParent is true. The parent then only
        // supplies layout params, and the returned view is the inflated root rather than the
        // parent. Passing true with a null parent fails at addView.
        final View root = inflater.inflate(LayoutIds.chipList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The view is already in parent before bind checks its children, so a missing child throws
        // after the attach has happened.
        return bind(root);
    }
}
