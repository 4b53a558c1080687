/*
 * Holds typed references to the views of the barrier list layout, so callers reach a Barrier, five
 * text views and a RecyclerView without doing their own lookups. inflate builds the view tree from
 * the layout resource and passes it to bind. bind finds each child by id and checks that all were
 * found; only then does it call the private constructor. getRoot returns the top view, which the
 * caller places into a screen or parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A class to bind an instance of {@code LayoutIds.barrier_list_layout}.
 */
public final class BarrierListBinding implements ViewBinding {
    /**
     * Top view of the layout. bind casts the passed view to ConstraintLayout, so the layout's root
     * must be that type or binding fails with a ClassCastException.
     */
    private final ConstraintLayout root;

    public final Barrier barrier;

    public final RecyclerView recyclerView;

    public final AppCompatTextView text1, text2, text3, text4, text5;

    private BarrierListBinding(
            @NonNull ConstraintLayout root, Barrier barrier,
            AppCompatTextView text1, AppCompatTextView text2,
            AppCompatTextView text3, AppCompatTextView text4,
            AppCompatTextView text5, RecyclerView recyclerView
    ) {
        this.root = root;
        this.barrier = barrier;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static BarrierListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent fixed to false lets parent supply layout parameters
        // without adding the view. The view is added just after, so parent must be non-null
        // whenever attachToParent is true.
        View view = inflater.inflate(LayoutIds.barrier_list_layout, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static BarrierListBinding bind(@NonNull View view) {
        // Ids are captured once in locals so the same values serve both the lookups below and the
        // error message.
        final int b1 = ViewIds.barrier_list_barrier,
                t1 = ViewIds.barrier_list_text_1,
                t2 = ViewIds.barrier_list_text_2,
                t3 = ViewIds.barrier_list_text_3,
                t4 = ViewIds.barrier_list_text_4,
                t5 = ViewIds.barrier_list_text_5,
                recyclerView = ViewIds.barrier_list_recycler;
        final Barrier barrier = ViewBindings.findChildViewById(view, b1);
        final AppCompatTextView tv1 = ViewBindings.findChildViewById(view, t1),
                tv2 = ViewBindings.findChildViewById(view, t2),
                tv3 = ViewBindings.findChildViewById(view, t3),
                tv4 = ViewBindings.findChildViewById(view, t4),
                tv5 = ViewBindings.findChildViewById(view, t5);
        final RecyclerView list = ViewBindings.findChildViewById(view, recyclerView);
        // Every lookup must succeed. A single missing child skips construction and falls through
        // to the exception, so no binding is ever built with a null field.
        if (Objects.nonNull(barrier) && Objects.nonNull(tv1) && Objects.nonNull(tv2)
                && Objects.nonNull(tv3) && Objects.nonNull(tv4) && Objects.nonNull(tv5)
                && Objects.nonNull(list)) {
            return new BarrierListBinding(
                    (ConstraintLayout) view, barrier,
                    tv1, tv2, tv3,
                    tv4, tv5, list);
        }
        // The nested conditional reports the first missing view in the order barrier, text one to
        // five, then list. For example, if only the third text view is absent, the message carries
        // the resource name of barrier_list_text_3.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName((Objects.isNull(barrier) ?
                        b1 : Objects.isNull(tv1) ?
                        t1 : Objects.isNull(tv2) ?
                        t2 : Objects.isNull(tv3) ?
                        t3 : Objects.isNull(tv4) ?
                        t4 : Objects.isNull(tv5) ?
                        t5 : Objects.isNull(list) ?
                        recyclerView : -1)));
    }
}
