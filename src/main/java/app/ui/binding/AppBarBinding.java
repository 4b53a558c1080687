/*
 * Holds typed references to the views of the app-bar page layout, whose root must be a
 * CoordinatorLayout. The inflate overloads turn the layout resource into a view tree and hand its
 * root to bind. bind looks up each required child by id, wraps the included header in its own
 * binding, and only then builds the instance through the private constructor. A missing child
 * makes bind throw a NullPointerException naming the resource id, so a caller gets either a fully
 * populated binding or an exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class AppBarBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final AppCompatTextView text1;

    @NonNull
    public final AppCompatTextView text2;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The nested binding for the included header. bind builds it from the view found under the
     * appBarHeader id, so this field is never the raw header view.
     */
    @NonNull
    public final IncludedBinding includeHeader;

    private AppBarBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
        @NonNull AppCompatTextView text1, @NonNull AppCompatTextView text2,
        @NonNull Toolbar toolbar, @NonNull IncludedBinding includeHeader) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.text1 = text1;
        this.text2 = text2;
        this.toolbar = toolbar;
        this.includeHeader = includeHeader;
    }

    /**
     * Narrows the interface's View return type to CoordinatorLayout, so callers can use
     * coordinator features without a cast.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppBarBinding bind(@NonNull View rootView) {
        // Holds the id being looked up. After a break it still names the view that was missing,
        // and the code below the block turns that id into a resource name.
        int id;
        // Stops at the first missing view; its id is then named in the exception.
        missingId: {
            id = ViewIds.appBar;
            AppBarLayout appBar = (AppBarLayout)ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = ViewIds.appBarHeader;
            View includeHeader = ViewBindings.findChildViewById(rootView, id);
            if (includeHeader == null) {
                break missingId;
            }
            IncludedBinding binding;
            // Runs as soon as the header view is found, so any exception thrown while binding the
            // header propagates before the toolbar and text ids are checked.
            binding = IncludedBinding.bind(includeHeader);

            id = ViewIds.toolbar;
            Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ViewIds.appBarText1;
            AppCompatTextView text1 = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            id = ViewIds.appBarText2;
            AppCompatTextView text2 = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
            if (text2 == null) {
                break missingId;
            }

            // The cast happens only after every lookup succeeds. A root that is not a
            // CoordinatorLayout fails here with ClassCastException rather than with the
            // missing-view message.
            return new AppBarBinding((CoordinatorLayout) rootView, appBar, text1, text2, toolbar,
                binding);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static AppBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppBarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root from it. The attach
        // flag stays false, so attaching happens separately below.
        View root = inflater.inflate(LayoutIds.appBarPage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
