/*
 * Binds a ConstraintLayout with one image and two text views. inflate creates the tree and
 * delegates to bind; bind finds the image, then the primary text, then the secondary text, and
 * returns a binding only if all three exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 *  图像
 *  两个文本
 */
public final class ImageTextsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView photoImage;

    @NonNull
    public final AppCompatTextView primaryText;

    @NonNull
    public final AppCompatTextView secondaryText;

    private ImageTextsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView photoImage,
            @NonNull AppCompatTextView primaryText, @NonNull AppCompatTextView secondaryText) {
        this.rootView = rootView;
        this.photoImage = photoImage;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    /**
     * Returns the root view bound in bind; it is the only view a caller needs to attach.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageTextsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean mount) {
        // Inflated detached so parent supplies layout parameters without attachment; when mount is
        // true the view is added right after.
        View view = inflater.inflate(LayoutIds.imageTexts, parent, false);
        if (mount) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static ImageTextsBinding bind(@NonNull View root) {

        int id;

        // Each lookup overwrites id first, so a break leaves the ID that failed: if photoImage
        // resolves but primaryText does not, the message names primaryText and secondaryText is
        // never searched.
        missingId: {
            id = ViewIds.photoImage;
            AppCompatImageView photoImage = ViewBindings.findChildViewById(root, id);
            if (photoImage == null) break missingId;

            id = ViewIds.primaryText;
            AppCompatTextView primaryText = ViewBindings.findChildViewById(root, id);
            if (primaryText == null) break missingId;

            id = ViewIds.secondaryText;
            AppCompatTextView secondaryText = ViewBindings.findChildViewById(root, id);
            if (secondaryText == null) break missingId;

            // Constructed only when all three lookups returned non-null views; the root cast
            // expects a ConstraintLayout.
            return new ImageTextsBinding((ConstraintLayout) root, photoImage, primaryText, secondaryText);
        }
        // Reached only when a required view is missing
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
