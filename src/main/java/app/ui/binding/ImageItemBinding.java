/*
 * Binds a list-item layout made of an image and a text view under a ConstraintLayout root. bind
 * looks up the image first and then the text, and throws naming the first id it does not find. The
 * only inflate overload takes an explicit parent and attach flag.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ImageItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain ImageView, so the itemImage view may be any ImageView subclass, unlike the
     * text view, which must be an AppCompatTextView.
     */
    @NonNull
    public final ImageView image;

    @NonNull
    public final AppCompatTextView text;

    private ImageItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
        @NonNull AppCompatTextView text) {
        this.rootView = rootView;
        this.image = image;
        this.text = text;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageItemBinding bind(@NonNull View rootView) {
        int id;
        // Stops at the first missing view; its id is then named in the exception.
        missingId: {
            id = ViewIds.itemImage;
            ImageView image = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = ViewIds.itemText;
            AppCompatTextView text = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new ImageItemBinding((ConstraintLayout) rootView, image, text);
        }
        // getResourceName turns the numeric id into its package:type/name form for the exception
        // message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ImageItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, the returned root has parent-derived layout params but no
        // parent, so it can be added to a container later.
        View root = inflater.inflate(LayoutIds.imageItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
