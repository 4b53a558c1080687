/*
 * Wraps a view that is itself a HorizontalTagLayout, with no child lookups. bind casts the given
 * root and stores it as root, tagLayout and flexEstateTag alike. Callers hand an already inflated
 * view to bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jalratix.fangyouquan.main.widget.HorizontalTagLayout;

public final class TagLayoutBinding implements ViewBinding {
    @NonNull
    private final HorizontalTagLayout root;

    @NonNull
    public final HorizontalTagLayout tagLayout;

    /** EstateAdHolder reads the tag row as flexEstateTag. */
    public final HorizontalTagLayout flexEstateTag;

    /**
     * root and tagLayout are the same object, since bind passes one cast view to both.
     */
    private TagLayoutBinding(@NonNull final HorizontalTagLayout root,
            @NonNull final HorizontalTagLayout tagLayout) {
        this.root = root;
        this.tagLayout = tagLayout;
        this.flexEstateTag = tagLayout;
    }

    @Override
    @NonNull
    public HorizontalTagLayout getRoot() {
        return root;
    }

    /**
     * Null is rejected with a NullPointerException whose message is rootView. A non-null view of
     * another class throws ClassCastException at the cast.
     */
    @NonNull
    public static TagLayoutBinding bind(@NonNull final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        HorizontalTagLayout tagLayout = (HorizontalTagLayout) rootView;
        return new TagLayoutBinding(tagLayout, tagLayout);
    }

}
