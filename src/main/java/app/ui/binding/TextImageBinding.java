/*
 * Binds the text image layout to typed fields for one image view and three text views. inflate
 * creates the view tree and passes it to bind. bind looks up the four children by id and builds
 * the binding only when all are present; otherwise it throws with the resource name of a missing
 * view. getRoot returns the ConstraintLayout root.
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
 * A class to bind an instance of {@code LayoutIds.text_image_layout}.
 */
public final class TextImageBinding implements ViewBinding {
    /**
     * Top view, which bind casts to ConstraintLayout; a root of another type throws a
     * ClassCastException.
     */
    private final ConstraintLayout root;

    public final AppCompatImageView image1;

    public final AppCompatTextView text1, text2, text3;

    /**
     * Texts come before the image in the parameter list, even though the image field is declared
     * first.
     */
    private TextImageBinding(
            @NonNull ConstraintLayout root,
            AppCompatTextView text1, AppCompatTextView text2,
            AppCompatTextView text3, AppCompatImageView image1
    ) {
        this.root = root;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.image1 = image1;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static TextImageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and then added manually, so a null parent with
        // attachToParent true fails at addView.
        View view = inflater.inflate(LayoutIds.text_image_layout, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static TextImageBinding bind(@NonNull View view) {
        // In this method the int locals hold ids, and the same names on the view locals below hold
        // the found views.
        final int img1 = ViewIds.text_image_image,
                tv1 = ViewIds.text_image_text_1, tv2 = ViewIds.text_image_text_2, tv3 = ViewIds.text_image_text_3;
        final AppCompatImageView image1 = ViewBindings.findChildViewById(view, img1);
        final AppCompatTextView text1 = ViewBindings.findChildViewById(view, tv1),
                text2 = ViewBindings.findChildViewById(view, tv2),
                text3 = ViewBindings.findChildViewById(view, tv3);
        // Tests the texts before the image. A single missing view prevents construction.
        if (Objects.nonNull(text1) && Objects.nonNull(text2) && Objects.nonNull(text3) && Objects.nonNull(image1)) {
            return new TextImageBinding((ConstraintLayout) view,
                    text1, text2,
                    text3, image1);
        }
        // The first null in the order text one, two, three, then image decides the reported id.
        // With the image and text two both missing, the message names text_image_text_2.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName((Objects.isNull(text1) ?
                        tv1 : Objects.isNull(text2) ?
                        tv2 : Objects.isNull(text3) ?
                        tv3 : Objects.isNull(image1) ?
                        img1 : -1)));
    }
}
