/*
 * Binds the LayoutIds.listAppBar layout, rooted in a CoordinatorLayout, into an app bar, a
 * RecyclerView, a Toolbar and a title TextView. inflate creates the tree without attaching it,
 * adds it to a parent on request and then binds it, while bind can also be called on a tree
 * inflated elsewhere. bind checks the four ids in order and throws naming the first one it cannot
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ListAppBarBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Found by its own id, ViewIds.toolbarTitle, in the same search under the root as the Toolbar.
     */
    @NonNull
    public final AppCompatTextView titleText;

    private ListAppBarBinding(@NonNull final CoordinatorLayout root,
            @NonNull final AppBarLayout appBar,
            @NonNull final RecyclerView recyclerView,
            @NonNull final Toolbar toolbar,
            @NonNull final AppCompatTextView titleText) {
        this.root = root;
        this.appBar = appBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Each step records the id it is about to look up, and a null result falls to the throw with
     * that id still set. For example, a layout lacking ViewIds.toolbar fails with that name even
     * though appBar and the list were found.
     */
    @NonNull
    public static ListAppBarBinding bind(@NonNull final View rootView) {
        int id;
        missingId: {
            id = ViewIds.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar != null) {
                id = ViewIds.listRecyclerView;
                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    id = ViewIds.toolbar;
                    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                    if (toolbar != null) {
                        id = ViewIds.toolbarTitle;
                        AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
                        if (titleText != null) {
                            // The cast throws ClassCastException if the layout's root is not a
                            // CoordinatorLayout.
                            return new ListAppBarBinding((CoordinatorLayout) rootView,
                            appBar, recyclerView, toolbar, titleText);
                        }
                    }
                }
            }
            // Reached on any failed lookup, with id holding that lookup's id.
            break missingId;
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent, so the root has no parent-derived layout params until a caller adds
     * it somewhere.
     */
    @NonNull
    public static ListAppBarBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListAppBarBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root for bind. The parent only
        // lends layout params, and attachment happens below.
        final View root = inflater.inflate(LayoutIds.listAppBar, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here.
            parent.addView(root);
        }
        return bind(root);
    }
}
