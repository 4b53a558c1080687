/*
 * Gives typed access to the views of the button-grid layout: three buttons, two guidelines and
 * twelve text labels under a ConstraintLayout root. Callers either call inflate, which builds the
 * view tree and hands it to bind, or call bind on a tree they already have. bind looks up each
 * child by id in a fixed order and constructs the holder only once every lookup has returned a
 * view, so every public field of a constructed instance is non-null. If any lookup fails, bind
 * throws instead and names the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ButtonGridBinding implements ViewBinding {

    /**
     * Bound from ViewIds.flow_pool_edit; the second and third buttons come from flow_pool_assign
     * and flow_pool_record, in that order.
     */
    public final AppCompatButton firstButton;
    public final AppCompatButton secondButton;
    public final AppCompatButton thirdButton;
    /**
     * Guidelines are ConstraintLayout positioning helpers; they are found and exposed like any
     * other child, from firstGuideline and secondGuideline.
     */
    public final Guideline firstGuideline;
    public final Guideline secondGuideline;
    /**
     * Each labelN field is bound from the ViewIds entry with the same number, label1 through
     * label12.
     */
    public final AppCompatTextView label1;
    public final AppCompatTextView label2;
    public final AppCompatTextView label3;
    public final AppCompatTextView label4;
    public final AppCompatTextView label5;
    public final AppCompatTextView label6;
    public final AppCompatTextView label7;
    public final AppCompatTextView label8;
    public final AppCompatTextView label9;
    public final AppCompatTextView label10;
    public final AppCompatTextView label11;
    public final AppCompatTextView label12;

    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    private final ConstraintLayout root;

    /**
     * Only stores references; nullness and types were already settled by bind.
     */
    private ButtonGridBinding(final ConstraintLayout root,
                              final AppCompatButton firstButton,
                              final AppCompatButton secondButton,
                              final AppCompatButton thirdButton,
                              final Guideline firstGuideline,
                              final Guideline secondGuideline,
                              final AppCompatTextView label1,
                              final AppCompatTextView label2,
                              final AppCompatTextView label3,
                              final AppCompatTextView label4,
                              final AppCompatTextView label5,
                              final AppCompatTextView label6,
                              final AppCompatTextView label7,
                              final AppCompatTextView label8,
                              final AppCompatTextView label9,
                              final AppCompatTextView label10,
                              final AppCompatTextView label11,
                              final AppCompatTextView label12) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.firstGuideline = firstGuideline;
        this.secondGuideline = secondGuideline;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
        this.label7 = label7;
        this.label8 = label8;
        this.label9 = label9;
        this.label10 = label10;
        this.label11 = label11;
        this.label12 = label12;
    }

    /**
     * parent may be null only when attachToParent is false; with true, a null parent ends in a
     * NullPointerException from addView.
     */
    public static ButtonGridBinding inflate(final LayoutInflater inflater,
                                            final ViewGroup parent,
                                            final boolean attachToParent) {
        // With attachToRoot false the inflater still uses parent to build the root's layout params
        // but returns the inflated root itself. With true it would return parent, and bind would
        // search and cast the wrong view.
        final View root = inflater.inflate(LayoutIds.buttonGridLayout, parent, false);
        if (attachToParent) {
            // Attaching happens before bind, so if bind throws, the inflated tree is already a
            // child of parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findChildViewById searches root's descendants, not root itself. Its result is cast to the
     * declared type, so a view of another class under a matching id fails with ClassCastException.
     */
    public static ButtonGridBinding bind(final View root) {
        // id is reassigned before each lookup, so when one returns null it still holds the failing
        // id for the throw below.
        int id = ViewIds.flow_pool_edit;
        final AppCompatButton firstButton = ViewBindings.findChildViewById(root, id);
        // Each found view opens the next nested check; a null at any depth skips all later lookups
        // and falls through to the throw.
        if (firstButton != null) {
            id = ViewIds.flow_pool_assign;
            final AppCompatButton secondButton = ViewBindings.findChildViewById(root, id);
            if (secondButton != null) {
                id = ViewIds.flow_pool_record;
                final AppCompatButton thirdButton = ViewBindings.findChildViewById(root, id);
                if (thirdButton != null) {
                    id = ViewIds.firstGuideline;
                    final Guideline firstGuideline = ViewBindings.findChildViewById(root, id);
                    if (firstGuideline != null) {
                        id = ViewIds.secondGuideline;
                        final Guideline secondGuideline = ViewBindings.findChildViewById(root, id);
                        if (secondGuideline != null) {
                            // Labels are searched in numeric order: with label1 to label6 present
                            // and label7 missing, id is ViewIds.label7 when control reaches the
                            // throw.
                            id = ViewIds.label1;
                            final AppCompatTextView label1 = ViewBindings.findChildViewById(root, id);
                            if (label1 != null) {
                                id = ViewIds.label2;
                                final AppCompatTextView label2 = ViewBindings.findChildViewById(root, id);
                                if (label2 != null) {
                                    id = ViewIds.label3;
                                    final AppCompatTextView label3 = ViewBindings.findChildViewById(root, id);
                                    if (label3 != null) {
                                        id = ViewIds.label4;
                                        final AppCompatTextView label4 = ViewBindings.findChildViewById(root, id);
                                        if (label4 != null) {
                                            id = ViewIds.label5;
                                            final AppCompatTextView label5 = ViewBindings.findChildViewById(root, id);
                                            if (label5 != null) {
                                                id = ViewIds.label6;
                                                final AppCompatTextView label6 = ViewBindings.findChildViewById(root, id);
                                                if (label6 != null) {
                                                    id = ViewIds.label7;
                                                    final AppCompatTextView label7 = ViewBindings.findChildViewById(root, id);
                                                    if (label7 != null) {
                                                        id = ViewIds.label8;
                                                        final AppCompatTextView label8 = ViewBindings.findChildViewById(root, id);
                                                        if (label8 != null) {
                                                            id = ViewIds.label9;
                                                            final AppCompatTextView label9 = ViewBindings.findChildViewById(root, id);
                                                            if (label9 != null) {
                                                                id = ViewIds.label10;
                                                                final AppCompatTextView label10 = ViewBindings.findChildViewById(root, id);
                                                                if (label10 != null) {
                                                                    id = ViewIds.label11;
                                                                    final AppCompatTextView label11 = ViewBindings.findChildViewById(root, id);
                                                                    if (label11 != null) {
                                                                        id = ViewIds.label12;
                                                                        final AppCompatTextView label12 = ViewBindings.findChildViewById(root, id);
                                                                        if (label12 != null) {
                                                                            // Reached only when all seventeen lookups succeeded.
                                                                            // The ConstraintLayout cast runs last, so a root of
                                                                            // another type fails with ClassCastException even
                                                                            // when every child is present.
                                                                            return new ButtonGridBinding((ConstraintLayout) root, firstButton, secondButton, thirdButton, firstGuideline, secondGuideline, label1, label2, label3, label4, label5, label6, label7, label8, label9, label10, label11, label12);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        // The same view bind received, not a copy.
        return root;
    }
}
