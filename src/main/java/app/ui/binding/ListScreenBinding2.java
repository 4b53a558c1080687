/*
 * Collects a frame container, three text views, a list and a count text from the listScreen2
 * layout into one binding with a LinearLayout root. inflate creates the tree and bind looks up
 * each view in order, returning a full binding or throwing with the first missing id's resource
 * name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ListScreenBinding2 implements ViewBinding {
    private final LinearLayout rootView;

    public final FrameLayout container;

    public final AppCompatTextView headerText;

    public final AppCompatTextView bodyText;

    public final AppCompatTextView emptyText;

    public final RecyclerView recyclerView;

    public final AppCompatTextView countText;

    private ListScreenBinding2(LinearLayout rootView, FrameLayout container,
            AppCompatTextView headerText, AppCompatTextView bodyText, AppCompatTextView emptyText,
            RecyclerView recyclerView, AppCompatTextView countText) {
        this.rootView = rootView;
        this.container = container;
        this.headerText = headerText;
        this.bodyText = bodyText;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
        this.countText = countText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Order is container, headerText, bodyText, emptyText, the list, then countText. A missing
     * emptyText, for example, leaves id as ViewIds.emptyText and skips the last two lookups.
     */
    public static ListScreenBinding2 bind(View rootView) {
        // On a missing view, breaks out with that view's id left in id.
        int id;
        missingId: {
            id = ViewIds.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = ViewIds.headerText;
            AppCompatTextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = ViewIds.bodyText;
            AppCompatTextView bodyText = ViewBindings.findChildViewById(rootView, id);
            if (bodyText == null) {
                break missingId;
            }

            id = ViewIds.emptyText;
            AppCompatTextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            // The recyclerView field is found under ViewIds.listRecyclerView, not an id matching
            // its own name.
            id = ViewIds.listRecyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.countText;
            AppCompatTextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after all six views are found, so a missing child is
            // reported before a wrong root type.
            return new ListScreenBinding2((LinearLayout) rootView, container, headerText, bodyText,
                    emptyText, recyclerView, countText);
        }
        // Reached only through a break; it names the missing id in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ListScreenBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so that parent only supplies layout params; the branch below
        // attaches the root when asked and requires a non-null parent.
        View root = inflater.inflate(LayoutIds.listScreen2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
