/*
 * Holds typed references to the children of a ConstraintLayout detail layout: two image views and
 * ten text views. inflate creates the tree from LayoutIds.constraint_detail and passes the root to
 * bind. bind checks every child in order and only then builds the binding through the private
 * constructor, so a returned binding has all twelve fields non-null. Field numbers follow the ids:
 * tv01 comes from tv_detail01, and so on through tv10 from tv_detail10.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ConstraintDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * ivRight and ivRight2 are bound from iv_right and iv_right2.
     */
    @NonNull
    public final AppCompatImageView ivRight;

    @NonNull
    public final AppCompatImageView ivRight2;

    @NonNull
    public final AppCompatTextView tv01;

    @NonNull
    public final AppCompatTextView tv02;

    @NonNull
    public final AppCompatTextView tv03;

    @NonNull
    public final AppCompatTextView tv04;

    @NonNull
    public final AppCompatTextView tv05;

    @NonNull
    public final AppCompatTextView tv06;

    @NonNull
    public final AppCompatTextView tv07;

    @NonNull
    public final AppCompatTextView tv08;

    @NonNull
    public final AppCompatTextView tv09;

    @NonNull
    public final AppCompatTextView tv10;

    private ConstraintDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivRight, @NonNull AppCompatImageView ivRight2,
            @NonNull AppCompatTextView tv01, @NonNull AppCompatTextView tv02,
            @NonNull AppCompatTextView tv03, @NonNull AppCompatTextView tv04,
            @NonNull AppCompatTextView tv05, @NonNull AppCompatTextView tv06,
            @NonNull AppCompatTextView tv07, @NonNull AppCompatTextView tv08,
            @NonNull AppCompatTextView tv09, @NonNull AppCompatTextView tv10) {
        this.rootView = rootView;
        this.ivRight = ivRight;
        this.ivRight2 = ivRight2;
        this.tv01 = tv01;
        this.tv02 = tv02;
        this.tv03 = tv03;
        this.tv04 = tv04;
        this.tv05 = tv05;
        this.tv06 = tv06;
        this.tv07 = tv07;
        this.tv08 = tv08;
        this.tv09 = tv09;
        this.tv10 = tv10;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConstraintDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed while attaching stays off. The parent shapes the root's layout
        // params, and the optional addView below does the attaching.
        View root = inflater.inflate(LayoutIds.constraint_detail, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach. A missing child throws while the view is already inside
        // parent.
        return bind(root);
    }

    @NonNull
    public static ConstraintDetailBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // id always holds the id tried last, so breaking out of this block leaves it naming the
        // absent child.
        missingId: {
            id = ViewIds.iv_right;
            AppCompatImageView ivRight = ViewBindings.findChildViewById(rootView, id);
            if (ivRight == null) {
                break missingId;
            }

            id = ViewIds.iv_right2;
            AppCompatImageView ivRight2 = ViewBindings.findChildViewById(rootView, id);
            if (ivRight2 == null) {
                break missingId;
            }

            // The text views are tried in numeric order. If tv_detail04 and tv_detail07 are both
            // absent, only tv_detail04 is reported.
            id = ViewIds.tv_detail01;
            AppCompatTextView tv01 = ViewBindings.findChildViewById(rootView, id);
            if (tv01 == null) {
                break missingId;
            }

            id = ViewIds.tv_detail02;
            AppCompatTextView tv02 = ViewBindings.findChildViewById(rootView, id);
            if (tv02 == null) {
                break missingId;
            }

            id = ViewIds.tv_detail03;
            AppCompatTextView tv03 = ViewBindings.findChildViewById(rootView, id);
            if (tv03 == null) {
                break missingId;
            }

            id = ViewIds.tv_detail04;
            AppCompatTextView tv04 = ViewBindings.findChildViewById(rootView, id);
            if (tv04 == null) {
                break missingId;
            }

            id = ViewIds.tv_detail05;
            AppCompatTextView tv05 = ViewBindings.findChildViewById(rootView, id);
            if (tv05 == null) {
                break missingId;
            }

            id = ViewIds.tv_detail06;
            AppCompatTextView tv06 = ViewBindings.findChildViewById(rootView, id);
            if (tv06 == null) {
                break missingId;
            }

            id = ViewIds.tv_detail07;
            AppCompatTextView tv07 = ViewBindings.findChildViewById(rootView, id);
            if (tv07 == null) {
                break missingId;
            }

            id = ViewIds.tv_detail08;
            AppCompatTextView tv08 = ViewBindings.findChildViewById(rootView, id);
            if (tv08 == null) {
                break missingId;
            }

            id = ViewIds.tv_detail09;
            AppCompatTextView tv09 = ViewBindings.findChildViewById(rootView, id);
            if (tv09 == null) {
                break missingId;
            }

            id = ViewIds.tv_detail10;
            AppCompatTextView tv10 = ViewBindings.findChildViewById(rootView, id);
            if (tv10 == null) {
                break missingId;
            }

            // The root is cast only after all twelve lookups succeed. A root that is not a
            // ConstraintLayout throws ClassCastException here rather than the missing-view error.
            return new ConstraintDetailBinding((ConstraintLayout) rootView, ivRight, ivRight2, tv01, tv02,
                    tv03, tv04, tv05, tv06, tv07, tv08, tv09, tv10);
        }
        // getResourceName turns the numeric id into its package-qualified resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
