/*
 * Binds the LayoutIds.listWithHeader layout, rooted in a ConstraintLayout, into a RecyclerView and
 * a header TextView. inflate builds the tree detached, adds it to the parent on request and binds
 * it. bind looks up the list first, then the header, and throws with the name of whichever is
 * missing first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ListWithHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView headerText;

    private ListWithHeaderBinding(@NonNull final ConstraintLayout root,
            @NonNull final RecyclerView recyclerView,
            @NonNull final AppCompatTextView headerText) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.headerText = headerText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * There are three outcomes: both views are found; the list is missing, so the message names
     * ViewIds.recyclerView and the header is never checked; or only the header is missing, so the
     * message names ViewIds.headerText.
     */
    @NonNull
    public static ListWithHeaderBinding bind(@NonNull final View rootView) {
        int id;
        missingId: {
            id = ViewIds.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = ViewIds.headerText;
                AppCompatTextView headerText = ViewBindings.findChildViewById(rootView, id);
                if (headerText != null) {
                    // The cast throws ClassCastException if the root is not a ConstraintLayout.
                    return new ListWithHeaderBinding((ConstraintLayout) rootView, recyclerView,
                    headerText);
                }
            }
            break missingId;
        }
        // id still holds the id of the failed lookup here.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ListWithHeaderBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflated detached so the layout root, not the parent, reaches bind.
        final View root = inflater.inflate(LayoutIds.listWithHeader, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
