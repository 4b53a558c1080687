/*
 * Binds the mainPager layout, whose CoordinatorLayout root holds an app bar, a logo, an included
 * card, a list, a toolbar, a pager and a title. bind checks each id in order and binds the
 * included card through CardBinding as soon as its root is found. inflate builds the tree,
 * optionally attaches it, and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class MainPagerBinding2 implements ViewBinding {
    private final CoordinatorLayout rootView;

    public final AppBarLayout appBar;

    public final AppCompatImageView logoView;

    public final CardBinding contentInclude;

    public final RecyclerView recyclerView;

    public final Toolbar toolbar;

    public final ViewPager2 pager;

    public final AppCompatTextView titleText;

    private MainPagerBinding2(CoordinatorLayout rootView, AppBarLayout appBar,
            AppCompatImageView logoView, CardBinding contentInclude, RecyclerView recyclerView,
            Toolbar toolbar, ViewPager2 pager, AppCompatTextView titleText) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.logoView = logoView;
        this.contentInclude = contentInclude;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.pager = pager;
        this.titleText = titleText;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Order is appBar, logoView, contentInclude, recyclerView, toolbar, pager, titleText. The
     * first null leaves its id in id and skips everything after it.
     */
    public static MainPagerBinding2 bind(View rootView) {
        // On a missing view, breaks out with that view's id left in id.
        int id;
        missingId: {
            id = ViewIds.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = ViewIds.logoView;
            AppCompatImageView logoView = ViewBindings.findChildViewById(rootView, id);
            if (logoView == null) {
                break missingId;
            }

            id = ViewIds.contentInclude;
            View contentInclude = ViewBindings.findChildViewById(rootView, id);
            if (contentInclude == null) {
                break missingId;
            }
            // A missing view inside the card throws from CardBinding.bind at this point, before
            // the list, toolbar, pager and title are checked.
            CardBinding binding_contentInclude = CardBinding.bind(contentInclude);

            id = ViewIds.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ViewIds.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = ViewIds.titleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The CoordinatorLayout cast of the root runs only after every lookup and the nested
            // bind have succeeded.
            return new MainPagerBinding2((CoordinatorLayout) rootView, appBar, logoView,
                    binding_contentInclude, recyclerView, toolbar, pager, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Uses a null parent and no attach, so the root is inflated without layout params from a
     * parent.
     */
    public static MainPagerBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MainPagerBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.mainPager, parent, false);
        if (attachToParent) {
            // Adding by hand requires parent to be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
}
