/*
 * Binds the column-list layout to typed fields: three FrameLayout containers, title, subtitle and
 * footer text, a ColumnLayout and a RecyclerView, under a ConstraintLayout root. inflate builds
 * the tree from LayoutIds.columnListLayout and passes it to bind. bind finds each child by id in a
 * fixed order and constructs the holder only when all eight are present. Otherwise it throws with
 * the resource name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalratix.fangyouquan.main.widget.ColumnLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ColumnListBinding2 implements ViewBinding {

    public final FrameLayout firstContainer;
    public final FrameLayout secondContainer;
    public final FrameLayout thirdContainer;
    /**
     * Bound from ViewIds.columnTitle; subtitleText comes from columnSubtitle and recyclerView from
     * columnRecycler, so a field's name does not always match its id.
     */
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    /**
     * The view under ViewIds.columnLayout must be a ColumnLayout, or the typed lookup fails with
     * ClassCastException.
     */
    public final ColumnLayout columnLayout;
    public final RecyclerView recyclerView;
    public final AppCompatTextView footerText;

    private final ConstraintLayout root;

    private ColumnListBinding2(final ConstraintLayout root,
                               final FrameLayout firstContainer,
                               final FrameLayout secondContainer,
                               final FrameLayout thirdContainer,
                               final AppCompatTextView titleText,
                               final AppCompatTextView subtitleText,
                               final ColumnLayout columnLayout,
                               final RecyclerView recyclerView,
                               final AppCompatTextView footerText) {
        this.root = root;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.thirdContainer = thirdContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.columnLayout = columnLayout;
        this.recyclerView = recyclerView;
        this.footerText = footerText;
    }

    /**
     * Inflates without attaching, so the inflater returns the new root and not parent; the root is
     * added to parent only when asked. A null parent works only with attachToParent false.
     */
    public static ColumnListBinding2 inflate(final LayoutInflater inflater,
                                             final ViewGroup parent,
                                             final boolean attachToParent) {
        final View root = inflater.inflate(LayoutIds.columnListLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ColumnListBinding2 bind(final View root) {
        // id always holds the id last searched. For example, with the three containers found and
        // columnTitle absent, the throw names ViewIds.columnTitle.
        int id = ViewIds.firstContainer;
        final FrameLayout firstContainer = ViewBindings.findChildViewById(root, id);
        if (firstContainer != null) {
            id = ViewIds.secondContainer;
            final FrameLayout secondContainer = ViewBindings.findChildViewById(root, id);
            if (secondContainer != null) {
                id = ViewIds.thirdContainer;
                final FrameLayout thirdContainer = ViewBindings.findChildViewById(root, id);
                if (thirdContainer != null) {
                    id = ViewIds.columnTitle;
                    final AppCompatTextView titleText = ViewBindings.findChildViewById(root, id);
                    if (titleText != null) {
                        id = ViewIds.columnSubtitle;
                        final AppCompatTextView subtitleText = ViewBindings.findChildViewById(root, id);
                        if (subtitleText != null) {
                            id = ViewIds.columnLayout;
                            final ColumnLayout columnLayout = ViewBindings.findChildViewById(root, id);
                            if (columnLayout != null) {
                                id = ViewIds.columnRecycler;
                                final RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
                                if (recyclerView != null) {
                                    id = ViewIds.footerText;
                                    final AppCompatTextView footerText = ViewBindings.findChildViewById(root, id);
                                    if (footerText != null) {
                                        // The root cast happens only after all eight children are
                                        // found.
                                        return new ColumnListBinding2((ConstraintLayout) root, firstContainer, secondContainer, thirdContainer, titleText, subtitleText, columnLayout, recyclerView, footerText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName renders the int id as package:type/entry for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout that was given to bind.
        return root;
    }
}
