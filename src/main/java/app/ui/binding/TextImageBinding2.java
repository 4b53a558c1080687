/*
 * Binds a ConstraintLayout holding one text view and one image. inflate inflates
 * LayoutIds.textImage, and bind looks up ViewIds.itemText and then ViewIds.itemImage. It returns
 * the binding only when both are found, otherwise it throws a NullPointerException naming the
 * missing ID.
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

public final class TextImageBinding2 implements ViewBinding
{
    private final ConstraintLayout root;
    public final AppCompatImageView image;
    public final AppCompatTextView text;

    /**
     * The constructor takes text before image, the same order bind looks them up, which is the
     * reverse of the field declarations.
     */
    private TextImageBinding2(ConstraintLayout root, AppCompatTextView text, AppCompatImageView image)
    {
        this.root = root;
        this.text = text;
        this.image = image;
    }

    @Override
    public ConstraintLayout getRoot()
    {
        return root;
    }

    /**
     * A true attachToParent requires a non-null parent, because addView is called on it after
     * inflation.
     */
    public static TextImageBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
    {
        final View root = inflater.inflate(LayoutIds.textImage, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static TextImageBinding2 bind(View root)
    {
        int viewIdentifier = ViewIds.itemText;
        final AppCompatTextView text = ViewBindings.findChildViewById(root, viewIdentifier);
        if (text != null)
        {
            viewIdentifier = ViewIds.itemImage;
            final AppCompatImageView image = ViewBindings.findChildViewById(root, viewIdentifier);
            if (image != null) return new TextImageBinding2((ConstraintLayout) root, text, image);
        }
        // viewIdentifier is ViewIds.itemText if the text view was missing, or ViewIds.itemImage if
        // only the image was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(viewIdentifier)));
    }
}
