/*
 * Binds a ConstraintLayout layout holding a RecyclerView and three text views. Callers can use the
 * one-argument inflate for a detached tree, the three-argument inflate to choose a parent, or bind
 * on an existing tree. Every path ends in bind, which returns a holder only when all four children
 * are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class RecyclerLayoutBinding implements ViewBinding {

    public final RecyclerView recyclerView;
    public final AppCompatTextView firstText;
    public final AppCompatTextView secondText;
    /**
     * Bound from ViewIds.lastText, not from an id numbered like firstText and secondText.
     */
    public final AppCompatTextView thirdText;

    private final ConstraintLayout root;

    private RecyclerLayoutBinding(final ConstraintLayout root,
                                  final RecyclerView recyclerView,
                                  final AppCompatTextView firstText,
                                  final AppCompatTextView secondText,
                                  final AppCompatTextView thirdText) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    /**
     * Same as inflate(inflater, null, false). With no parent, the root stays detached and layout
     * attributes that need a parent are not turned into layout params.
     */
    public static RecyclerLayoutBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecyclerLayoutBinding inflate(final LayoutInflater inflater,
                                                final ViewGroup parent,
                                                final boolean attachToParent) {
        // attachToRoot is false so the inflater returns the inflated root rather than parent,
        // which is what bind must search and cast.
        final View root = inflater.inflate(LayoutIds.recyclerLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecyclerLayoutBinding bind(final View root) {
        // Lookups run recyclerView, firstText, secondText, lastText; id follows the current one so
        // the throw names the first that came back null.
        int id = ViewIds.recyclerView;
        final RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
        if (recyclerView != null) {
            id = ViewIds.firstText;
            final AppCompatTextView firstText = ViewBindings.findChildViewById(root, id);
            if (firstText != null) {
                id = ViewIds.secondText;
                final AppCompatTextView secondText = ViewBindings.findChildViewById(root, id);
                if (secondText != null) {
                    id = ViewIds.lastText;
                    final AppCompatTextView thirdText = ViewBindings.findChildViewById(root, id);
                    if (thirdText != null) {
                        // The ConstraintLayout cast runs last, so a root of another type fails
                        // with ClassCastException even when all four children exist.
                        return new RecyclerLayoutBinding((ConstraintLayout) root, recyclerView, firstText, secondText, thirdText);
                    }
                }
            }
        }
        // Reached only after a null lookup; getResourceName gives the id's package:type/entry
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
