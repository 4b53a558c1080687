package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * ListSearchBinding - Search list binding.
 */
public final class ListSearchBinding implements ViewBinding {
    /**
     * rootLayout and container are the same object, because bind passes the cast root for both.
     */
    @NonNull
    private final CoordinatorLayout rootLayout;

    /**
     * container is a second reference to the root CoordinatorLayout, not a child found by id. It
     * is never null because it comes from the cast root.
     */
    @NonNull

    /**
     * container - Container for content.
     * Purpose: UI field for container
     *
     * Integration:
     * - container field
     */
    public final CoordinatorLayout container;

    @NonNull

    /**
     * listView - List view for data.
     * Purpose: UI field for listView
     *
     * Integration:
     * - listView field
     */
    public final RecyclerView listView;

    @NonNull

    /**
     * searchInput - Search input field.
     * Purpose: search query input
     */
    public final AppCompatEditText searchInput;

    /**
     * Constructs the view binding.
     * Purpose: hold view references
     *
     * Parameters:
     * - rootLayout: CoordinatorLayout (@NonNull)
     * - container: CoordinatorLayout (@NonNull)
     * - listView: RecyclerView (@NonNull)
     * - searchInput: AppCompatEditText (@NonNull)
     *
     * Returns:
     * - ListSearchBinding instance
     *
     * Side Effects:
     * - Stores view references
     *
     * Integration:
     * - Used by bind
     *
     * Usage Example:
     * ListSearchBinding binding = ListSearchBinding.bind(view);
     */
    private ListSearchBinding(@NonNull CoordinatorLayout rootLayout,
                            @NonNull CoordinatorLayout container,
                            @NonNull RecyclerView listView,
                            @NonNull AppCompatEditText searchInput) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.listView = listView;
        this.searchInput = searchInput;
    }

    /**
     * Gets the root view.
     * Purpose: return root view
     *
     * Parameters:
     * - (none)
     *
     * Returns:
     * - CoordinatorLayout (@NonNull)
     *
     * Side Effects:
     * - Accesses field
     *
     * Integration:
     * - Used by ViewBinding
     *
     * Usage Example:
     * CoordinatorLayout root = binding.getRoot();
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates the layout.
     * Purpose: create binding from layout
     *
     * Parameters:
     * - inflater: LayoutInflater (@NonNull)
     *
     * Returns:
     * - ListSearchBinding instance
     *
     * Side Effects:
     * - Inflates views
     *
     * Integration:
     * - Delegates to overload
     *
     * Usage Example:
     * ListSearchBinding binding = ListSearchBinding.inflate(inflater);
     */
    @NonNull
    public static ListSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout.
     * Purpose: create binding from layout
     *
     * Parameters:
     * - inflater: LayoutInflater (@NonNull)
     * - parent: ViewGroup
     * - attachToParent: boolean
     *
     * Returns:
     * - ListSearchBinding instance
     *
     * Side Effects:
     * - Inflates views
     *
     * Usage Example:
     * ListSearchBinding binding = ListSearchBinding.inflate(inflater, parent, false);
     */
    @NonNull
    public static ListSearchBinding inflate(@NonNull LayoutInflater inflater,
                                          ViewGroup parent,
                                          boolean attachToParent) {
        // attachToRoot is false so that inflate returns the inflated root, not parent. parent, if
        // given, still supplies the root's layout params.
        View root = inflater.inflate(LayoutIds.listSearch, parent, false);
        // A true attachToParent with a null parent throws NullPointerException from addView. The
        // root is attached before bind checks its children.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the layout root view.
     * Purpose: create binding from root
     *
     * Parameters:
     * - rootView: View (@NonNull)
     *
     * Returns:
     * - ListSearchBinding instance
     *
     * Side Effects:
     * - Finds child views
     *
     * Usage Example:
     * ListSearchBinding binding = ListSearchBinding.bind(view);
     */
    @NonNull
    public static ListSearchBinding bind(@NonNull View rootView) {
        int id;
        // The cast happens before any lookup, unlike the other bindings here. A root that is not a
        // CoordinatorLayout fails with ClassCastException before missing children are checked.
        CoordinatorLayout container = (CoordinatorLayout) rootView;

        // Two lookups in order. A break reports the first one that returned null.
        missingId: {
            id = ViewIds.searchList;
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = ViewIds.searchInput;
            AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            // The cast root fills both the rootLayout and container parameters.
            return new ListSearchBinding(container, container, listView, searchInput);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
