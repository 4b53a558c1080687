/*
 * Holds typed references to a RecyclerView and two text views inside a ConstraintLayout root.
 * inflate creates the layout and passes it to bind, which checks the three children in order and
 * builds the instance only when all are found. Otherwise a NullPointerException names the first
 * missing one. This binding has only the three-argument inflate, so callers must always give a
 * parent and an attach flag.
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

public final class RecyclerListBinding3 implements ViewBinding {
    private final ConstraintLayout rootLayout;

    public final RecyclerView recyclerView;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    private RecyclerListBinding3(final ConstraintLayout rootLayout, final RecyclerView recyclerView,
            final AppCompatTextView titleText, final AppCompatTextView subtitleText) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * Checks recyclerView, listTitleText and listSubtitleText in that order, stopping at the first
     * one that is absent. For example, if the list is found but the title is not, id holds
     * ViewIds.listTitleText, and the subtitle is never searched for.
     */
    public static RecyclerListBinding3 bind(final View rootView) {
        int id = ViewIds.recyclerView;
        final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            id = ViewIds.listTitleText;
            final AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = ViewIds.listSubtitleText;
                final AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                if (subtitleText != null) {
                    // The root cast throws ClassCastException if the layout root is not a
                    // ConstraintLayout.
                    return new RecyclerListBinding3((ConstraintLayout) rootView, recyclerView, titleText,
                            subtitleText);
                }
            }
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static RecyclerListBinding3 inflate(final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        // Inflates unattached so the returned view is the layout root. The parent, if any, is used
        // only for layout params, and attaching is done by the explicit addView.
        final View root = inflater.inflate(LayoutIds.recyclerList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
