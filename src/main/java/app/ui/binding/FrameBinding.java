/*
 * Binds a layout whose root is a single FrameLayout. inflate inflates LayoutIds.frame, and bind
 * casts the root and stores it twice, as both root and frame.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;

public final class FrameBinding implements ViewBinding
{
    private final FrameLayout root;
    public final FrameLayout frame;

    private FrameBinding(FrameLayout root, FrameLayout frame)
    {
        this.root = root;
        this.frame = frame;
    }

    @Override
    public FrameLayout getRoot()
    {
        return root;
    }

    public static FrameBinding inflate(LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    public static FrameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
    {
        final View root = inflater.inflate(LayoutIds.frame, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FrameBinding bind(View root)
    {
        // No child lookup takes place, so this explicit check is what rejects a null root. A
        // non-FrameLayout root fails at the cast on the next line.
        if (root == null) throw new NullPointerException("rootView");
        final FrameLayout parent = (FrameLayout) root;
        return new FrameBinding(parent, parent);
    }
}
