/*
 * Gives typed access to the image view and two text views of the image two text layout. inflate
 * creates the view tree and passes it to bind. bind looks up the three children by id and builds
 * the binding only when all are present; otherwise it throws with the resource name of a missing
 * view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Objects;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A class to bind an instance of {@code LayoutIds.image_two_text_layout}.
 */
public final class ImageTwoTextBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final AppCompatImageView image1;

    public final AppCompatTextView text1, text2;

    private ImageTwoTextBinding(
            @NonNull ConstraintLayout root,
            AppCompatImageView image1,
            AppCompatTextView text1,
            AppCompatTextView text2
    ) {
        this.root = root;
        this.image1 = image1;
        this.text1 = text1;
        this.text2 = text2;
    }


    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ImageTwoTextBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and then added by hand, so a null parent with
        // attachToParent true fails at addView.
        View view = inflater.inflate(LayoutIds.image_two_text_layout, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static ImageTwoTextBinding bind(@NonNull View view) {
        final int image1 = ViewIds.image_two_text_image,
                text1 = ViewIds.image_two_text_text_1,
                text2 = ViewIds.image_two_text_text_2;
        final AppCompatImageView img1 = ViewBindings.findChildViewById(view, image1);
        final AppCompatTextView tv1 = ViewBindings.findChildViewById(view, text1),
                tv2 = ViewBindings.findChildViewById(view, text2);
        // The root is cast to ConstraintLayout only after every child was found, so a wrong root
        // type surfaces as a ClassCastException rather than the missing-view error.
        if (Objects.nonNull(img1) && Objects.nonNull(tv1) && Objects.nonNull(tv2)) {
            return new ImageTwoTextBinding(
                    (ConstraintLayout) view, img1,
                    tv1, tv2);
        }
        // Tests the image first, then text one, then text two; the first null one decides which id
        // is named. With both texts missing, the message names image_two_text_text_1.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName((Objects.isNull(img1) ?
                        image1 : Objects.isNull(tv1) ?
                        text1 : Objects.isNull(tv2) ?
                        text2 :
                        -1)));
    }
}
