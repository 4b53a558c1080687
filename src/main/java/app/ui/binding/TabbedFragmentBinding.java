/*
 * Holds typed references to a fragment container, a tab layout and a title text under a
 * LinearLayout root. Either inflate overload creates the layout and passes it to bind. bind checks
 * the three children in order and calls the private constructor only when all exist. A missing
 * child throws a NullPointerException naming its resource, so an instance never has a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class TabbedFragmentBinding implements ViewBinding {
    private final LinearLayout rootLayout;

    public final FragmentContainerView fragmentContainer;

    public final TabLayout tabLayout;

    public final AppCompatTextView titleText;

    private TabbedFragmentBinding(final LinearLayout rootLayout, final FragmentContainerView fragmentContainer,
            final TabLayout tabLayout, final AppCompatTextView titleText) {
        this.rootLayout = rootLayout;
        this.fragmentContainer = fragmentContainer;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * Lookups run in the order fragmentContainer, tabLayout, tabsTitleText, each only after the
     * previous one succeeded. For example, if the container and tabs are found but the title is
     * missing, id is ViewIds.tabsTitleText when the message is built.
     */
    public static TabbedFragmentBinding bind(final View rootView) {
        int id = ViewIds.fragmentContainer;
        final FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
        if (fragmentContainer != null) {
            id = ViewIds.tabLayout;
            final TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout != null) {
                id = ViewIds.tabsTitleText;
                final AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    // The cast throws ClassCastException if the root is not a LinearLayout.
                    return new TabbedFragmentBinding((LinearLayout) rootView, fragmentContainer, tabLayout,
                            titleText);
                }
            }
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Passes a null parent and no attach, so the inflater builds no layout params for the root.
     */
    public static TabbedFragmentBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TabbedFragmentBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        // Inflates unattached and adds the view by hand when asked, so bind always receives the
        // inflated root. A true flag with a null parent fails at addView.
        final View root = inflater.inflate(LayoutIds.tabbedFragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
