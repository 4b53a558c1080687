/*
 * Binds a drop menu layout whose root LinearLayout holds an edit text, a list frame, an included
 * tab-select layout, a DropMenuContainer, a MenuTabView and a RecyclerView. The one-argument
 * inflate delegates to the three-argument form with no parent. That form inflates the tree and
 * passes the root to bind. bind resolves every child, wraps the included layout in
 * IncludedBinding, and constructs the binding only when all of them are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalratix.fangyouquan.main.widget.dropmenu.DropMenuContainer;
import com.jalratix.fangyouquan.main.widget.dropmenu.MenuTabView;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class DropMenuBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final AppCompatEditText etText;

    @NonNull
    public final FrameLayout flList;

    @NonNull
    public final IncludedBinding flTabSelect;

    @NonNull
    public final DropMenuContainer flVp;

    @NonNull
    public final MenuTabView menuTab;

    @NonNull
    public final RecyclerView rvMainList;

    private DropMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
            @NonNull AppCompatEditText etText, @NonNull FrameLayout flList,
            @NonNull IncludedBinding flTabSelect, @NonNull DropMenuContainer flVp,
            @NonNull MenuTabView menuTab, @NonNull RecyclerView rvMainList) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.etText = etText;
        this.flList = flList;
        this.flTabSelect = flTabSelect;
        this.flVp = flVp;
        this.menuTab = menuTab;
        this.rvMainList = rvMainList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout params from a container and is never attached, so
     * the caller must add it to a view itself.
     */
    @NonNull
    public static DropMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DropMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.drop_menu, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it. Any attach
        // happens before bind checks the children.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DropMenuBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            // The root and contentLayout are the same view cast twice, so getRoot() and
            // contentLayout refer to one LinearLayout. A root of another type throws
            // ClassCastException before any child lookup.
            LinearLayout linearLayoutroot = (LinearLayout) rootView;

            LinearLayout contentLayout = (LinearLayout) rootView;

            id = ViewIds.et_text;
            AppCompatEditText etText = ViewBindings.findChildViewById(rootView, id);
            if (etText == null) {
                break missingId;
            }

            id = ViewIds.fl_list;
            FrameLayout flList = ViewBindings.findChildViewById(rootView, id);
            if (flList == null) {
                break missingId;
            }

            id = ViewIds.fl_tab_select;
            View flTabSelect = ViewBindings.findChildViewById(rootView, id);
            if (flTabSelect == null) {
                break missingId;
            }
            // The included view is wrapped in its own IncludedBinding, which is exposed as
            // flTabSelect.
            IncludedBinding binding_flTabSelect = IncludedBinding.bind(flTabSelect);

            id = ViewIds.fl_vp;
            DropMenuContainer flVp = ViewBindings.findChildViewById(rootView, id);
            if (flVp == null) {
                break missingId;
            }

            id = ViewIds.menu_tab;
            MenuTabView menuTab = ViewBindings.findChildViewById(rootView, id);
            if (menuTab == null) {
                break missingId;
            }

            id = ViewIds.rv_main_list;
            RecyclerView rvMainList = ViewBindings.findChildViewById(rootView, id);
            if (rvMainList == null) {
                break missingId;
            }

            // linearLayoutroot and contentLayout are the same object, so they fill both the root
            // and the contentLayout field.
            return new DropMenuBinding(linearLayoutroot, contentLayout, etText, flList,
                    binding_flTabSelect, flVp, menuTab, rvMainList);
        }
        // Example: if fl_list is missing, etText is found, then id becomes ViewIds.fl_list. That
        // lookup returns null, control breaks out, and the message names the fl_list resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
