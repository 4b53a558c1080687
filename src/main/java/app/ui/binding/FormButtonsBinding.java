package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * FormButtonsBinding - Form buttons layout.
 * Purpose: Markup binding for form buttons layout
 *
 * Integration:
 * - View binding
 */
public final class FormButtonsBinding implements ViewBinding {
    /**
     * rootLayout is the inflated or supplied root, cast to ConstraintLayout, and is the object
     * getRoot returns.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * The five public view fields are assigned once in the private constructor. None can be null
     * after bind returns, because bind throws before constructing when any lookup fails.
     */
    @NonNull

    /**
     * firstButton - First button.
     * Purpose: UI field for firstButton
     *
     * Integration:
     * - firstButton field
     */
    public final AppCompatButton firstButton;

    @NonNull

    /**
     * secondButton - Second button.
     * Purpose: UI field for secondButton
     *
     * Integration:
     * - secondButton field
     */
    public final AppCompatButton secondButton;

    @NonNull

    /**
     * labelText - Label text view.
     * Purpose: UI field for labelText view
     *
     * Integration:
     * - labelText field
     */
    public final AppCompatTextView labelText;

    @NonNull

    /**
     * inputField - Input field.
     * Purpose: UI field for inputField
     *
     * Integration:
     * - inputField field
     */
    public final AppCompatEditText inputField;

    @NonNull

    /**
     * footerText - Footer text view.
     * Purpose: UI field for footerText view
     *
     * Integration:
     * - footerText field
     */
    public final AppCompatTextView footerText;

    /**
     * Constructs the view binding.
     * Purpose: hold view references
     *
     * Parameters:
     * - rootLayout: ConstraintLayout (@NonNull)
     * - firstButton: AppCompatButton (@NonNull)
     * - secondButton: AppCompatButton (@NonNull)
     * - labelText: AppCompatTextView (@NonNull)
     * - inputField: AppCompatEditText (@NonNull)
     * - footerText: AppCompatTextView (@NonNull)
     *
     * Returns:
     * - FormButtonsBinding instance
     *
     * Side Effects:
     * - Stores view references
     *
     * Integration:
     * - Used by bind
     *
     * Usage Example:
     * FormButtonsBinding binding = FormButtonsBinding.bind(view);
     */
    private FormButtonsBinding(@NonNull ConstraintLayout rootLayout,
                               @NonNull AppCompatButton firstButton,
                               @NonNull AppCompatButton secondButton,
                               @NonNull AppCompatTextView labelText,
                               @NonNull AppCompatEditText inputField,
                               @NonNull AppCompatTextView footerText) {
        this.rootLayout = rootLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.labelText = labelText;
        this.inputField = inputField;
        this.footerText = footerText;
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
     *
     * Returns:
     * - FormButtonsBinding instance
     *
     * Side Effects:
     * - Inflates views
     *
     * Integration:
     * - Delegates to overload
     *
     * Usage Example:
     * FormButtonsBinding binding = FormButtonsBinding.inflate(inflater);
     */
    @NonNull
    public static FormButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root's layout_ attributes get no
        // parent layout params until it is added somewhere.
        return inflate(inflater, null, false);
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
     * - FormButtonsBinding instance
     *
     * Side Effects:
     * - Inflates views
     *
     * Usage Example:
     * FormButtonsBinding binding = FormButtonsBinding.inflate(inflater, parent, false);
     */
    @NonNull
    public static FormButtonsBinding inflate(@NonNull LayoutInflater inflater,
                                             ViewGroup parent,
                                             boolean attachToParent) {
        // attachToRoot is passed as false so that inflate returns the new root rather than parent.
        // A non-null parent still supplies layout params for the root.
        View root = inflater.inflate(LayoutIds.formButtons, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException. The root is added before bind runs, so it stays in parent even if
        // bind then throws.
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
     * - FormButtonsBinding instance
     *
     * Side Effects:
     * - Finds child views
     *
     * Usage Example:
     * FormButtonsBinding binding = FormButtonsBinding.bind(view);
     */
    @NonNull
    public static FormButtonsBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves this block with id set to the lookup that returned null, skipping the
        // return. Lookups stop at the first miss.
        missingId: {
            id = ViewIds.formFirstButton;
            // The generic lookup casts to the declared type. A non-AppCompatButton under this id
            // throws ClassCastException here instead of the missing-view exception.
            AppCompatButton firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = ViewIds.formSecondButton;
            AppCompatButton secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = ViewIds.formLabel;
            AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = ViewIds.formInput;
            AppCompatEditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = ViewIds.formFooter;
            AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // The root cast runs after all five lookups, so a missing child is reported before a
            // wrong root type.
            return new FormButtonsBinding((ConstraintLayout) rootView, firstButton, secondButton,
                    labelText, inputField, footerText);
        }
        // The message carries the resource name of the first missing id. getResourceName throws
        // Resources.NotFoundException if that id has no name.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
