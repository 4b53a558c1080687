/*
 * Binds a ConstraintLayout info layout made of a Flow helper, a logo image and eight text views.
 * inflate builds the tree from LayoutIds.flow_info and hands the root to bind. bind resolves each
 * child in order: flow, then the logo, then tv_flow01 to tv_flow08. The private constructor runs
 * only if all ten are found. Field tvNN corresponds to id tv_flowNN.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class FlowInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * flow is the ConstraintLayout Flow helper, which positions the views it references. It is
     * itself a child with an id, so it is looked up like the others.
     */
    @NonNull
    public final Flow flow;

    @NonNull
    public final AppCompatImageView ivLogo;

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

    private FlowInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Flow flow,
            @NonNull AppCompatImageView ivLogo, @NonNull AppCompatTextView tv01,
            @NonNull AppCompatTextView tv02, @NonNull AppCompatTextView tv03,
            @NonNull AppCompatTextView tv04, @NonNull AppCompatTextView tv05,
            @NonNull AppCompatTextView tv06, @NonNull AppCompatTextView tv07,
            @NonNull AppCompatTextView tv08) {
        this.rootView = rootView;
        this.flow = flow;
        this.ivLogo = ivLogo;
        this.tv01 = tv01;
        this.tv02 = tv02;
        this.tv03 = tv03;
        this.tv04 = tv04;
        this.tv05 = tv05;
        this.tv06 = tv06;
        this.tv07 = tv07;
        this.tv08 = tv08;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FlowInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params, but attaching is left to the explicit addView below.
        View root = inflater.inflate(LayoutIds.flow_info, parent, false);
        // attachToParent true needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FlowInfoBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // On a failed lookup, control leaves this block with id still set to that child's id, and
        // the code after the block builds the error from it.
        missingId: {
            // The Flow helper is checked first. A layout lacking it fails on flow, even if text
            // views are also absent.
            id = ViewIds.flow;
            Flow flow = ViewBindings.findChildViewById(rootView, id);
            if (flow == null) {
                break missingId;
            }

            id = ViewIds.iv_logo;
            AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = ViewIds.tv_flow01;
            AppCompatTextView tv01 = ViewBindings.findChildViewById(rootView, id);
            if (tv01 == null) {
                break missingId;
            }

            id = ViewIds.tv_flow02;
            AppCompatTextView tv02 = ViewBindings.findChildViewById(rootView, id);
            if (tv02 == null) {
                break missingId;
            }

            id = ViewIds.tv_flow03;
            AppCompatTextView tv03 = ViewBindings.findChildViewById(rootView, id);
            if (tv03 == null) {
                break missingId;
            }

            id = ViewIds.tv_flow04;
            AppCompatTextView tv04 = ViewBindings.findChildViewById(rootView, id);
            if (tv04 == null) {
                break missingId;
            }

            id = ViewIds.tv_flow05;
            AppCompatTextView tv05 = ViewBindings.findChildViewById(rootView, id);
            if (tv05 == null) {
                break missingId;
            }

            id = ViewIds.tv_flow06;
            AppCompatTextView tv06 = ViewBindings.findChildViewById(rootView, id);
            if (tv06 == null) {
                break missingId;
            }

            id = ViewIds.tv_flow07;
            AppCompatTextView tv07 = ViewBindings.findChildViewById(rootView, id);
            if (tv07 == null) {
                break missingId;
            }

            id = ViewIds.tv_flow08;
            AppCompatTextView tv08 = ViewBindings.findChildViewById(rootView, id);
            if (tv08 == null) {
                break missingId;
            }

            // The ConstraintLayout cast comes last. A different root type gives ClassCastException
            // only after all ten children were found.
            return new FlowInfoBinding((ConstraintLayout) rootView, flow, ivLogo, tv01, tv02, tv03, tv04,
                    tv05, tv06, tv07, tv08);
        }
        // Example: for a root with every child except tv_flow05, the lookups pass through
        // tv_flow04, then id becomes ViewIds.tv_flow05. The null result breaks out of the block,
        // and the message names tv_flow05.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
