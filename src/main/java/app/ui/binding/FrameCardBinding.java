/*
 * Binds a card layout rooted in a ConstraintLayout to its heading text, an inner FrameLayout, an
 * icon image and a name text. inflate produces the tree and passes it to bind, which finds the
 * four children by ID in that order and throws naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class FrameCardBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView headText;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatTextView nameText;

    private FrameCardBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView headText,
            @NonNull FrameLayout frameLayout, @NonNull AppCompatImageView iconImage,
            @NonNull AppCompatTextView nameText) {
        this.rootView = rootView;
        this.headText = headText;
        this.frameLayout = frameLayout;
        this.iconImage = iconImage;
        this.nameText = nameText;
    }

    /**
     * Returns the root passed to bind; callers that inflated with mount false attach this view
     * themselves.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean mount) {
        // The view is inflated without attaching, so the mount flag alone controls whether it
        // joins parent.
        View view = inflater.inflate(LayoutIds.frameCard, parent, false);
        if (mount) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static FrameCardBinding bind(@NonNull View root) {

        int id;

        // Because id changes before each search, a break leaves the failing ID in it: with
        // headText and frameLayout found but iconImage absent, the exception names iconImage.
        missingId: {
            id = ViewIds.headText;
            AppCompatTextView headText = ViewBindings.findChildViewById(root, id);
            if (headText == null) break missingId;

            id = ViewIds.frameLayout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(root, id);
            if (frameLayout == null) break missingId;

            id = ViewIds.iconImage;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(root, id);
            if (iconImage == null) break missingId;

            id = ViewIds.nameText;
            AppCompatTextView nameText = ViewBindings.findChildViewById(root, id);
            if (nameText == null) break missingId;

            // Every field is non-null past this point; the cast fails with ClassCastException if
            // the root is not a ConstraintLayout.
            return new FrameCardBinding((ConstraintLayout) root, headText, frameLayout, iconImage, nameText);
        }
        // Reached only when a required view is missing
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
