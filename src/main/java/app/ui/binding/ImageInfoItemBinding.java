/*
 * Turns an image_info_item tree with a ConstraintLayout root into typed handles for one icon view
 * and four text views. inflate requires a parent, always inflates against it without attaching,
 * attaches only on request, and then calls bind. bind checks icon, title, subtitle, value and
 * extra in that order and throws at the first gap. Because bind does not inflate anything, it also
 * works on a root that was created elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ImageInfoItemBinding implements ViewBinding {
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final AppCompatTextView subtitleView;

    @NonNull
    public final AppCompatTextView valueView;

    @NonNull
    public final AppCompatTextView extraView;

    private ImageInfoItemBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView iconView, @NonNull AppCompatTextView titleView, @NonNull AppCompatTextView subtitleView, @NonNull AppCompatTextView valueView, @NonNull AppCompatTextView extraView) {
        this.root = root;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.extraView = extraView;
    }

    @NonNull
    public static ImageInfoItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater size the root for that parent's
        // layout type while leaving attachment to the attachToParent flag.
        View root = inflater.inflate(LayoutIds.image_info_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageInfoItemBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup first stores its ID in id, so breaking out of this block carries the first
        // absent ID to the message below. If info_value is missing, for example, icon, title and
        // subtitle were already found and the text names info_value.
        missingId: {
            id = ViewIds.icon_view;
            // The local's declared type decides the generic cast inside findChildViewById, so a
            // view with icon_view that is not an AppCompatImageView throws ClassCastException
            // instead of reaching the null check.
            AppCompatImageView _iconView = ViewBindings.findChildViewById(rootView, id);
            if (_iconView == null) {
                break missingId;
            }

            id = ViewIds.info_title;
            AppCompatTextView _titleView = ViewBindings.findChildViewById(rootView, id);
            if (_titleView == null) {
                break missingId;
            }

            id = ViewIds.info_subtitle;
            AppCompatTextView _subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (_subtitleView == null) {
                break missingId;
            }

            id = ViewIds.info_value;
            AppCompatTextView _valueView = ViewBindings.findChildViewById(rootView, id);
            if (_valueView == null) {
                break missingId;
            }

            id = ViewIds.info_extra;
            AppCompatTextView _extraView = ViewBindings.findChildViewById(rootView, id);
            if (_extraView == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout, and it runs only after all five
            // children have been found.
            return new ImageInfoItemBinding((ConstraintLayout) rootView, _iconView, _titleView,
                    _subtitleView, _valueView, _extraView);
        }
        // getResourceName converts the stored int ID into its readable package:type/entry name for
        // the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
