/*
 * Binds the views of the LayoutIds.dropMenuList layout, whose root must be a CoordinatorLayout,
 * into one holder of final fields. Callers either hand an existing root to bind or let inflate
 * build the tree and then bind it, so both paths end in the same lookup chain. bind finds six
 * required children in a fixed order and wraps the included menu view in its own
 * IncludedMenuBinding. It throws as soon as one id is absent, so a returned object has every field
 * set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalratix.fangyouquan.main.widget.dropmenu.DropMenuContainer;
import com.jalratix.fangyouquan.main.widget.dropmenu.MenuTabView2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class DropMenuListBinding2 implements ViewBinding {
    /**
     * Root of the tree, returned by getRoot. bind obtains it by casting the view it was given, not
     * by a lookup.
     */
    @NonNull
    private final CoordinatorLayout root;

    /**
     * Built in bind by passing the view found under ViewIds.includedMenu to
     * IncludedMenuBinding.bind, so its children are reached through this object.
     */
    @NonNull
    public final IncludedMenuBinding cellTop;

    @NonNull
    public final DropMenuContainer dropMenu;

    @NonNull
    public final MenuTabView2 menuTabs;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Private, so instances come only from bind. The includedMenu argument is stored under the
     * field name cellTop.
     */
    private DropMenuListBinding2(@NonNull final CoordinatorLayout root,
            @NonNull final IncludedMenuBinding includedMenu,
            @NonNull final DropMenuContainer dropMenu,
            @NonNull final MenuTabView2 menuTabs,
            @NonNull final RecyclerView recyclerView,
            @NonNull final SmartRefreshLayout refreshLayout,
            @NonNull final Toolbar toolbar) {
        this.root = root;
        this.cellTop = includedMenu;
        this.dropMenu = dropMenu;
        this.menuTabs = menuTabs;
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Writes each id into id just before looking it up, and the first null result skips the rest
     * of the chain. For example, if the included menu and drop menu are found but ViewIds.menuTabs
     * is not, id still equals ViewIds.menuTabs when the message is built.
     */
    @NonNull
    public static DropMenuListBinding2 bind(@NonNull final View rootView) {
        int id;
        missingId: {
            id = ViewIds.includedMenu;
            View includedMenuView = ViewBindings.findChildViewById(rootView, id);
            if (includedMenuView != null) {
                IncludedMenuBinding includedMenu = IncludedMenuBinding.bind(includedMenuView);
                id = ViewIds.dropMenu;
                DropMenuContainer dropMenu = ViewBindings.findChildViewById(rootView, id);
                if (dropMenu != null) {
                    id = ViewIds.menuTabs;
                    MenuTabView2 menuTabs = ViewBindings.findChildViewById(rootView, id);
                    if (menuTabs != null) {
                        id = ViewIds.listRecyclerView;
                        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                        if (recyclerView != null) {
                            id = ViewIds.refreshLayout;
                            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
                            if (refreshLayout != null) {
                                id = ViewIds.toolbar;
                                Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                if (toolbar != null) {
                                    // Reached only when all six lookups succeeded. The cast throws
                                    // ClassCastException if the layout's root is not a
                                    // CoordinatorLayout.
                                    return new DropMenuListBinding2((CoordinatorLayout) rootView,
                                    includedMenu, dropMenu, menuTabs, recyclerView, refreshLayout, toolbar);
                                }
                            }
                        }
                    }
                }
            }
            // Every path that did not return ends here, carrying the id of the failed lookup to
            // the error below.
            break missingId;
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        // If the id is unknown to these resources, it throws Resources.NotFoundException instead.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout params from a parent.
     */
    @NonNull
    public static DropMenuListBinding2 inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DropMenuListBinding2 inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Passing false makes the parent only supply layout params. That way the inflated root
        // itself, not the parent, is what bind receives, and attachment happens through addView
        // below.
        final View root = inflater.inflate(LayoutIds.dropMenuList, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
}
