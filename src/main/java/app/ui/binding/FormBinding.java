/*
 * Binds a ConstraintLayout form holding three text inputs, two buttons and a label. inflate
 * inflates LayoutIds.form and forwards the root to bind. bind then looks up firstInput,
 * primaryButton, secondaryButton, secondInput, thirdInput and formLabel in that order. The first
 * missing one produces a NullPointerException naming its ID; otherwise every view is passed to the
 * private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class FormBinding implements ViewBinding
{
    private final ConstraintLayout root;
    public final AppCompatButton primaryButton, secondaryButton;
    public final AppCompatEditText firstInput, secondInput, thirdInput;
    public final AppCompatTextView label;

    /**
     * The parameter order mirrors the lookup order in bind and differs from the field declaration
     * order, so arguments must stay aligned with the lookups.
     */
    private FormBinding(ConstraintLayout root, AppCompatEditText firstInput, AppCompatButton primaryButton,
            AppCompatButton secondaryButton, AppCompatEditText secondInput, AppCompatEditText thirdInput,
            AppCompatTextView label)
    {
        this.root = root;
        this.firstInput = firstInput;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.label = label;
    }

    @Override
    public ConstraintLayout getRoot()
    {
        return root;
    }

    public static FormBinding inflate(LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only for layout params during inflation; attachment happens afterwards
     * through addView, and only when requested. A true attachToParent with a null parent throws
     * from addView.
     */
    public static FormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
    {
        final View root = inflater.inflate(LayoutIds.form, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FormBinding bind(View root)
    {
        // viewIdentifier tracks the ID being looked up, so the final throw names the first view
        // not found.
        int viewIdentifier = ViewIds.firstInput;
        final AppCompatEditText firstInput = ViewBindings.findChildViewById(root, viewIdentifier);
        if (firstInput != null)
        {
            viewIdentifier = ViewIds.primaryButton;
            final AppCompatButton primaryButton = ViewBindings.findChildViewById(root, viewIdentifier);
            if (primaryButton != null)
            {
                viewIdentifier = ViewIds.secondaryButton;
                final AppCompatButton secondaryButton = ViewBindings.findChildViewById(root, viewIdentifier);
                if (secondaryButton != null)
                {
                    viewIdentifier = ViewIds.secondInput;
                    final AppCompatEditText secondInput = ViewBindings.findChildViewById(root, viewIdentifier);
                    if (secondInput != null)
                    {
                        viewIdentifier = ViewIds.thirdInput;
                        final AppCompatEditText thirdInput = ViewBindings.findChildViewById(root, viewIdentifier);
                        if (thirdInput != null)
                        {
                            viewIdentifier = ViewIds.formLabel;
                            final AppCompatTextView label = ViewBindings.findChildViewById(root, viewIdentifier);
                            // Only the label lookup can return a binding. Casting root to
                            // ConstraintLayout fails with ClassCastException for any other root
                            // type.
                            if (label != null) return new FormBinding((ConstraintLayout) root, firstInput, primaryButton, secondaryButton, secondInput, thirdInput, label);
                        }
                    }
                }
            }
        }
        // Example: if firstInput and primaryButton are found but secondaryButton is not, the
        // nested ifs stop there and the message names ViewIds.secondaryButton.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(viewIdentifier)));
    }
}
