/*
 * Wraps a layout whose only bound view is its ConstraintLayout root. bind does no child lookups:
 * it only rejects a null view and then casts. inflate creates the layout without attaching it,
 * optionally adds it to parent, and then binds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;

public final class EmptyRootBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;

    private EmptyRootBinding(final ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    public static EmptyRootBinding bind(final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other type throws ClassCastException here, so a non-ConstraintLayout view
        // cannot be wrapped.
        return new EmptyRootBinding((ConstraintLayout) rootView);
    }

    public static EmptyRootBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        final View root = inflater.inflate(LayoutIds.emptyRoot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
