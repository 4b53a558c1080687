/*
 * Binds recycler_panel, a CoordinatorLayout root holding a title, a subtitle, a LinearLayout and a
 * RecyclerView, into typed fields. The short inflate builds a detached tree, the long one can
 * attach it to a parent, and both hand the root to bind. bind looks up panel_title,
 * panel_subtitle, content_layout and panel_list in that order and throws at the first one it
 * cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class RecyclerPanelBinding implements ViewBinding {
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final AppCompatTextView subtitleView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RecyclerView listView;

    private RecyclerPanelBinding(@NonNull CoordinatorLayout root, @NonNull AppCompatTextView titleView, @NonNull AppCompatTextView subtitleView, @NonNull LinearLayout contentLayout, @NonNull RecyclerView listView) {
        this.root = root;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.contentLayout = contentLayout;
        this.listView = listView;
    }

    @NonNull
    public static RecyclerPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the inflater only uses parent to generate layout params,
        // and the addView below attaches the root only when attachToParent is true and parent is
        // non-null.
        View root = inflater.inflate(LayoutIds.recycler_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerPanelBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block gives one shared exit for all four failed lookups, and id carries the
        // ID that failed to the code after the block.
        missingId:
        {
            // panel_title and panel_subtitle are also read by ToolbarFormBinding for its first two
            // labels. Each search stays inside this rootView, so the IDs do not clash between the
            // two layouts.
            id = ViewIds.panel_title;
            AppCompatTextView _titleView = ViewBindings.findChildViewById(rootView, id);
            if (_titleView == null) {
                break missingId;
            }

            id = ViewIds.panel_subtitle;
            AppCompatTextView _subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (_subtitleView == null) {
                break missingId;
            }

            id = ViewIds.content_layout;
            // The declared LinearLayout type is enforced by the generic cast in findChildViewById,
            // so a different container class carrying content_layout throws ClassCastException.
            LinearLayout _contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (_contentLayout == null) {
                break missingId;
            }

            id = ViewIds.panel_list;
            RecyclerView _listView = ViewBindings.findChildViewById(rootView, id);
            if (_listView == null) {
                break missingId;
            }

            return new RecyclerPanelBinding((CoordinatorLayout) rootView, _titleView, _subtitleView, _contentLayout, _listView);
        }
        // The message reports the missing ID by its resource name, taken from id at the moment of
        // the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
