/*
 * Binds the label_grid layout, a ConstraintLayout holding six text views that are exposed as
 * label1 to label6. inflate creates the tree, optionally attaches it and delegates to bind. bind
 * resolves grid_label_1 through grid_label_6 in order and builds the binding only when all six
 * exist. Otherwise it throws a NullPointerException naming the first id that failed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class LabelGridBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppCompatTextView label1;

    public final AppCompatTextView label2;

    public final AppCompatTextView label3;

    public final AppCompatTextView label4;

    public final AppCompatTextView label5;

    public final AppCompatTextView label6;

    private LabelGridBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView label1,
            @NonNull AppCompatTextView label2, @NonNull AppCompatTextView label3,
            @NonNull AppCompatTextView label4, @NonNull AppCompatTextView label5,
            @NonNull AppCompatTextView label6) {
        this.rootView = rootView;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LabelGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives the root its layout params but is not attached here, so bind always
        // receives the inflated root. If attachToParent is true, parent must be non-null or
        // addView throws.
        View root = inflater.inflate(LayoutIds.label_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LabelGridBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // Each step stores the id before the lookup, so after a break, id still names the
            // failed lookup. For example, with grid_label_3 and grid_label_5 both absent, checking
            // stops at the third step and the message names grid_label_3 only.
            id = ViewIds.grid_label_1;
            AppCompatTextView label1 = ViewBindings.findChildViewById(rootView, id);
            if (label1 == null) {
                break missingId;
            }

            id = ViewIds.grid_label_2;
            AppCompatTextView label2 = ViewBindings.findChildViewById(rootView, id);
            if (label2 == null) {
                break missingId;
            }

            id = ViewIds.grid_label_3;
            AppCompatTextView label3 = ViewBindings.findChildViewById(rootView, id);
            if (label3 == null) {
                break missingId;
            }

            id = ViewIds.grid_label_4;
            AppCompatTextView label4 = ViewBindings.findChildViewById(rootView, id);
            if (label4 == null) {
                break missingId;
            }

            id = ViewIds.grid_label_5;
            AppCompatTextView label5 = ViewBindings.findChildViewById(rootView, id);
            if (label5 == null) {
                break missingId;
            }

            id = ViewIds.grid_label_6;
            AppCompatTextView label6 = ViewBindings.findChildViewById(rootView, id);
            if (label6 == null) {
                break missingId;
            }

            // This is reached only when all six lookups returned non-null views. The root cast
            // comes last, so a root that is not a ConstraintLayout gives a ClassCastException
            // instead of the missing-view message.
            return new LabelGridBinding((ConstraintLayout) rootView, label1, label2, label3, label4, label5, label6);
        }
        // getResourceName turns the numeric id into its full resource name, which the message uses
        // in place of the bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
