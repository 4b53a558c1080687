/*
 * Binds the twoLineText layout, a ConstraintLayout root with a primary and a secondary text view.
 * inflate builds the tree and passes its root to bind, which finds both views by id and either
 * returns the binding or throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class TwoLineTextBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppCompatTextView primaryText;

    public final AppCompatTextView secondaryText;

    private TwoLineTextBinding(ConstraintLayout rootView, AppCompatTextView primaryText,
            AppCompatTextView secondaryText) {
        this.rootView = rootView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * primaryText is looked up first. If it is missing, id holds ViewIds.primaryText and
     * secondaryText is never searched for.
     */
    public static TwoLineTextBinding bind(View rootView) {
        // On a missing view, breaks out with that view's id left in id.
        int id;
        missingId: {
            id = ViewIds.primaryText;
            AppCompatTextView primaryText = ViewBindings.findChildViewById(rootView, id);
            if (primaryText == null) {
                break missingId;
            }

            id = ViewIds.secondaryText;
            AppCompatTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }

            // The ConstraintLayout cast happens only after both text views are found, so a missing
            // child is reported before a wrong root type.
            return new TwoLineTextBinding((ConstraintLayout) rootView, primaryText, secondaryText);
        }
        // Runs only after a break and turns the stored id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static TwoLineTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false lets parent supply layout params without attaching; the branch
        // below adds the root and needs a non-null parent.
        View root = inflater.inflate(LayoutIds.twoLineText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
