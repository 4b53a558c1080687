/*
 * Binds a layout whose root is a LinearLayoutCompat to its bottom button and RecyclerView. Both
 * inflate overloads end in bind, which requires both child views and throws naming the first
 * missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 *  主容器：线型方向
 *  按钮
 *  列表
 */
public final class ButtonRecyclerBinding implements ViewBinding {

    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatButton bottomButton;

    @NonNull
    public final RecyclerView recyclerList;

    private ButtonRecyclerBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatButton bottomButton,
            @NonNull RecyclerView recyclerList) {
        this.rootView = rootView;
        this.bottomButton = bottomButton;
        this.recyclerList = recyclerList;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater has no layout parameters to apply and nothing is attached;
        // mount is false, so parent is never dereferenced.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean mount) {
        // Passing false here and attaching separately keeps the inflated root as the returned
        // view; the inflater would return parent instead if it attached.
        View view = inflater.inflate(LayoutIds.buttonRecycler, parent, false);
        if (mount) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static ButtonRecyclerBinding bind(@NonNull View root) {

        int id;

        // Lookups run button first, then list; if the button is missing the list is never searched
        // and the error names the button's ID.
        missingId: {
            id = ViewIds.bottomButton;
            AppCompatButton bottomButton = ViewBindings.findChildViewById(root, id);
            if (bottomButton == null) break missingId;

            id = ViewIds.recyclerList;
            RecyclerView recyclerList = ViewBindings.findChildViewById(root, id);
            if (recyclerList == null) break missingId;

            return new ButtonRecyclerBinding((LinearLayoutCompat) root, bottomButton, recyclerList);
        }
        // Reached only when a required view is missing
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
