/*
 * Wraps recycler_list5, a ConstraintLayout root holding a RecyclerView and three text views, in a
 * binding whose fields never change. inflate builds the tree, optionally adds it to a parent, and
 * passes it to bind, which can also be given an existing view directly. The four children are
 * resolved in a fixed order, and the first one absent ends binding with an exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class RecyclerListBinding5 implements ViewBinding {
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final AppCompatTextView subtitleView;

    @NonNull
    public final AppCompatTextView footerView;

    private RecyclerListBinding5(@NonNull ConstraintLayout root, @NonNull RecyclerView listView, @NonNull AppCompatTextView titleView, @NonNull AppCompatTextView subtitleView, @NonNull AppCompatTextView footerView) {
        this.root = root;
        this.listView = listView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
    }

    @NonNull
    public static RecyclerListBinding5 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerListBinding5 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent supplies layout params for the root without attaching it; when the
        // one-argument overload passes null, attachToParent is false, so addView is never reached.
        View root = inflater.inflate(LayoutIds.recycler_list5, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerListBinding5 bind(@NonNull View rootView) {
        int id;
        // Each lookup overwrites id before it searches. If list_view is found but subtitle_label
        // is not, for example, the break leaves id on subtitle_label and the message names that
        // entry.
        missingId:
        {
            id = ViewIds.list_view;
            RecyclerView _listView = ViewBindings.findChildViewById(rootView, id);
            if (_listView == null) {
                break missingId;
            }

            // title_label is also the ID FrameDetailBinding2 reads for its labelThree. Lookups are
            // limited to this rootView's descendants, so the two layouts do not see each other's
            // views.
            id = ViewIds.title_label;
            AppCompatTextView _titleView = ViewBindings.findChildViewById(rootView, id);
            if (_titleView == null) {
                break missingId;
            }

            id = ViewIds.subtitle_label;
            AppCompatTextView _subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (_subtitleView == null) {
                break missingId;
            }

            id = ViewIds.footer_label;
            AppCompatTextView _footerView = ViewBindings.findChildViewById(rootView, id);
            if (_footerView == null) {
                break missingId;
            }

            // The cast to ConstraintLayout throws ClassCastException for any other root type,
            // which makes the type of the inflated root part of the contract of bind.
            return new RecyclerListBinding5((ConstraintLayout) rootView, _listView, _titleView, _subtitleView, _footerView);
        }
        // The resource name of the missing ID makes up the tail of the NullPointerException
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
