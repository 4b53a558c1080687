/*
 * Binds a form rooted in a LinearLayout made of a chip group, an edit text, four radio buttons,
 * two radio groups and five title texts. inflate builds the tree and delegates to bind, which
 * resolves all thirteen children by ID and only then constructs the binding, so a returned
 * instance has every field set. When several IDs are missing, the one reported is the first in
 * bind's lookup order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class RadioFormBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ChipGroup tagGroup;

    @NonNull
    public final AppCompatEditText inputEdit;

    /**
     * startRadio, middleRadio and endRadio are found by ID from root regardless of which
     * RadioGroup holds them; bind does not check their parent.
     */
    @NonNull
    public final RadioButton startRadio;

    @NonNull
    public final RadioButton middleRadio;

    @NonNull
    public final RadioButton endRadio;

    @NonNull
    public final RadioGroup optionGroup;

    @NonNull
    public final RadioGroup typeGroup;

    @NonNull
    public final AppCompatTextView groupTitle;

    @NonNull
    public final AppCompatTextView optionTitle;

    @NonNull
    public final AppCompatTextView typeTitle;

    @NonNull
    public final AppCompatTextView inputTitle;

    @NonNull
    public final AppCompatTextView tagTitle;

    /**
     * extraRadio is looked up last, after all titles, so if it and an earlier view are both
     * missing the earlier one is reported.
     */
    @NonNull
    public final RadioButton extraRadio;

    private RadioFormBinding(@NonNull LinearLayout rootView, @NonNull ChipGroup tagGroup,
            @NonNull AppCompatEditText inputEdit, @NonNull RadioButton startRadio, @NonNull RadioButton middleRadio,
            @NonNull RadioButton endRadio, @NonNull RadioGroup optionGroup, @NonNull RadioGroup typeGroup,
            @NonNull AppCompatTextView groupTitle, @NonNull AppCompatTextView optionTitle,
            @NonNull AppCompatTextView typeTitle, @NonNull AppCompatTextView inputTitle,
            @NonNull AppCompatTextView tagTitle, @NonNull RadioButton extraRadio) {
        this.rootView = rootView;
        this.tagGroup = tagGroup;
        this.inputEdit = inputEdit;
        this.startRadio = startRadio;
        this.middleRadio = middleRadio;
        this.endRadio = endRadio;
        this.optionGroup = optionGroup;
        this.typeGroup = typeGroup;
        this.groupTitle = groupTitle;
        this.optionTitle = optionTitle;
        this.typeTitle = typeTitle;
        this.inputTitle = inputTitle;
        this.tagTitle = tagTitle;
        this.extraRadio = extraRadio;
    }

    /**
     * Returns the LinearLayout root given to bind.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RadioFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean mount) {
        // Inflating without attaching keeps parent's layout parameters on the new view; mount then
        // decides whether addView is called.
        View view = inflater.inflate(LayoutIds.radioForm, parent, false);
        if (mount) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static RadioFormBinding bind(@NonNull View root) {

        int id;

        // Before each of the thirteen lookups id is overwritten, so a break carries the failing ID
        // out of the block: with tagGroup, inputEdit and startRadio found but middleRadio missing,
        // the error names middleRadio and nothing after it is searched.
        missingId: {
            id = ViewIds.tagGroup;
            ChipGroup tagGroup = ViewBindings.findChildViewById(root, id);
            if (tagGroup == null) break missingId;

            id = ViewIds.inputEdit;
            AppCompatEditText inputEdit = ViewBindings.findChildViewById(root, id);
            if (inputEdit == null) break missingId;

            id = ViewIds.startRadio;
            RadioButton startRadio = ViewBindings.findChildViewById(root, id);
            if (startRadio == null) break missingId;

            id = ViewIds.middleRadio;
            RadioButton middleRadio = ViewBindings.findChildViewById(root, id);
            if (middleRadio == null) break missingId;

            id = ViewIds.endRadio;
            RadioButton endRadio = ViewBindings.findChildViewById(root, id);
            if (endRadio == null) break missingId;

            // The two RadioGroups are required like every other view; a layout without either
            // makes bind throw rather than return a partial binding.
            id = ViewIds.optionGroup;
            RadioGroup optionGroup = ViewBindings.findChildViewById(root, id);
            if (optionGroup == null) break missingId;

            id = ViewIds.typeGroup;
            RadioGroup typeGroup = ViewBindings.findChildViewById(root, id);
            if (typeGroup == null) break missingId;

            // Title text views come after all inputs in the lookup order.
            id = ViewIds.groupTitle;
            AppCompatTextView groupTitle = ViewBindings.findChildViewById(root, id);
            if (groupTitle == null) break missingId;

            id = ViewIds.optionTitle;
            AppCompatTextView optionTitle = ViewBindings.findChildViewById(root, id);
            if (optionTitle == null) break missingId;

            id = ViewIds.typeTitle;
            AppCompatTextView typeTitle = ViewBindings.findChildViewById(root, id);
            if (typeTitle == null) break missingId;

            id = ViewIds.inputTitle;
            AppCompatTextView inputTitle = ViewBindings.findChildViewById(root, id);
            if (inputTitle == null) break missingId;

            id = ViewIds.tagTitle;
            AppCompatTextView tagTitle = ViewBindings.findChildViewById(root, id);
            if (tagTitle == null) break missingId;

            id = ViewIds.extraRadio;
            RadioButton extraRadio = ViewBindings.findChildViewById(root, id);
            if (extraRadio == null) break missingId;

            // All thirteen locals are non-null here; the argument order must match the
            // constructor's parameter order because several share a type, e.g. swapping
            // optionGroup and typeGroup would still compile but bind the wrong groups.
            return new RadioFormBinding((LinearLayout) root, tagGroup, inputEdit, startRadio, middleRadio, endRadio,
                    optionGroup, typeGroup, groupTitle, optionTitle, typeTitle, inputTitle, tagTitle, extraRadio);
        }
        // Reached only when a required view is missing
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
