/*
 * Inflates or wraps the button_list layout and exposes its button, its list and its root as typed
 * fields. Both inflate overloads pass the new view tree to bind. bind looks up each required child
 * by id and builds the binding only once all of them are found. If one is absent, it throws with
 * that child's resource name. The root is exposed twice, once through getRoot and once as
 * contentLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ButtonListBinding implements ViewBinding {
    private final CoordinatorLayout rootView;

    public final AppCompatButton actionButton;

    public final CoordinatorLayout contentLayout;

    public final RecyclerView recyclerView;

    private ButtonListBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppCompatButton actionButton, @NonNull CoordinatorLayout contentLayout,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout params from, so layout_
        // attributes on the layout's root tag are not applied until a caller adds the view to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params. Attaching happens by hand below, so bind
        // receives the inflated root rather than the parent that an attached inflate would return.
        // Passing attachToParent true with a null parent throws a NullPointerException at addView.
        View root = inflater.inflate(LayoutIds.button_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonListBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = ViewIds.action_button;
            AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            // contentLayout is the root itself, cast rather than looked up, so it is the same
            // object getRoot returns. A root of another type throws ClassCastException here, after
            // the button check has already passed.
            CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

            id = ViewIds.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new ButtonListBinding((CoordinatorLayout) rootView, actionButton, contentLayout, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
