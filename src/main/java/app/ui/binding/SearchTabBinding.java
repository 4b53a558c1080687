/*
 * Binds the LayoutIds.searchTab layout, rooted in a CoordinatorLayout, into eleven public view
 * fields, including an IncludedBinding built from an included view. bind checks ten ids in a fixed
 * order and throws naming the first one absent. The root is not looked up but cast, and is stored
 * both as the private root and as the public coordinator field. inflate creates the tree detached,
 * attaches it on request and passes it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalratix.fangyouquan.main.widget.MyAutoCompleteTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class SearchTabBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final AppBarLayout appBar;

    /**
     * Same object as root, cast from rootView in bind, so getRoot() and coordinator return the
     * same view.
     */
    @NonNull
    public final CoordinatorLayout coordinator;

    /**
     * findChildViewById returns a generic type that is cast on assignment. If the view under
     * ViewIds.searchAutoComplete is of another class, that cast throws ClassCastException.
     */
    @NonNull
    public final MyAutoCompleteTextView searchAutoComplete;

    /**
     * Wraps the view found under ViewIds.includedSearch. Its inner views are reached through this
     * object.
     */
    @NonNull
    public final IncludedBinding includedSearch;

    @NonNull
    public final AppCompatEditText searchEdit;

    @NonNull
    public final AppCompatTextView filterText;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final AppCompatTextView resultText;

    @NonNull
    public final AppCompatTextView countText;

    @NonNull
    public final AppCompatTextView emptyText;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Twelve arguments in the order bind passes them. root and coordinator receive the same view.
     */
    private SearchTabBinding(@NonNull final CoordinatorLayout root,
            @NonNull final AppBarLayout appBar,
            @NonNull final CoordinatorLayout coordinator,
            @NonNull final MyAutoCompleteTextView searchAutoComplete,
            @NonNull final IncludedBinding includedSearch,
            @NonNull final AppCompatEditText searchEdit,
            @NonNull final AppCompatTextView filterText,
            @NonNull final TabLayout tabLayout,
            @NonNull final AppCompatTextView resultText,
            @NonNull final AppCompatTextView countText,
            @NonNull final AppCompatTextView emptyText,
            @NonNull final Toolbar toolbar) {
        this.root = root;
        this.appBar = appBar;
        this.coordinator = coordinator;
        this.searchAutoComplete = searchAutoComplete;
        this.includedSearch = includedSearch;
        this.searchEdit = searchEdit;
        this.filterText = filterText;
        this.tabLayout = tabLayout;
        this.resultText = resultText;
        this.countText = countText;
        this.emptyText = emptyText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * The root cast happens only after appBar is found. So a tree lacking appBar fails with the
     * missing-view message even when its root is not a CoordinatorLayout.
     */
    @NonNull
    public static SearchTabBinding bind(@NonNull final View rootView) {
        int id;
        missingId: {
            id = ViewIds.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar != null) {
                // A root that is not a CoordinatorLayout throws ClassCastException here, before
                // any further lookup.
                CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
                id = ViewIds.searchAutoComplete;
                MyAutoCompleteTextView searchAutoComplete = ViewBindings.findChildViewById(rootView, id);
                if (searchAutoComplete != null) {
                    id = ViewIds.includedSearch;
                    // Found as a plain View and passed to IncludedBinding.bind before the next
                    // lookup, so anything thrown by that call comes before searchEdit is checked.
                    View includedSearchView = ViewBindings.findChildViewById(rootView, id);
                    if (includedSearchView != null) {
                        IncludedBinding includedSearch = IncludedBinding.bind(includedSearchView);
                        id = ViewIds.searchEdit;
                        AppCompatEditText searchEdit = ViewBindings.findChildViewById(rootView, id);
                        if (searchEdit != null) {
                            id = ViewIds.filterText;
                            AppCompatTextView filterText = ViewBindings.findChildViewById(rootView, id);
                            if (filterText != null) {
                                id = ViewIds.tabLayout;
                                TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
                                if (tabLayout != null) {
                                    id = ViewIds.resultText;
                                    AppCompatTextView resultText = ViewBindings.findChildViewById(rootView, id);
                                    if (resultText != null) {
                                        id = ViewIds.countText;
                                        AppCompatTextView countText = ViewBindings.findChildViewById(rootView, id);
                                        if (countText != null) {
                                            id = ViewIds.emptyText;
                                            AppCompatTextView emptyText = ViewBindings.findChildViewById(rootView, id);
                                            if (emptyText != null) {
                                                id = ViewIds.toolbar;
                                                Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                                if (toolbar != null) {
                                                    // coordinator is passed twice, filling both root and
                                                    // the public coordinator field.
                                                    return new SearchTabBinding(coordinator,
                                                    appBar, coordinator, searchAutoComplete, includedSearch,
                                                    searchEdit, filterText, tabLayout, resultText, countText,
                                                    emptyText, toolbar);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Any failed lookup exits here with id naming the view it was searching for.
            break missingId;
        }
        // For example, if every view up to countText is found but emptyText is not, the message
        // names ViewIds.emptyText and toolbar is never searched.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SearchTabBinding inflate(@NonNull final LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchTabBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflated detached so bind receives the CoordinatorLayout root rather than the parent.
        final View root = inflater.inflate(LayoutIds.searchTab, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here.
            parent.addView(root);
        }
        return bind(root);
    }
}
