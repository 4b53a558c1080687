/*
 * Binds a ConstraintLayout containing a RecyclerView and two text views, a label and a value. Both
 * inflate overloads end in bind, which finds the list first, then the label, then the value, and
 * throws naming the first one missing.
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

import app.res.LayoutIds;
import app.res.ViewIds;

public final class RecyclerTextsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView labelText;

    @NonNull
    public final AppCompatTextView valueText;

    private RecyclerTextsBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView,
            @NonNull AppCompatTextView labelText, @NonNull AppCompatTextView valueText) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.labelText = labelText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerTextsBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflation with no parent; mount is false, so the view is returned detached
        // and without parent-derived layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerTextsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean mount) {
        // attachToRoot stays false so the inflater returns the inflated root rather than parent.
        View view = inflater.inflate(LayoutIds.recyclerTexts, parent, false);
        if (mount) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static RecyclerTextsBinding bind(@NonNull View root) {

        int id;

        // id is overwritten before each search and read after the block; with recyclerView found
        // but labelText missing, the exception names labelText and valueText is never looked up.
        missingId: {
            id = ViewIds.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
            if (recyclerView == null) break missingId;

            id = ViewIds.labelText;
            AppCompatTextView labelText = ViewBindings.findChildViewById(root, id);
            if (labelText == null) break missingId;

            id = ViewIds.valueText;
            AppCompatTextView valueText = ViewBindings.findChildViewById(root, id);
            if (valueText == null) break missingId;

            // The two text views share a type, so their order here must match the constructor's
            // labelText, valueText order.
            return new RecyclerTextsBinding((ConstraintLayout) root, recyclerView, labelText, valueText);
        }
        // Reached only when a required view is missing
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
