/*
 * Binds a ConstraintLayout holding a SmartRefreshLayout, a RecyclerView and a title text, and
 * exposes the refresh layout and list under a second pair of names. Inflation goes through bind,
 * which resolves the three children by ID and throws naming the first missing one.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 *  下拉刷新列表
 */
public final class RefreshListBinding2 implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final AppCompatTextView titleText;

    /** BonusDetailsFragment reads refreshLayout and recyclerList under these names. */
    public final SmartRefreshLayout smartRefreshLayout;

    /**
     * list is the same RecyclerView as recyclerList; it is assigned from the constructor argument,
     * not found again.
     */
    public final RecyclerView list;

    private RefreshListBinding2(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerList,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.recyclerList = recyclerList;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
        // The alias assignments reuse the parameters already stored above, so smartRefreshLayout
        // and refreshLayout refer to one object and, being final, stay that way.
        this.smartRefreshLayout = refreshLayout;
        this.list = recyclerList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RefreshListBinding2 inflate(@NonNull LayoutInflater inflater) {
        // No parent and mount false: the view comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RefreshListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean mount) {
        // Inflated without attaching; when parent is given, its layout parameters are still
        // applied.
        View view = inflater.inflate(LayoutIds.refreshList, parent, false);
        if (mount) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static RefreshListBinding2 bind(@NonNull View root) {

        int id;

        // Lookup order is list, refresh layout, title; if recyclerList and refreshLayout are found
        // but titleText is not, id still holds titleText's ID and the message names it.
        missingId: {
            id = ViewIds.recyclerList;
            RecyclerView recyclerList = ViewBindings.findChildViewById(root, id);
            if (recyclerList == null) break missingId;

            id = ViewIds.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(root, id);
            if (refreshLayout == null) break missingId;

            id = ViewIds.titleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(root, id);
            if (titleText == null) break missingId;

            return new RefreshListBinding2((ConstraintLayout) root, recyclerList, refreshLayout, titleText);
        }
        // Reached only when a required view is missing
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
