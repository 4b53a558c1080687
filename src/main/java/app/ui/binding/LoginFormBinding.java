/*
 * Binds the LayoutIds.loginForm layout, rooted in a ConstraintLayout, into a submit button, a
 * title and subtitle, and three TextInputLayout fields. bind resolves all six ids in a fixed order
 * and throws on the first one absent. inflate creates the tree, attaches it on request and
 * delegates to bind. No EditText is looked up here, so the text inside each field is reached
 * through its TextInputLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class LoginFormBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * Looked up first, so a form missing its button fails before any other view is checked.
     */
    @NonNull
    public final AppCompatButton submitButton;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * emailLayout, passwordLayout and codeLayout are all required, so a layout without the code
     * field cannot be bound by this class.
     */
    @NonNull
    public final TextInputLayout emailLayout;

    @NonNull
    public final TextInputLayout passwordLayout;

    @NonNull
    public final TextInputLayout codeLayout;

    private LoginFormBinding(@NonNull final ConstraintLayout root,
            @NonNull final AppCompatButton submitButton,
            @NonNull final AppCompatTextView titleText,
            @NonNull final AppCompatTextView subtitleText,
            @NonNull final TextInputLayout emailLayout,
            @NonNull final TextInputLayout passwordLayout,
            @NonNull final TextInputLayout codeLayout) {
        this.root = root;
        this.submitButton = submitButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.emailLayout = emailLayout;
        this.passwordLayout = passwordLayout;
        this.codeLayout = codeLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * For example, if ViewIds.passwordLayout is missing, id was set to it right after the email
     * lookup succeeded. The exception then names passwordLayout, and codeLayout is never looked
     * up.
     */
    @NonNull
    public static LoginFormBinding bind(@NonNull final View rootView) {
        int id;
        missingId: {
            id = ViewIds.submitButton;
            AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton != null) {
                id = ViewIds.titleText;
                AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = ViewIds.subtitleText;
                    AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        id = ViewIds.emailLayout;
                        TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
                        if (emailLayout != null) {
                            id = ViewIds.passwordLayout;
                            TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
                            if (passwordLayout != null) {
                                id = ViewIds.codeLayout;
                                TextInputLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
                                if (codeLayout != null) {
                                    // Reached only when all six views were found. The cast throws
                                    // ClassCastException if the root is not a ConstraintLayout.
                                    return new LoginFormBinding((ConstraintLayout) rootView,
                                    submitButton, titleText, subtitleText, emailLayout, passwordLayout, codeLayout);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Turns the failed id into its resource name for the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LoginFormBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflated detached so bind gets the form's root view. The parent only lends layout
        // params.
        final View root = inflater.inflate(LayoutIds.loginForm, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
}
