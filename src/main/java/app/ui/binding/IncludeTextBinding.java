/*
 * Binds a LinearLayout that contains an included layout and a text view. inflate inflates
 * LayoutIds.includeText and passes the result to bind. bind finds the included view, converts it
 * through IncludedBinding.bind, then finds ViewIds.primaryText, throwing a NullPointerException
 * that names whichever ID is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class IncludeTextBinding implements ViewBinding
{
    private final LinearLayout root;
    public final IncludedBinding includedBinding;
    public final AppCompatTextView text;

    private IncludeTextBinding(LinearLayout root, IncludedBinding includedBinding, AppCompatTextView text)
    {
        this.root = root;
        this.includedBinding = includedBinding;
        this.text = text;
    }

    @Override
    public LinearLayout getRoot()
    {
        return root;
    }

    public static IncludeTextBinding inflate(LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    public static IncludeTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
    {
        final View root = inflater.inflate(LayoutIds.includeText, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static IncludeTextBinding bind(View root)
    {
        int viewIdentifier = ViewIds.includedLayout;
        final View includedView = ViewBindings.findChildViewById(root, viewIdentifier);
        if (includedView != null)
        {
            // The included view is converted before the text lookup, so an exception from
            // IncludedBinding.bind is raised even when the text view is also missing.
            final IncludedBinding included = IncludedBinding.bind(includedView);
            viewIdentifier = ViewIds.primaryText;
            final AppCompatTextView text = ViewBindings.findChildViewById(root, viewIdentifier);
            if (text != null) return new IncludeTextBinding((LinearLayout) root, included, text);
        }
        // viewIdentifier is either ViewIds.includedLayout or ViewIds.primaryText here, whichever
        // lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(viewIdentifier)));
    }
}
