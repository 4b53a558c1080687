/*
 * Binds the LayoutIds.imageListItem layout, whose root must be a LinearLayout, to four required
 * children: a title, a nested RecyclerView, an icon and a subtitle. inflate creates the tree
 * detached, optionally adds it to a parent and passes it to bind. bind looks up the children in
 * that order and throws on the first one absent, so a returned object has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ImageListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * A nested list found under ViewIds.itemRecyclerView.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatTextView subtitleText;

    private ImageListItemBinding(@NonNull final LinearLayout root,
            @NonNull final AppCompatTextView titleText,
            @NonNull final RecyclerView recyclerView,
            @NonNull final AppCompatImageView iconImage,
            @NonNull final AppCompatTextView subtitleText) {
        this.root = root;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * id is overwritten before each lookup, so the error names the first view missing. For
     * example, if the title and list are found but the icon is not, the exception names
     * ViewIds.iconImage and the subtitle is never looked up.
     */
    @NonNull
    public static ImageListItemBinding bind(@NonNull final View rootView) {
        int id;
        missingId: {
            id = ViewIds.itemTitle;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = ViewIds.itemRecyclerView;
                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    id = ViewIds.iconImage;
                    AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
                    if (iconImage != null) {
                        id = ViewIds.itemSubtitle;
                        AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                        if (subtitleText != null) {
                            // Throws ClassCastException if the item layout's root is not a
                            // LinearLayout.
                            return new ImageListItemBinding((LinearLayout) rootView,
                            titleText, recyclerView, iconImage, subtitleText);
                        }
                    }
                }
            }
            break missingId;
        }
        // Builds the message from the resource name of the id left by the failed lookup.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ImageListItemBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflated with attachToRoot false, so the returned view is the item root that bind casts.
        // The parent, if given, only supplies layout params.
        final View root = inflater.inflate(LayoutIds.imageListItem, parent, false);
        if (attachToParent) {
            // Throws if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }
}
