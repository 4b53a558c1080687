/*
 * Binds a title row layout: a ConstraintLayout root with two text views and an image. bind finds
 * text1, then the image, then text2, and throws naming the first missing id. The single inflate
 * overload inflates titleItem against the given parent and delegates to bind.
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

public final class TitleItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final AppCompatTextView text1;

    @NonNull
    public final AppCompatTextView text2;

    /**
     * Parameters run text1, image, text2, while the fields are declared image, text1, text2.
     * Passing the image in a text position fails to compile, but text1 and text2 can be swapped
     * without any error.
     */
    private TitleItemBinding(@NonNull ConstraintLayout rootView,
        @NonNull AppCompatTextView text1, @NonNull AppCompatImageView image,
        @NonNull AppCompatTextView text2) {
        this.rootView = rootView;
        this.image = image;
        this.text1 = text1;
        this.text2 = text2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleItemBinding bind(@NonNull View rootView) {
        int id;
        // Stops at the first missing view; its id is then named in the exception.
        missingId: {
            id = ViewIds.titleItemText1;
            AppCompatTextView text1 = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            // If text1 and the image are both absent, the exception names titleItemText1, because
            // that id is checked first.
            id = ViewIds.titleItemImage;
            AppCompatImageView image = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = ViewIds.titleItemText2;
            AppCompatTextView text2 = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
            if (text2 == null) {
                break missingId;
            }

            return new TitleItemBinding((ConstraintLayout) rootView, text1, image, text2);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static TitleItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params but is not attached to during inflation. Attaching, when
        // requested, happens through addView.
        View root = inflater.inflate(LayoutIds.titleItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
