/*
 * Binds the button card layout, a ConstraintLayout holding a button, a text view and an image.
 * bind finds the three children by id in the order button, text, image, and throws naming the
 * first one absent. The inflate overloads produce the view tree and delegate to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ButtonCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final AppCompatTextView text;

    /**
     * Looked up by the primaryImage id, the same id the detail-info layout uses for its first
     * image.
     */
    @NonNull
    public final AppCompatImageView image;

    private ButtonCardBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton button,
        @NonNull AppCompatTextView text, @NonNull AppCompatImageView image) {
        this.rootView = rootView;
        this.button = button;
        this.text = text;
        this.image = image;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonCardBinding bind(@NonNull View rootView) {
        int id;
        // Stops at the first missing view; its id is then named in the exception.
        missingId: {
            id = ViewIds.button;
            AppCompatButton button = (AppCompatButton)ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = ViewIds.buttonCardText;
            AppCompatTextView text = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = ViewIds.primaryImage;
            AppCompatImageView image = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // Reached only when all three lookups returned non-null. The root itself must be a
            // ConstraintLayout or this cast throws.
            return new ButtonCardBinding((ConstraintLayout) rootView, button, text, image);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ButtonCardBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to derive layout params from, so the
        // root's layout attributes are not applied at inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonCardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.buttonCard, parent, false);
        if (attachToParent) {
            // Precondition: parent must be non-null when attachToParent is true, because addView
            // is called on it directly.
            parent.addView(root);
        }
        return bind(root);
    }
}
