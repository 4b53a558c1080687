/*
 * Binds a LinearLayoutCompat layout holding two SwitchCompat toggles. Both inflate overloads build
 * the tree from LayoutIds.switchLayout and pass it to bind. bind returns a holder only when
 * firstSwitch and secondSwitch are both found, and otherwise throws naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class SwitchLayoutBinding implements ViewBinding {

    public final SwitchCompat firstSwitch;
    public final SwitchCompat secondSwitch;

    private final LinearLayoutCompat root;

    private SwitchLayoutBinding(final LinearLayoutCompat root,
                                final SwitchCompat firstSwitch,
                                final SwitchCompat secondSwitch) {
        this.root = root;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
    }

    /**
     * Same as inflate(inflater, null, false); the result is detached and has no parent-based
     * layout params.
     */
    public static SwitchLayoutBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SwitchLayoutBinding inflate(final LayoutInflater inflater,
                                              final ViewGroup parent,
                                              final boolean attachToParent) {
        final View root = inflater.inflate(LayoutIds.switchLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SwitchLayoutBinding bind(final View root) {
        // If firstSwitch is missing, secondSwitch is never searched and the message names
        // ViewIds.firstSwitch.
        int id = ViewIds.firstSwitch;
        final SwitchCompat firstSwitch = ViewBindings.findChildViewById(root, id);
        if (firstSwitch != null) {
            id = ViewIds.secondSwitch;
            final SwitchCompat secondSwitch = ViewBindings.findChildViewById(root, id);
            if (secondSwitch != null) {
                // The root must be a LinearLayoutCompat, or this cast fails with
                // ClassCastException.
                return new SwitchLayoutBinding((LinearLayoutCompat) root, firstSwitch, secondSwitch);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return root;
    }
}
