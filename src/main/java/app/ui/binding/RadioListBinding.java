/*
 * Binds the radio list layout to typed fields for a RecyclerView, a RadioGroup, two radio buttons
 * and two text views. inflate produces the view tree and passes it to bind. bind resolves the six
 * child ids, constructs the binding only when all are found, and otherwise throws with the
 * resource name of the first missing view. getRoot returns the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A class to bind an instance of {@code LayoutIds.radio_list_layout}.
 */
public final class RadioListBinding implements ViewBinding {
    /**
     * Top view, obtained by casting the bound view to ConstraintLayout, so a root of another type
     * throws a ClassCastException.
     */
    private final ConstraintLayout root;

    public final RadioGroup radioGroup;

    public final RecyclerView recyclerView;

    public final AppCompatRadioButton radioButton1, radioButton2;

    public final AppCompatTextView text1, text2;

    /**
     * Takes the RecyclerView before the RadioGroup. Both arguments differ in type, so a swapped
     * call fails to compile, whereas swapping the two buttons or the two texts would not.
     */
    private RadioListBinding(
            @NonNull ConstraintLayout root,
            RecyclerView recyclerView, RadioGroup radioGroup,
            AppCompatRadioButton radioButton1, AppCompatRadioButton radioButton2,
            AppCompatTextView text1, AppCompatTextView text2
    ) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.radioGroup = radioGroup;
        this.radioButton1 = radioButton1;
        this.radioButton2 = radioButton2;
        this.text1 = text1;
        this.text2 = text2;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RadioListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and then added only when attachToParent is true, which
        // needs a non-null parent.
        View view = inflater.inflate(LayoutIds.radio_list_layout, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static RadioListBinding bind(@NonNull View view) {
        // Ids are stored once so the lookups and the error message use the same values.
        final int radioListLayout = ViewIds.radio_list_recycler,
                radioGroupLayout = ViewIds.radio_list_group,
                radioButton1Layout = ViewIds.radio_list_button_1,
                radioButton2Layout = ViewIds.radio_list_button_2,
                text1Layout = ViewIds.radio_list_text_1,
                text2Layout = ViewIds.radio_list_text_2;
        // Two lookups share this line: the recycler first, then the radio group.
        final RecyclerView rv = ViewBindings.findChildViewById(view, radioListLayout);    final RadioGroup group = ViewBindings.findChildViewById(view, radioGroupLayout);
        final AppCompatRadioButton radio1 = ViewBindings.findChildViewById(view, radioButton1Layout),
                radio2 = ViewBindings.findChildViewById(view, radioButton2Layout);
        final AppCompatTextView tv1 = ViewBindings.findChildViewById(view, text1Layout), tv2 = ViewBindings.findChildViewById(view, text2Layout);
        // All six views must be found before the binding is built; any null falls through to the
        // exception.
        if (Objects.nonNull(rv) && Objects.nonNull(group) && Objects.nonNull(radio1) && Objects.nonNull(radio2)
                && Objects.nonNull(tv1) && Objects.nonNull(tv2)) {
            return new RadioListBinding(
                    (ConstraintLayout) view, rv, group,
                    radio1, radio2, tv1,
                    tv2);
        }
        // Reports the first missing view in the order recycler, group, button one, button two,
        // text one, text two. For example, if only radio_list_button_2 is absent, the message
        // names that resource.
        throw new NullPointerException("Missing required view with ID: "
                + view.getResources().getResourceName((Objects.isNull(rv) ?
                radioListLayout : Objects.isNull(group) ?
                radioGroupLayout : Objects.isNull(radio1) ?
                radioButton1Layout : Objects.isNull(radio2) ?
                radioButton2Layout : Objects.isNull(tv1) ?
                text1Layout : Objects.isNull(tv2) ?
                text2Layout : -1)));
    }
}
