/*
 * Wraps a card whose root is a MaterialCardView and exposes its title and subtitle text views as
 * final fields. bind is the only entry point and takes a view that has already been inflated, so
 * the caller handles inflation and attaching. The two lookups run in a fixed order, and the first
 * child that is absent aborts binding with an exception.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import app.res.ViewIds;

public final class CardItemBinding3 implements ViewBinding {
    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return root;
    }

    @NonNull
    private final MaterialCardView root;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final AppCompatTextView subtitleView;

    private CardItemBinding3(@NonNull MaterialCardView root, @NonNull AppCompatTextView titleView, @NonNull AppCompatTextView subtitleView) {
        this.root = root;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @NonNull
    public static CardItemBinding3 bind(@NonNull View rootView) {
        int id;
        // The labelled block lets each failed lookup jump straight to the error path while id
        // still holds the ID just tried; if card_title is found but card_subtitle is not, the
        // message names card_subtitle.
        missingId:
        {
            id = ViewIds.card_title;
            AppCompatTextView _titleView = ViewBindings.findChildViewById(rootView, id);
            if (_titleView == null) {
                break missingId;
            }

            id = ViewIds.card_subtitle;
            AppCompatTextView _subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (_subtitleView == null) {
                break missingId;
            }

            // The cast throws ClassCastException, not the missing-view exception, if the root is
            // any view other than a MaterialCardView.
            return new CardItemBinding3((MaterialCardView) rootView, _titleView, _subtitleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
