/*
 * Holds typed references to a tab layout, an AppCompat toolbar and a ViewPager2 inside a
 * ConstraintLayout root. inflate creates the layout and passes it to bind. bind checks the three
 * children in order and builds an instance only when all are present; otherwise a
 * NullPointerException names the first missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ToolbarPagerBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;

    public final TabLayout tabLayout;

    /**
     * The androidx.appcompat Toolbar, not the framework android.widget.Toolbar. A framework
     * toolbar at this id would fail the cast made when bind assigns the lookup result.
     */
    public final Toolbar toolbar;

    public final ViewPager2 viewPager;

    private ToolbarPagerBinding(final ConstraintLayout rootLayout, final TabLayout tabLayout, final Toolbar toolbar,
            final ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * Checks tabLayout, then toolbar, then viewPager. For example, if the tabs are found but the
     * toolbar is missing, id is ViewIds.toolbar at the throw, and the pager is never looked up.
     */
    public static ToolbarPagerBinding bind(final View rootView) {
        int id = ViewIds.tabLayout;
        final TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
        if (tabLayout != null) {
            id = ViewIds.toolbar;
            final Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar != null) {
                id = ViewIds.viewPager;
                final ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
                if (viewPager != null) {
                    // The cast throws ClassCastException if the root is not a ConstraintLayout.
                    return new ToolbarPagerBinding((ConstraintLayout) rootView, tabLayout, toolbar, viewPager);
                }
            }
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ToolbarPagerBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ToolbarPagerBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        // Inflates unattached so the returned view is the root, and attaches it explicitly when
        // asked. The one-argument overload gives no parent, so the root gets no layout params from
        // the inflater.
        final View root = inflater.inflate(LayoutIds.toolbarPager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
