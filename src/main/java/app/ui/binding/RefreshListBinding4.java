/*
 * Binds a layout whose ConstraintLayout root holds a RecyclerView and a pull-to-refresh layout.
 * bind finds the recycler view first and the refresh layout second, and throws with the name of
 * the first missing id. The inflate overloads inflate the refreshList layout and pass its root to
 * bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class RefreshListBinding4 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The refresh container from the third-party SmartRefreshLayout library. The binding only
     * exposes it and sets no refresh behaviour.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    private RefreshListBinding4(@NonNull ConstraintLayout rootView,
        @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RefreshListBinding4 bind(@NonNull View rootView) {
        int id;
        // Stops at the first missing view; its id is then named in the exception.
        missingId: {
            id = ViewIds.recyclerView;
            // The lookup searches the descendants of rootView, so the recycler view is found
            // whether or not it is nested inside the refresh layout.
            RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.refreshLayout;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout)ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // Both views are final and non-null once constructed, so callers can use them without
            // null checks for the binding's lifetime.
            return new RefreshListBinding4((ConstraintLayout) rootView, recyclerView, refreshLayout);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static RefreshListBinding4 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RefreshListBinding4 inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.refreshList, parent, false);
        if (attachToParent) {
            // addView appends the root as the parent's last child, using the layout params created
            // during inflation. parent must not be null in this case.
            parent.addView(root);
        }
        return bind(root);
    }
}
