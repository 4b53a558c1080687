/*
 * Binds the searchField layout: the CoordinatorLayout root, an included header bound through
 * IncludedBinding, an edit field, a title, a subtitle and a divider. bind casts the root first and
 * then finds each child by id in order, throwing with the first missing id's resource name.
 * inflate builds the tree and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class SearchFieldBinding implements ViewBinding {
    private final CoordinatorLayout rootView;

    /**
     * Not a child view; it is the root itself, so it and getRoot return the same object.
     */
    public final CoordinatorLayout contentLayout;

    public final IncludedBinding headerInclude;

    public final AppCompatEditText searchField;

    public final AppCompatTextView subtitleText;

    public final View divider;

    public final AppCompatTextView titleText;

    /**
     * titleText comes before subtitleText in the parameters, the reverse of the field order, so
     * the call in bind must follow this order.
     */
    private SearchFieldBinding(CoordinatorLayout rootView, CoordinatorLayout contentLayout,
            IncludedBinding headerInclude, AppCompatEditText searchField,
            AppCompatTextView titleText, AppCompatTextView subtitleText, View divider) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.headerInclude = headerInclude;
        this.searchField = searchField;
        this.subtitleText = subtitleText;
        this.divider = divider;
        this.titleText = titleText;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static SearchFieldBinding bind(View rootView) {
        // On a missing view, breaks out with that view's id left in id.
        int id;
        missingId: {
            // The cast comes before any lookup, so a root that is not a CoordinatorLayout throws
            // ClassCastException before any missing-view message.
            CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;
            id = ViewIds.searchHeaderInclude;
            View headerInclude = ViewBindings.findChildViewById(rootView, id);
            if (headerInclude == null) {
                break missingId;
            }
            // The header is bound as soon as it is found, so a missing view inside it throws from
            // IncludedBinding.bind before searchField and the texts are checked.
            IncludedBinding binding_headerInclude = IncludedBinding.bind(headerInclude);

            id = ViewIds.searchField;
            AppCompatEditText searchField = ViewBindings.findChildViewById(rootView, id);
            if (searchField == null) {
                break missingId;
            }

            id = ViewIds.searchTitleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.searchSubtitleText;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The divider is typed as a plain View, so a view of any type under this id satisfies
            // the lookup.
            id = ViewIds.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // contentLayout is passed twice, once as the root and once as the contentLayout field.
            return new SearchFieldBinding(contentLayout, contentLayout, binding_headerInclude,
                    searchField, titleText, subtitleText, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static SearchFieldBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SearchFieldBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params during inflation; the branch below adds the root and
        // requires a non-null parent.
        View root = inflater.inflate(LayoutIds.searchField, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
