/*
 * Gathers one button, two labels and four TextInputLayout fields from the formTextInput layout
 * into a single object. inflate creates the tree and passes its root to bind. bind finds each
 * required view by id in order and either returns a complete binding or throws with the resource
 * name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class FormTextInputBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppCompatButton button;

    public final AppCompatTextView labelOne;

    public final AppCompatTextView labelTwo;

    public final TextInputLayout inputOne;

    public final TextInputLayout inputTwo;

    public final TextInputLayout inputThree;

    public final TextInputLayout inputFour;

    private FormTextInputBinding(ConstraintLayout rootView, AppCompatButton button,
            AppCompatTextView labelOne, AppCompatTextView labelTwo, TextInputLayout inputOne,
            TextInputLayout inputTwo, TextInputLayout inputThree, TextInputLayout inputFour) {
        this.rootView = rootView;
        this.button = button;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.inputOne = inputOne;
        this.inputTwo = inputTwo;
        this.inputThree = inputThree;
        this.inputFour = inputFour;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run button, labelOne, labelTwo, then inputOne through inputFour. If inputThree is
     * absent, for example, id is left as ViewIds.inputThree and inputFour is never searched for.
     */
    public static FormTextInputBinding bind(View rootView) {
        // On a missing view, breaks out with that view's id left in id.
        int id;
        missingId: {
            id = ViewIds.button;
            AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = ViewIds.labelOne;
            AppCompatTextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = ViewIds.labelTwo;
            AppCompatTextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }

            id = ViewIds.inputOne;
            TextInputLayout inputOne = ViewBindings.findChildViewById(rootView, id);
            if (inputOne == null) {
                break missingId;
            }

            id = ViewIds.inputTwo;
            TextInputLayout inputTwo = ViewBindings.findChildViewById(rootView, id);
            if (inputTwo == null) {
                break missingId;
            }

            id = ViewIds.inputThree;
            TextInputLayout inputThree = ViewBindings.findChildViewById(rootView, id);
            if (inputThree == null) {
                break missingId;
            }

            id = ViewIds.inputFour;
            TextInputLayout inputFour = ViewBindings.findChildViewById(rootView, id);
            if (inputFour == null) {
                break missingId;
            }

            // The ConstraintLayout cast of the root happens only here, after all seven views have
            // been found.
            return new FormTextInputBinding((ConstraintLayout) rootView, button, labelOne,
                    labelTwo, inputOne, inputTwo, inputThree, inputFour);
        }
        // Runs only after a break; it converts the stored id into its resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FormTextInputBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout params here; it is not attached during inflation.
        View root = inflater.inflate(LayoutIds.formTextInput, parent, false);
        // parent must be non-null when attachToParent is true, because the root is added to it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
