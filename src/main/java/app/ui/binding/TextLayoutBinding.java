/*
 * Binds a LinearLayout layout with one AppCompatTextView. inflate builds it from
 * LayoutIds.textLayout, and bind returns the holder or throws if ViewIds.textView is absent.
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

public final class TextLayoutBinding implements ViewBinding {

    public final AppCompatTextView textView;

    private final LinearLayout root;

    private TextLayoutBinding(final LinearLayout root,
                              final AppCompatTextView textView) {
        this.root = root;
        this.textView = textView;
    }

    public static TextLayoutBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TextLayoutBinding inflate(final LayoutInflater inflater,
                                            final ViewGroup parent,
                                            final boolean attachToParent) {
        final View root = inflater.inflate(LayoutIds.textLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TextLayoutBinding bind(final View root) {
        // With a single child there is no nesting: id stays fixed and one null check throws
        // directly.
        final int id = ViewIds.textView;
        final AppCompatTextView textView = ViewBindings.findChildViewById(root, id);
        // findChildViewById searches root's children, so a root that itself carries
        // ViewIds.textView does not count as found.
        if (textView == null) throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        // The cast to LinearLayout comes after the child check, so a wrong root type surfaces as
        // ClassCastException here.
        return new TextLayoutBinding((LinearLayout) root, textView);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
