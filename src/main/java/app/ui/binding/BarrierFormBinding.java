/*
 * Gives typed access to a form layout rooted in a ConstraintLayout: a barrier, a submit button,
 * two text views and a RecyclerView. inflate builds the view tree and hands it to bind, or callers
 * can pass an existing tree to bind directly. bind resolves each child by ID in field order and
 * builds the binding only when all five are found; otherwise it throws, naming the first ID that
 * was not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class BarrierFormBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final AppCompatButton submitButton;

    @NonNull
    public final AppCompatTextView captionText;

    @NonNull
    public final AppCompatTextView hintText;

    @NonNull
    public final RecyclerView recyclerView;

    private BarrierFormBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
            @NonNull AppCompatButton submitButton, @NonNull AppCompatTextView captionText,
            @NonNull AppCompatTextView hintText, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.submitButton = submitButton;
        this.captionText = captionText;
        this.hintText = hintText;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BarrierFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean mount) {
        // attachToRoot is false, so the inflater still applies parent's layout parameters but does
        // not attach the view; the mount flag on the next line decides whether it is added.
        View view = inflater.inflate(LayoutIds.barrierForm, parent, false);
        if (mount) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static BarrierFormBinding bind(@NonNull View root) {

        int id;

        // id is reassigned before every lookup, so after a break it still holds the failing ID: if
        // barrier and submitButton resolve but captionText does not, the message below names
        // captionText.
        missingId: {
            id = ViewIds.barrier;
            Barrier barrier = ViewBindings.findChildViewById(root, id);
            if (barrier == null) break missingId;

            id = ViewIds.submitButton;
            AppCompatButton submitButton = ViewBindings.findChildViewById(root, id);
            if (submitButton == null) break missingId;

            id = ViewIds.captionText;
            AppCompatTextView captionText = ViewBindings.findChildViewById(root, id);
            if (captionText == null) break missingId;

            id = ViewIds.hintText;
            AppCompatTextView hintText = ViewBindings.findChildViewById(root, id);
            if (hintText == null) break missingId;

            id = ViewIds.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
            if (recyclerView == null) break missingId;

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new BarrierFormBinding((ConstraintLayout) root, barrier, submitButton, captionText, hintText,
                    recyclerView);
        }
        // Reached only when a required view is missing
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
