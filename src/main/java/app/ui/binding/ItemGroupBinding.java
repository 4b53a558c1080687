/*
 * Binds the itemGroup layout: an included toolbar header, a title text, a constraint Group and a
 * list. bind finds the include's root and binds it through ToolbarAppBarBinding before it looks up
 * the other views. inflate builds the tree and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ItemGroupBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ToolbarAppBarBinding headerInclude;

    public final Group contentGroup;

    public final RecyclerView itemList;

    public final AppCompatTextView titleText;

    /** IntentionRegistrationActivity reads contentGroup as groupView and titleText as its commit button. */
    public final Group groupView;

    /**
     * Holds no separate lookup; the constructor sets it to the same object as titleText.
     */
    public final AppCompatTextView commit;

    /**
     * The parameters come in a different order from the field declarations, with titleText before
     * contentGroup, so the call in bind must keep this order.
     */
    private ItemGroupBinding(ConstraintLayout rootView, ToolbarAppBarBinding headerInclude,
            AppCompatTextView titleText, Group contentGroup, RecyclerView itemList) {
        this.rootView = rootView;
        this.headerInclude = headerInclude;
        this.contentGroup = contentGroup;
        this.itemList = itemList;
        this.titleText = titleText;
        // groupView and commit share their view objects with contentGroup and titleText, so a
        // change made through one name is seen through the other.
        this.groupView = contentGroup;
        this.commit = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemGroupBinding bind(View rootView) {
        // On a missing view, breaks out with that view's id left in id.
        int id;
        missingId: {
            id = ViewIds.headerInclude;
            View headerInclude = ViewBindings.findChildViewById(rootView, id);
            if (headerInclude == null) {
                break missingId;
            }
            // The include is bound as soon as it is found, so a missing view inside the header
            // throws from ToolbarAppBarBinding.bind before the title, group or list are checked.
            ToolbarAppBarBinding binding_headerInclude = ToolbarAppBarBinding.bind(headerInclude);

            // The title is found under ViewIds.groupTitleText, although the field is named
            // titleText.
            id = ViewIds.groupTitleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.contentGroup;
            Group contentGroup = ViewBindings.findChildViewById(rootView, id);
            if (contentGroup == null) {
                break missingId;
            }

            // The list is found under ViewIds.recyclerView and stored as itemList.
            id = ViewIds.recyclerView;
            RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            return new ItemGroupBinding((ConstraintLayout) rootView, binding_headerInclude,
                    titleText, contentGroup, itemList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Passes a null parent and no attach, so the root gets no layout params from any parent.
     */
    public static ItemGroupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemGroupBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.itemGroup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
