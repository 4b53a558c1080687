/*
 * Binds a RelativeLayout banner of two image views and two text views. inflate builds it from
 * LayoutIds.relative_banner and passes the root to bind. bind resolves the four children in order
 * and throws for the first absent one, so the private constructor only ever receives non-null
 * views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class RelativeBannerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView ivBottom;

    @NonNull
    public final AppCompatImageView ivBottom2;

    /**
     * tvTitle and tvTitle2 come from ids tv_banner_title and tv_banner_title2, not from ids named
     * after the fields.
     */
    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final AppCompatTextView tvTitle2;

    private RelativeBannerBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView ivBottom, @NonNull AppCompatImageView ivBottom2,
            @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTitle2) {
        this.rootView = rootView;
        this.ivBottom = ivBottom;
        this.ivBottom2 = ivBottom2;
        this.tvTitle = tvTitle;
        this.tvTitle2 = tvTitle2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RelativeBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.relative_banner, parent, false);
        // attachToParent true needs a non-null parent. The attach happens before bind, so a
        // failing bind leaves the view already added.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RelativeBannerBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // id tracks the child currently being tried, so the code after this block knows which one
        // was absent.
        missingId: {
            id = ViewIds.iv_bottom;
            AppCompatImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
            if (ivBottom == null) {
                break missingId;
            }

            id = ViewIds.iv_bottom2;
            AppCompatImageView ivBottom2 = ViewBindings.findChildViewById(rootView, id);
            if (ivBottom2 == null) {
                break missingId;
            }

            id = ViewIds.tv_banner_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = ViewIds.tv_banner_title2;
            AppCompatTextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle2 == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after all four lookups succeed. A root of
            // another type throws ClassCastException here.
            return new RelativeBannerBinding((RelativeLayout) rootView, ivBottom, ivBottom2,
                    tvTitle, tvTitle2);
        }
        // Example: if only iv_bottom2 is missing, ivBottom resolves, then id becomes
        // ViewIds.iv_bottom2 and its null lookup breaks out. The message carries that id's
        // package-qualified name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
