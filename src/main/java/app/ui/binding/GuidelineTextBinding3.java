/*
 * Holds typed references to a guideline and eight text views inside a ConstraintLayout root.
 * inflate creates the layout unattached, adds it to parent when asked, and passes it to bind. bind
 * checks the nine children one at a time in declaration order and builds the instance only when
 * all of them exist. Any missing view throws a NullPointerException that names it, and the private
 * constructor just stores the references, so no instance exists with a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class GuidelineTextBinding3 implements ViewBinding {
    /**
     * Returned by getRoot; it is the same view object that bind received, cast to
     * ConstraintLayout.
     */
    private final ConstraintLayout rootLayout;

    /**
     * A ConstraintLayout helper that other children are positioned against. bind looks it up and
     * checks it like the text views, so the layout must contain it even though callers may never
     * touch it.
     */
    public final Guideline guideline;

    public final AppCompatTextView valueOne;

    public final AppCompatTextView valueTwo;

    public final AppCompatTextView valueThree;

    public final AppCompatTextView valueFour;

    public final AppCompatTextView valueFive;

    public final AppCompatTextView valueSix;

    public final AppCompatTextView valueSeven;

    public final AppCompatTextView valueEight;

    private GuidelineTextBinding3(final ConstraintLayout rootLayout, final Guideline guideline,
            final AppCompatTextView valueOne, final AppCompatTextView valueTwo, final AppCompatTextView valueThree,
            final AppCompatTextView valueFour, final AppCompatTextView valueFive, final AppCompatTextView valueSix,
            final AppCompatTextView valueSeven, final AppCompatTextView valueEight) {
        this.rootLayout = rootLayout;
        this.guideline = guideline;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.valueFour = valueFour;
        this.valueFive = valueFive;
        this.valueSix = valueSix;
        this.valueSeven = valueSeven;
        this.valueEight = valueEight;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * Nine lookups, each nested inside the success of the one before it, so lookups stop at the
     * first failure. Each step sets id before searching, and the value left in id after the
     * nesting is the one to report. For example, if guideline through valueFour are found but
     * valueFive is missing, id holds ViewIds.valueFive when control reaches the throw.
     */
    public static GuidelineTextBinding3 bind(final View rootView) {
        int id = ViewIds.guideline;
        final Guideline guideline = ViewBindings.findChildViewById(rootView, id);
        if (guideline != null) {
            id = ViewIds.valueOne;
            final AppCompatTextView valueOne = ViewBindings.findChildViewById(rootView, id);
            if (valueOne != null) {
                id = ViewIds.valueTwo;
                final AppCompatTextView valueTwo = ViewBindings.findChildViewById(rootView, id);
                if (valueTwo != null) {
                    id = ViewIds.valueThree;
                    final AppCompatTextView valueThree = ViewBindings.findChildViewById(rootView, id);
                    if (valueThree != null) {
                        id = ViewIds.valueFour;
                        final AppCompatTextView valueFour = ViewBindings.findChildViewById(rootView, id);
                        if (valueFour != null) {
                            id = ViewIds.valueFive;
                            final AppCompatTextView valueFive = ViewBindings.findChildViewById(rootView, id);
                            if (valueFive != null) {
                                id = ViewIds.valueSix;
                                final AppCompatTextView valueSix = ViewBindings.findChildViewById(rootView, id);
                                if (valueSix != null) {
                                    id = ViewIds.valueSeven;
                                    final AppCompatTextView valueSeven = ViewBindings.findChildViewById(rootView, id);
                                    if (valueSeven != null) {
                                        id = ViewIds.valueEight;
                                        final AppCompatTextView valueEight = ViewBindings.findChildViewById(rootView,
                                                id);
                                        if (valueEight != null) {
                                            // Reached only when all nine lookups succeeded. The
                                            // cast throws ClassCastException if the root is not a
                                            // ConstraintLayout.
                                            return new GuidelineTextBinding3((ConstraintLayout) rootView, guideline,
                                                    valueOne, valueTwo, valueThree, valueFour, valueFive, valueSix,
                                                    valueSeven, valueEight);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // shows a readable view name instead of an integer.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static GuidelineTextBinding3 inflate(final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        // The parent, when given, is used only so the inflater can build layout params. The view
        // is attached by hand below, so the value returned and bound is always the inflated root.
        final View root = inflater.inflate(LayoutIds.guidelineText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
