/*
 * Wraps the single image view of the icon layout. inflate builds the layout, and bind looks up
 * iconView, failing with the view's resource name if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class IconBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final AppCompatImageView iconView;

    private IconBinding(LinearLayout rootView, AppCompatImageView iconView) {
        this.rootView = rootView;
        this.iconView = iconView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With only one view there is no labelled block: the null check throws directly, and the
     * LinearLayout cast runs only after iconView is found.
     */
    public static IconBinding bind(View rootView) {
        int id = ViewIds.iconView;
        AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
        if (iconView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new IconBinding((LinearLayout) rootView, iconView);
    }

    public static IconBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.icon, parent, false);
        // Attaching by hand after inflating with false keeps the root's layout params from parent;
        // parent must be non-null in this branch.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
