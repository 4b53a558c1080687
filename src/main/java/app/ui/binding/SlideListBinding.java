/*
 * Binds a ConstraintLayout holding an action image, a SlideRecyclerView and a SmartRefreshLayout,
 * and exposes each of the three again under a second name. The constructor copies each primary
 * view into its alias, so both names reach the same widget. The inflate overloads end in bind,
 * which finds the three children by ID and throws naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalratix.fangyouquan.main.widget.SlideRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class SlideListBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView actionImage;

    @NonNull
    public final SlideRecyclerView recyclerList;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /** ThematicHouseDetailFragment reads the views under these names. */
    public final SmartRefreshLayout smartRefreshLayout;

    public final SlideRecyclerView slideList;

    /**
     * imageAddEstate is the same AppCompatImageView as actionImage; no separate lookup is made for
     * it.
     */
    public final AppCompatImageView imageAddEstate;

    private SlideListBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView actionImage,
            @NonNull SlideRecyclerView recyclerList, @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.actionImage = actionImage;
        this.recyclerList = recyclerList;
        this.refreshLayout = refreshLayout;
        // Aliases are taken from the constructor parameters, so smartRefreshLayout, slideList and
        // imageAddEstate match refreshLayout, recyclerList and actionImage one for one.
        this.smartRefreshLayout = refreshLayout;
        this.slideList = recyclerList;
        this.imageAddEstate = actionImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SlideListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SlideListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean mount) {
        // attachToRoot false keeps the inflated root as the result; mount alone decides whether it
        // is added to parent.
        View view = inflater.inflate(LayoutIds.slideList, parent, false);
        if (mount) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static SlideListBinding bind(@NonNull View root) {

        int id;

        // Order is image, list, refresh layout; with actionImage found and recyclerList missing,
        // id holds recyclerList's ID when the block breaks, so the error names it and
        // refreshLayout is not searched.
        missingId: {
            id = ViewIds.actionImage;
            AppCompatImageView actionImage = ViewBindings.findChildViewById(root, id);
            if (actionImage == null) break missingId;

            id = ViewIds.recyclerList;
            SlideRecyclerView recyclerList = ViewBindings.findChildViewById(root, id);
            if (recyclerList == null) break missingId;

            id = ViewIds.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(root, id);
            if (refreshLayout == null) break missingId;

            return new SlideListBinding((ConstraintLayout) root, actionImage, recyclerList, refreshLayout);
        }
        // Reached only when a required view is missing
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
