/*
 * Binds a NestedScrollView holding a title, subtitle, footer, a RecyclerView and a toolbar.
 * inflate inflates LayoutIds.scrollToolbar and passes the root to bind. bind looks up title,
 * recyclerView, subtitle, footer and toolbar in that order, and throws a NullPointerException
 * naming the first ID not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ScrollToolbarBinding implements ViewBinding
{
    private final NestedScrollView root;
    public final AppCompatTextView footer, subtitle, title;
    public final RecyclerView recyclerView;
    /**
     * This field is typed as androidx Toolbar, although it is read from the same ViewIds.toolbar
     * ID that CoordinatorBinding types as MaterialToolbar.
     */
    public final Toolbar toolbar;

    /**
     * The parameter order matches the lookup sequence in bind: title, recyclerView, subtitle,
     * footer, toolbar.
     */
    private ScrollToolbarBinding(NestedScrollView root, AppCompatTextView title, RecyclerView recyclerView,
            AppCompatTextView subtitle, AppCompatTextView footer, Toolbar toolbar)
    {
        this.root = root;
        this.title = title;
        this.recyclerView = recyclerView;
        this.subtitle = subtitle;
        this.footer = footer;
        this.toolbar = toolbar;
    }

    @Override
    public NestedScrollView getRoot()
    {
        return root;
    }

    public static ScrollToolbarBinding inflate(LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    /**
     * The parent supplies layout params during inflation, and attachment is a separate addView
     * that runs only when attachToParent is true.
     */
    public static ScrollToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
    {
        final View root = inflater.inflate(LayoutIds.scrollToolbar, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ScrollToolbarBinding bind(View root)
    {
        int viewIdentifier = ViewIds.scrollTitle;
        final AppCompatTextView title = ViewBindings.findChildViewById(root, viewIdentifier);
        if (title != null)
        {
            viewIdentifier = ViewIds.scrollRecyclerView;
            final RecyclerView recyclerView = ViewBindings.findChildViewById(root, viewIdentifier);
            if (recyclerView != null)
            {
                viewIdentifier = ViewIds.scrollSubtitle;
                final AppCompatTextView subtitle = ViewBindings.findChildViewById(root, viewIdentifier);
                if (subtitle != null)
                {
                    viewIdentifier = ViewIds.scrollFooter;
                    final AppCompatTextView footer = ViewBindings.findChildViewById(root, viewIdentifier);
                    if (footer != null)
                    {
                        // The toolbar is the last lookup, and only its success returns a binding,
                        // casting root to NestedScrollView.
                        viewIdentifier = ViewIds.toolbar;
                        final Toolbar toolbar = ViewBindings.findChildViewById(root, viewIdentifier);
                        if (toolbar != null) return new ScrollToolbarBinding((NestedScrollView) root, title, recyclerView, subtitle, footer, toolbar);
                    }
                }
            }
        }
        // Example: if the title and RecyclerView exist but the subtitle does not, viewIdentifier
        // is ViewIds.scrollSubtitle when control reaches here.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(viewIdentifier)));
    }
}
