/*
 * Binds the search_form layout, a CoordinatorLayout holding an action button, a chip group, six
 * text inputs, a list, twelve labels and a toolbar. inflate creates the tree, optionally attaches
 * it and passes it to bind. bind resolves all twenty-two children one after another and builds the
 * binding only after the last lookup succeeds. The first child not found ends the checks with a
 * NullPointerException naming its resource. The fields are final, so one instance always points at
 * the same views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class SearchFormBinding implements ViewBinding {
    private final CoordinatorLayout rootView;

    public final AppCompatButton actionButton;

    public final ChipGroup chipGroup;

    public final AppCompatEditText firstInput;

    public final AppCompatEditText secondInput;

    public final AppCompatEditText thirdInput;

    public final AppCompatEditText fourthInput;

    public final AppCompatEditText fifthInput;

    public final AppCompatEditText sixthInput;

    public final RecyclerView recyclerView;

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

    public final Toolbar toolbar;

    /**
     * The constructor takes the root and twenty-two children already resolved by bind. Being
     * private, it is reached only through bind, so every field holds a view that bind found.
     */
    private SearchFormBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppCompatButton actionButton, @NonNull ChipGroup chipGroup,
            @NonNull AppCompatEditText firstInput, @NonNull AppCompatEditText secondInput,
            @NonNull AppCompatEditText thirdInput, @NonNull AppCompatEditText fourthInput,
            @NonNull AppCompatEditText fifthInput, @NonNull AppCompatEditText sixthInput,
            @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView label1,
            @NonNull AppCompatTextView label2, @NonNull AppCompatTextView label3,
            @NonNull AppCompatTextView label4, @NonNull AppCompatTextView label5,
            @NonNull AppCompatTextView label6, @NonNull AppCompatTextView label7,
            @NonNull AppCompatTextView label8, @NonNull AppCompatTextView label9,
            @NonNull AppCompatTextView label10, @NonNull AppCompatTextView label11,
            @NonNull AppCompatTextView label12, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.chipGroup = chipGroup;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.fourthInput = fourthInput;
        this.fifthInput = fifthInput;
        this.sixthInput = sixthInput;
        this.recyclerView = recyclerView;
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
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // This returns the CoordinatorLayout that bind cast from the view it was given.
        return rootView;
    }

    @NonNull
    public static SearchFormBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater supplies no layout params, so the root's layout_ attributes
        // wait until a caller adds the view to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. Attaching is done by hand afterwards, so bind
        // works on the inflated root itself. A true attachToParent with a null parent throws at
        // addView.
        View root = inflater.inflate(LayoutIds.search_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchFormBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // The order is action_button, chip_group, the six inputs, form_list, form_label_1 to
            // form_label_12, then toolbar. For example, with first_input and form_label_4 both
            // missing, the message names first_input only.
            id = ViewIds.action_button;
            AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = ViewIds.chip_group;
            // The lookup's generic result is cast to ChipGroup on assignment. A view of another
            // type under chip_group throws a ClassCastException here rather than producing the
            // missing-view message.
            ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
            if (chipGroup == null) {
                break missingId;
            }

            id = ViewIds.first_input;
            // The input fields follow the id words, so firstInput is always the view with id
            // first_input and sixthInput the one with sixth_input.
            AppCompatEditText firstInput = ViewBindings.findChildViewById(rootView, id);
            if (firstInput == null) {
                break missingId;
            }

            id = ViewIds.second_input;
            AppCompatEditText secondInput = ViewBindings.findChildViewById(rootView, id);
            if (secondInput == null) {
                break missingId;
            }

            id = ViewIds.third_input;
            AppCompatEditText thirdInput = ViewBindings.findChildViewById(rootView, id);
            if (thirdInput == null) {
                break missingId;
            }

            id = ViewIds.fourth_input;
            AppCompatEditText fourthInput = ViewBindings.findChildViewById(rootView, id);
            if (fourthInput == null) {
                break missingId;
            }

            id = ViewIds.fifth_input;
            AppCompatEditText fifthInput = ViewBindings.findChildViewById(rootView, id);
            if (fifthInput == null) {
                break missingId;
            }

            id = ViewIds.sixth_input;
            AppCompatEditText sixthInput = ViewBindings.findChildViewById(rootView, id);
            if (sixthInput == null) {
                break missingId;
            }

            id = ViewIds.form_list;
            // The list is found under form_list, not recycler_view, so a list carrying the id used
            // by the button and footer layouts does not satisfy this step.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.form_label_1;
            // The label fields follow the id suffix, so label1 is the view with form_label_1 and
            // label12 the one with form_label_12. Swapping ids in the layout swaps which field
            // each view lands in.
            AppCompatTextView label1 = ViewBindings.findChildViewById(rootView, id);
            if (label1 == null) {
                break missingId;
            }

            id = ViewIds.form_label_2;
            AppCompatTextView label2 = ViewBindings.findChildViewById(rootView, id);
            if (label2 == null) {
                break missingId;
            }

            id = ViewIds.form_label_3;
            AppCompatTextView label3 = ViewBindings.findChildViewById(rootView, id);
            if (label3 == null) {
                break missingId;
            }

            id = ViewIds.form_label_4;
            AppCompatTextView label4 = ViewBindings.findChildViewById(rootView, id);
            if (label4 == null) {
                break missingId;
            }

            id = ViewIds.form_label_5;
            AppCompatTextView label5 = ViewBindings.findChildViewById(rootView, id);
            if (label5 == null) {
                break missingId;
            }

            id = ViewIds.form_label_6;
            AppCompatTextView label6 = ViewBindings.findChildViewById(rootView, id);
            if (label6 == null) {
                break missingId;
            }

            id = ViewIds.form_label_7;
            AppCompatTextView label7 = ViewBindings.findChildViewById(rootView, id);
            if (label7 == null) {
                break missingId;
            }

            id = ViewIds.form_label_8;
            AppCompatTextView label8 = ViewBindings.findChildViewById(rootView, id);
            if (label8 == null) {
                break missingId;
            }

            id = ViewIds.form_label_9;
            AppCompatTextView label9 = ViewBindings.findChildViewById(rootView, id);
            if (label9 == null) {
                break missingId;
            }

            id = ViewIds.form_label_10;
            AppCompatTextView label10 = ViewBindings.findChildViewById(rootView, id);
            if (label10 == null) {
                break missingId;
            }

            id = ViewIds.form_label_11;
            AppCompatTextView label11 = ViewBindings.findChildViewById(rootView, id);
            if (label11 == null) {
                break missingId;
            }

            id = ViewIds.form_label_12;
            AppCompatTextView label12 = ViewBindings.findChildViewById(rootView, id);
            if (label12 == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            // The toolbar is resolved last. A layout without it fails only after the twenty-one
            // earlier lookups have all succeeded.
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast only at this point, so a root that is not a CoordinatorLayout
            // throws a ClassCastException after every child has been found.
            return new SearchFormBinding((CoordinatorLayout) rootView, actionButton, chipGroup, firstInput, secondInput, thirdInput, fourthInput, fifthInput, sixthInput, recyclerView, label1, label2, label3, label4, label5, label6, label7, label8, label9, label10, label11, label12, toolbar);
        }
        // At this point id holds the first failing id, which getResourceName turns into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
