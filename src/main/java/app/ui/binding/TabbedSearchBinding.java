/*
 * Binds the tabbedSearch layout: an app bar, the CoordinatorLayout root exposed again as
 * contentLayout, an included header bound through IncludedBinding, a search field, tabs and a
 * toolbar. bind checks each id in a fixed order and throws with the resource name of the first
 * missing one. inflate builds the tree and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class TabbedSearchBinding implements ViewBinding {
    private final CoordinatorLayout rootView;

    public final AppBarLayout appBar;

    /**
     * Not looked up by id; it is the same object as the root.
     */
    public final CoordinatorLayout contentLayout;

    public final IncludedBinding headerInclude;

    public final AppCompatEditText searchField;

    public final TabLayout tabLayout;

    public final Toolbar toolbar;

    private TabbedSearchBinding(CoordinatorLayout rootView, AppBarLayout appBar,
            CoordinatorLayout contentLayout, IncludedBinding headerInclude,
            AppCompatEditText searchField, TabLayout tabLayout, Toolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.headerInclude = headerInclude;
        this.searchField = searchField;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Order is appBar, then the root cast, tabHeaderInclude, searchField, tabLayout and toolbar.
     * The first null stops the search with its id kept for the message.
     */
    public static TabbedSearchBinding bind(View rootView) {
        // On a missing view, breaks out with that view's id left in id.
        int id;
        missingId: {
            id = ViewIds.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            // The cast sits after the appBar check, so a missing appBar is reported first. A wrong
            // root type throws ClassCastException before the header is searched for.
            CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;
            id = ViewIds.tabHeaderInclude;
            View headerInclude = ViewBindings.findChildViewById(rootView, id);
            if (headerInclude == null) {
                break missingId;
            }
            // Binding the header at once means a missing view inside it throws from
            // IncludedBinding.bind before the search field, tabs and toolbar are checked.
            IncludedBinding binding_headerInclude = IncludedBinding.bind(headerInclude);

            id = ViewIds.searchField;
            AppCompatEditText searchField = ViewBindings.findChildViewById(rootView, id);
            if (searchField == null) {
                break missingId;
            }

            id = ViewIds.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast root fills both the root slot and contentLayout.
            return new TabbedSearchBinding(contentLayout, appBar, contentLayout,
                    binding_headerInclude, searchField, tabLayout, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static TabbedSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TabbedSearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching; when attachToParent is true the root is added below and
        // parent must be non-null.
        View root = inflater.inflate(LayoutIds.tabbedSearch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
