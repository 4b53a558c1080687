/*
 * Binds a tab page laid out in a CoordinatorLayout, with an included header, two TabLayouts and
 * two text views. bind wraps the header view in an IncludedBinding first, then finds the primary
 * and secondary tab layouts and the two text views, throwing with the name of the first missing
 * id. The inflate overloads inflate the tabPage layout and pass its root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class TabPageBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * text must be an AppCompatTextView, while textView is cast only to TextView, so that id
     * accepts any TextView subclass.
     */
    @NonNull
    public final AppCompatTextView text;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * A second, independent TabLayout found under its own id. Nothing in this class links its tabs
     * to tabLayout.
     */
    @NonNull
    public final TabLayout tabLayoutSecondary;

    /**
     * The same IncludedBinding type the app-bar binding uses for its header, built here from the
     * view under tabHeader.
     */
    @NonNull
    public final IncludedBinding includeHeader;

    @NonNull
    public final TextView textView;

    private TabPageBinding(@NonNull CoordinatorLayout rootView,
        @NonNull AppCompatTextView text, @NonNull TabLayout tabLayout,
        @NonNull TabLayout tabLayoutSecondary, @NonNull IncludedBinding includeHeader,
        @NonNull TextView textView) {
        this.rootView = rootView;
        this.text = text;
        this.tabLayout = tabLayout;
        this.tabLayoutSecondary = tabLayoutSecondary;
        this.includeHeader = includeHeader;
        this.textView = textView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabPageBinding bind(@NonNull View rootView) {
        int id;
        // Stops at the first missing view; its id is then named in the exception.
        missingId: {
            // The header comes first in this bind. Its id is reported when it is absent, and its
            // nested bind runs before any tab layout is checked.
            id = ViewIds.tabHeader;
            View includeHeader = ViewBindings.findChildViewById(rootView, id);
            if (includeHeader == null) {
                break missingId;
            }
            IncludedBinding binding;
            binding = IncludedBinding.bind(includeHeader);

            id = ViewIds.tabLayout;
            TabLayout tabLayout = (TabLayout)ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = ViewIds.tabLayoutSecondary;
            TabLayout tabLayoutSecondary = (TabLayout)ViewBindings.findChildViewById(rootView, id);
            if (tabLayoutSecondary == null) {
                break missingId;
            }

            id = ViewIds.tabText;
            AppCompatTextView text = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = ViewIds.tabTextView;
            TextView textView = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // Argument order matches the constructor (text, tabLayout, tabLayoutSecondary,
            // binding, textView), not the lookup order.
            return new TabPageBinding((CoordinatorLayout) rootView, text, tabLayout,
                tabLayoutSecondary, binding, textView);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static TabPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabPageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached. When attachToParent is true, parent must be non-null and
        // receives the root as its last child.
        View root = inflater.inflate(LayoutIds.tabPage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
