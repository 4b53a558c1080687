package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * TwoLabelBinding - Two-label layout binding.
 * Purpose: Markup binding for two-label layout
 *
 * Integration:
 * - View binding
 */
public final class TwoLabelBinding implements ViewBinding {
    /**
     * rootLayout is the root given to bind, cast to ConstraintLayout, and is what getRoot returns.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Both text fields are set once in the private constructor and cannot be null after bind
     * returns.
     */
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
     * valueText - Value text view.
     * Purpose: UI field for valueText view
     *
     * Integration:
     * - valueText field
     */
    public final AppCompatTextView valueText;

    /**
     * Constructs the view binding.
     * Purpose: hold view references
     *
     * Parameters:
     * - rootLayout: ConstraintLayout (@NonNull)
     * - titleText: AppCompatTextView (@NonNull)
     * - valueText: AppCompatTextView (@NonNull)
     *
     * Returns:
     * - TwoLabelBinding instance
     *
     * Side Effects:
     * - Stores view references
     *
     * Integration:
     * - Used by bind
     *
     * Usage Example:
     * TwoLabelBinding binding = TwoLabelBinding.bind(view);
     */
    private TwoLabelBinding(@NonNull ConstraintLayout rootLayout,
                            @NonNull AppCompatTextView titleText,
                            @NonNull AppCompatTextView valueText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.valueText = valueText;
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
     * Inflates the layout.
     * Purpose: create binding from layout
     *
     * Parameters:
     * - inflater: LayoutInflater (@NonNull)
     * - parent: ViewGroup
     * - attachToParent: boolean
     *
     * Returns:
     * - TwoLabelBinding instance
     *
     * Side Effects:
     * - Inflates views
     *
     * Usage Example:
     * TwoLabelBinding binding = TwoLabelBinding.inflate(inflater, parent, false);
     */
    @NonNull
    public static TwoLabelBinding inflate(@NonNull LayoutInflater inflater,
                                          ViewGroup parent,
                                          boolean attachToParent) {
        // This class has only the three-argument inflate. Pass a null parent and false for a
        // detached view. attachToRoot is false so that the new root, not parent, is returned.
        View root = inflater.inflate(LayoutIds.twoLabel, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException. Attachment happens before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the layout root view.
     * Purpose: create binding from root
     *
     * Parameters:
     * - rootView: View (@NonNull)
     *
     * Returns:
     * - TwoLabelBinding instance
     *
     * Side Effects:
     * - Finds child views
     *
     * Usage Example:
     * TwoLabelBinding binding = TwoLabelBinding.bind(view);
     */
    @NonNull
    public static TwoLabelBinding bind(@NonNull View rootView) {
        int id;
        // A break skips the return, and id then names the first of the two lookups that returned
        // null.
        missingId: {
            id = ViewIds.labelText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.valueText;
            AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // The cast runs only after both lookups succeed. A root of another type throws
            // ClassCastException here.
            return new TwoLabelBinding((ConstraintLayout) rootView, titleText, valueText);
        }
        // The message names the missing id via getResourceName. That call throws
        // Resources.NotFoundException if the id has no name.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
