/*
 * Binds the LayoutIds.searchResults layout, rooted in a ConstraintLayout, into a search input, a
 * RecyclerView and six TextViews named primary through senary. bind looks up all eight ids in a
 * fixed order, one nested check per view, and throws with the resource name of the first absent
 * one. inflate creates the tree detached, adds it to a parent on request and hands it to bind. The
 * returned object holds the views bind found; no listeners or text are set here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class SearchResultsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * Checked first. The result list follows under ViewIds.recyclerView.
     */
    @NonNull
    public final AppCompatEditText searchInput;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The six texts are checked in the order primary, secondary, tertiary, quaternary, quinary,
     * senary. A missing later one is reported only once all earlier ones exist.
     */
    @NonNull
    public final AppCompatTextView primaryText;

    @NonNull
    public final AppCompatTextView secondaryText;

    @NonNull
    public final AppCompatTextView tertiaryText;

    @NonNull
    public final AppCompatTextView quaternaryText;

    @NonNull
    public final AppCompatTextView quinaryText;

    @NonNull
    public final AppCompatTextView senaryText;

    /**
     * Argument order must match the call in bind. All six texts share one type, so a swapped pair
     * would still compile.
     */
    private SearchResultsBinding(@NonNull final ConstraintLayout root,
            @NonNull final AppCompatEditText searchInput,
            @NonNull final RecyclerView recyclerView,
            @NonNull final AppCompatTextView primaryText,
            @NonNull final AppCompatTextView secondaryText,
            @NonNull final AppCompatTextView tertiaryText,
            @NonNull final AppCompatTextView quaternaryText,
            @NonNull final AppCompatTextView quinaryText,
            @NonNull final AppCompatTextView senaryText) {
        this.root = root;
        this.searchInput = searchInput;
        this.recyclerView = recyclerView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.quaternaryText = quaternaryText;
        this.quinaryText = quinaryText;
        this.senaryText = senaryText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The chain stops at the first null. For example, a layout missing both ViewIds.tertiaryText
     * and ViewIds.senaryText reports only tertiaryText, and reports senaryText only after
     * tertiaryText is present.
     */
    @NonNull
    public static SearchResultsBinding bind(@NonNull final View rootView) {
        int id;
        missingId: {
            id = ViewIds.searchInput;
            AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput != null) {
                id = ViewIds.recyclerView;
                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    id = ViewIds.primaryText;
                    AppCompatTextView primaryText = ViewBindings.findChildViewById(rootView, id);
                    if (primaryText != null) {
                        id = ViewIds.secondaryText;
                        AppCompatTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
                        if (secondaryText != null) {
                            id = ViewIds.tertiaryText;
                            AppCompatTextView tertiaryText = ViewBindings.findChildViewById(rootView, id);
                            if (tertiaryText != null) {
                                id = ViewIds.quaternaryText;
                                AppCompatTextView quaternaryText = ViewBindings.findChildViewById(rootView, id);
                                if (quaternaryText != null) {
                                    id = ViewIds.quinaryText;
                                    AppCompatTextView quinaryText = ViewBindings.findChildViewById(rootView, id);
                                    if (quinaryText != null) {
                                        id = ViewIds.senaryText;
                                        AppCompatTextView senaryText = ViewBindings.findChildViewById(rootView, id);
                                        if (senaryText != null) {
                                            // Reached only after all eight lookups succeed. The
                                            // cast throws ClassCastException if the root is not a
                                            // ConstraintLayout.
                                            return new SearchResultsBinding((ConstraintLayout) rootView,
                                            searchInput, recyclerView, primaryText, secondaryText, tertiaryText, quaternaryText, quinaryText, senaryText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Every failed lookup lands here with its id still in id.
            break missingId;
        }
        // getResourceName throws Resources.NotFoundException instead if the id is not a known
        // resource.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SearchResultsBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root for bind.
        final View root = inflater.inflate(LayoutIds.searchResults, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
}
