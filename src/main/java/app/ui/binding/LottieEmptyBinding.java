/*
 * Holds typed references to an action button, an icon image, a Lottie animation view and a message
 * text view inside a FrameLayout root. Either inflate overload creates the layout and passes it to
 * bind, which checks the four children in order and builds an instance only when all are present.
 * A missing child throws a NullPointerException that names its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class LottieEmptyBinding implements ViewBinding {
    private final FrameLayout rootLayout;

    public final AppCompatButton actionButton;

    public final AppCompatImageView iconImage;

    public final LottieAnimationView lottieView;

    public final AppCompatTextView messageText;

    private LottieEmptyBinding(final FrameLayout rootLayout, final AppCompatButton actionButton,
            final AppCompatImageView iconImage, final LottieAnimationView lottieView,
            final AppCompatTextView messageText) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.lottieView = lottieView;
        this.messageText = messageText;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * Checks actionButton, emptyIconImage, lottieView and messageText in that order. id is updated
     * before each lookup, so if the button and image are found but the Lottie view is not, the
     * exception names ViewIds.lottieView.
     */
    public static LottieEmptyBinding bind(final View rootView) {
        int id = ViewIds.actionButton;
        final AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
        if (actionButton != null) {
            id = ViewIds.emptyIconImage;
            final AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage != null) {
                id = ViewIds.lottieView;
                final LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
                if (lottieView != null) {
                    id = ViewIds.messageText;
                    final AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
                    if (messageText != null) {
                        // The cast throws ClassCastException if the root is not a FrameLayout; it
                        // runs only after all four children were found.
                        return new LottieEmptyBinding((FrameLayout) rootView, actionButton, iconImage, lottieView,
                                messageText);
                    }
                }
            }
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Passes a null parent and no attach. With no parent, the inflater has nothing to build layout
     * params from, so the returned root has none until a container gives it some.
     */
    public static LottieEmptyBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LottieEmptyBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        // Always inflates unattached; the flag is applied by the explicit addView so that bind
        // gets the inflated view and not the parent.
        final View root = inflater.inflate(LayoutIds.lottieEmpty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
