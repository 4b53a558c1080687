/*
 * Binds the list_with_footer layout, a LinearLayout holding a list and two footer text views. Both
 * inflate overloads end in bind. bind checks recycler_view, footer_label_1 and footer_label_2 in
 * that order and constructs the binding once all three are present. A missing child stops the
 * checks and raises a NullPointerException with that child's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ListWithFooterBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final RecyclerView recyclerView;

    public final AppCompatTextView label1;

    public final AppCompatTextView label2;

    private ListWithFooterBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView label1,
            @NonNull AppCompatTextView label2) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.label1 = label1;
        this.label2 = label2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListWithFooterBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no layout params come from a container, so layout_ attributes on the
        // root tag have no effect until the view is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListWithFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is never attached by the inflater itself, so the returned root is always the
        // inflated LinearLayout, whatever parent is given.
        View root = inflater.inflate(LayoutIds.list_with_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListWithFooterBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // The list is checked first. If a layout lacks both the list and a footer label, the
            // message names recycler_view, because the checks stop at the first failure.
            id = ViewIds.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.footer_label_1;
            AppCompatTextView label1 = ViewBindings.findChildViewById(rootView, id);
            if (label1 == null) {
                break missingId;
            }

            id = ViewIds.footer_label_2;
            AppCompatTextView label2 = ViewBindings.findChildViewById(rootView, id);
            if (label2 == null) {
                break missingId;
            }

            // The root is cast only after all three children are found, so a root that is not a
            // LinearLayout throws a ClassCastException rather than the missing-view message.
            return new ListWithFooterBinding((LinearLayout) rootView, recyclerView, label1, label2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
