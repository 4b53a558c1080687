/*
 * Binds a small ConstraintLayout layout holding a title text, an icon image and a value text.
 * inflate builds it from LayoutIds.imageTextLayout and calls bind. bind looks up cardTitle,
 * iconImage and valueText in that order, builds the holder only if all three are found, and throws
 * with the first missing id otherwise.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ImageTextBinding3 implements ViewBinding {

    /**
     * Bound from ViewIds.cardTitle, not from an id named titleText.
     */
    public final AppCompatTextView titleText;
    public final AppCompatImageView iconImage;
    public final AppCompatTextView valueText;

    private final ConstraintLayout root;

    private ImageTextBinding3(final ConstraintLayout root,
                              final AppCompatTextView titleText,
                              final AppCompatImageView iconImage,
                              final AppCompatTextView valueText) {
        this.root = root;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.valueText = valueText;
    }

    public static ImageTextBinding3 inflate(final LayoutInflater inflater,
                                            final ViewGroup parent,
                                            final boolean attachToParent) {
        // parent supplies the root's layout params but is not attached here, so bind receives the
        // inflated root; attaching follows only when attachToParent is true.
        final View root = inflater.inflate(LayoutIds.imageTextLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImageTextBinding3 bind(final View root) {
        // If cardTitle is found but iconImage is not, id is ViewIds.iconImage when the throw runs,
        // and the message names it.
        int id = ViewIds.cardTitle;
        final AppCompatTextView titleText = ViewBindings.findChildViewById(root, id);
        if (titleText != null) {
            id = ViewIds.iconImage;
            final AppCompatImageView iconImage = ViewBindings.findChildViewById(root, id);
            if (iconImage != null) {
                id = ViewIds.valueText;
                final AppCompatTextView valueText = ViewBindings.findChildViewById(root, id);
                if (valueText != null) {
                    // The cast to ConstraintLayout runs only after all three children are found.
                    return new ImageTextBinding3((ConstraintLayout) root, titleText, iconImage, valueText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
