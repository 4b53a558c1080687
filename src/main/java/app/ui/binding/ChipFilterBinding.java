/*
 * Binds the chip_filter layout, a LinearLayout root holding a chip group, four edit fields and
 * four labels, into one object whose fields never change. inflate builds the view tree and then
 * passes it to bind, and bind can also be called on its own for a view inflated elsewhere. bind
 * resolves the nine children in a fixed order and throws at the first one that is absent, so every
 * returned instance has all of its fields set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ChipFilterBinding implements ViewBinding {
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ChipGroup chipGroup;

    @NonNull
    public final AppCompatEditText editOne;

    @NonNull
    public final AppCompatEditText editTwo;

    @NonNull
    public final AppCompatEditText editThree;

    @NonNull
    public final AppCompatEditText editFour;

    @NonNull
    public final AppCompatTextView labelOne;

    @NonNull
    public final AppCompatTextView labelTwo;

    @NonNull
    public final AppCompatTextView labelThree;

    @NonNull
    public final AppCompatTextView labelFour;

    private ChipFilterBinding(@NonNull LinearLayout root, @NonNull ChipGroup chipGroup, @NonNull AppCompatEditText editOne, @NonNull AppCompatEditText editTwo, @NonNull AppCompatEditText editThree, @NonNull AppCompatEditText editFour, @NonNull AppCompatTextView labelOne, @NonNull AppCompatTextView labelTwo, @NonNull AppCompatTextView labelThree, @NonNull AppCompatTextView labelFour) {
        this.root = root;
        this.chipGroup = chipGroup;
        this.editOne = editOne;
        this.editTwo = editTwo;
        this.editThree = editThree;
        this.editFour = editFour;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
    }

    /**
     * The parent is passed to the inflater with attachToRoot false, so the root gets layout params
     * generated by the parent's type while the actual add is left to attachToParent. parent must
     * be non-null here, because this class has no overload without it.
     */
    @NonNull
    public static ChipFilterBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.chip_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the optional addView, so a layout missing a child fails only after
        // its root has already been added to parent.
        return bind(root);
    }

    @NonNull
    public static ChipFilterBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before every lookup, so a break reports the first missing view in this
        // order: chip_group, then the four edit fields, then the four labels.
        missingId: {
            id = ViewIds.chip_group;
            // findChildViewById searches the views below rootView, not rootView itself, and
            // returns null when nothing matches; that null is the only failure this chain checks
            // for.
            ChipGroup _chipGroup = ViewBindings.findChildViewById(rootView, id);
            if (_chipGroup == null) {
                break missingId;
            }

            id = ViewIds.filter_edit_one;
            AppCompatEditText _editOne = ViewBindings.findChildViewById(rootView, id);
            if (_editOne == null) {
                break missingId;
            }

            id = ViewIds.filter_edit_two;
            AppCompatEditText _editTwo = ViewBindings.findChildViewById(rootView, id);
            if (_editTwo == null) {
                break missingId;
            }

            id = ViewIds.filter_edit_three;
            AppCompatEditText _editThree = ViewBindings.findChildViewById(rootView, id);
            if (_editThree == null) {
                break missingId;
            }

            id = ViewIds.filter_edit_four;
            AppCompatEditText _editFour = ViewBindings.findChildViewById(rootView, id);
            if (_editFour == null) {
                break missingId;
            }

            id = ViewIds.filter_label_one;
            AppCompatTextView _labelOne = ViewBindings.findChildViewById(rootView, id);
            if (_labelOne == null) {
                break missingId;
            }

            id = ViewIds.filter_label_two;
            AppCompatTextView _labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (_labelTwo == null) {
                break missingId;
            }

            id = ViewIds.filter_label_three;
            AppCompatTextView _labelThree = ViewBindings.findChildViewById(rootView, id);
            if (_labelThree == null) {
                break missingId;
            }

            id = ViewIds.filter_label_four;
            AppCompatTextView _labelFour = ViewBindings.findChildViewById(rootView, id);
            if (_labelFour == null) {
                break missingId;
            }

            // The cast of rootView to LinearLayout throws ClassCastException if bind is handed a
            // root of another type.
            return new ChipFilterBinding((LinearLayout) rootView, _chipGroup, _editOne, _editTwo,
                    _editThree, _editFour, _labelOne, _labelTwo, _labelThree, _labelFour);
        }
        // The local String can reuse the label's name because Java keeps labels in a separate
        // namespace. getResourceName turns the int back into its package:type/entry form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
