/*
 * Binds a LinearLayout whose only required child is a RecyclerView. inflate inflates
 * LayoutIds.list and calls bind, which either returns the binding or throws a NullPointerException
 * naming ViewIds.listRecyclerView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ListBinding implements ViewBinding
{
    private final LinearLayout root;
    public final RecyclerView recyclerView;

    private ListBinding(LinearLayout root, RecyclerView recyclerView)
    {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot()
    {
        return root;
    }

    /**
     * No single-argument inflate exists, so a parent and attach flag are always required. A true
     * flag with a null parent throws from addView.
     */
    public static ListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
    {
        final View root = inflater.inflate(LayoutIds.list, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ListBinding bind(View root)
    {
        int viewIdentifier = ViewIds.listRecyclerView;
        final RecyclerView recyclerView = ViewBindings.findChildViewById(root, viewIdentifier);
        // The cast to LinearLayout happens only after the RecyclerView is found, so a missing
        // child is reported before a wrong root type.
        if (recyclerView != null) return new ListBinding((LinearLayout) root, recyclerView);
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(viewIdentifier)));
    }
}
