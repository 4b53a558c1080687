package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * ProfileFormBinding - Profile form layout binding.
 * Purpose: Markup binding for profile form layout
 *
 * Integration:
 * - View binding
 */
public final class ProfileFormBinding implements ViewBinding {
    /**
     * rootLayout is the view given to bind, cast to ConstraintLayout, and the object getRoot
     * returns.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Each public field is assigned once by the private constructor. None can be null once bind
     * returns, because bind throws before construction on any failed lookup.
     */
    @NonNull

    /**
     * labelOne - First label text view.
     * Purpose: UI field for labelOne view
     *
     * Integration:
     * - labelOne field
     */
    public final AppCompatTextView labelOne;

    /**
     * Guideline is a View in the ConstraintLayout hierarchy, so it is found by id and must be
     * present like the visible children.
     */
    @NonNull

    /**
     * guideline - Layout guideline.
     * Purpose: UI field for guideline
     *
     * Integration:
     * - guideline field
     */
    public final Guideline guideline;

    @NonNull

    /**
     * inputOne - First input field.
     * Purpose: UI field for inputOne
     *
     * Integration:
     * - inputOne field
     */
    public final AppCompatEditText inputOne;

    @NonNull

    /**
     * labelTwo - Second label text view.
     * Purpose: UI field for labelTwo view
     *
     * Integration:
     * - labelTwo field
     */
    public final AppCompatTextView labelTwo;

    @NonNull

    /**
     * labelThree - Third label text view.
     * Purpose: UI field for labelThree view
     *
     * Integration:
     * - labelThree field
     */
    public final AppCompatTextView labelThree;

    @NonNull

    /**
     * inputTwo - Second input field.
     * Purpose: UI field for inputTwo
     *
     * Integration:
     * - inputTwo field
     */
    public final AppCompatEditText inputTwo;

    @NonNull

    /**
     * inputThree - Third input field.
     * Purpose: UI field for inputThree
     *
     * Integration:
     * - inputThree field
     */
    public final AppCompatEditText inputThree;

    @NonNull

    /**
     * labelFour - Fourth label text view.
     * Purpose: UI field for labelFour view
     *
     * Integration:
     * - labelFour field
     */
    public final AppCompatTextView labelFour;

    @NonNull

    /**
     * labelFive - Fifth label text view.
     * Purpose: UI field for labelFive view
     *
     * Integration:
     * - labelFive field
     */
    public final AppCompatTextView labelFive;

    @NonNull

    /**
     * labelSix - Sixth label text view.
     * Purpose: UI field for labelSix view
     *
     * Integration:
     * - labelSix field
     */
    public final AppCompatTextView labelSix;

    @NonNull

    /**
     * labelSeven - Seventh label text view.
     * Purpose: UI field for labelSeven view
     *
     * Integration:
     * - labelSeven field
     */
    public final AppCompatTextView labelSeven;

    @NonNull

    /**
     * labelEight - Eighth label text view.
     * Purpose: UI field for labelEight view
     *
     * Integration:
     * - labelEight field
     */
    public final AppCompatTextView labelEight;

    @NonNull

    /**
     * labelNine - Ninth label text view.
     * Purpose: UI field for labelNine view
     *
     * Integration:
     * - labelNine field
     */
    public final AppCompatTextView labelNine;

    @NonNull

    /**
     * labelTen - Tenth label text view.
     * Purpose: UI field for labelTen view
     *
     * Integration:
     * - labelTen field
     */
    public final AppCompatTextView labelTen;

    @NonNull

    /**
     * labelEleven - Eleventh label text view.
     * Purpose: UI field for labelEleven view
     *
     * Integration:
     * - labelEleven field
     */
    public final AppCompatTextView labelEleven;

    @NonNull

    /**
     * labelTwelve - Twelfth label text view.
     * Purpose: UI field for labelTwelve view
     *
     * Integration:
     * - labelTwelve field
     */
    public final AppCompatTextView labelTwelve;

    @NonNull

    /**
     * labelThirteen - Thirteenth label text view.
     * Purpose: UI field for labelThirteen view
     *
     * Integration:
     * - labelThirteen field
     */
    public final AppCompatTextView labelThirteen;

    @NonNull

    /**
     * labelFourteen - Fourteenth label text view.
     * Purpose: UI field for labelFourteen view
     *
     * Integration:
     * - labelFourteen field
     */
    public final AppCompatTextView labelFourteen;

    /**
     * Constructs the view binding.
     * Purpose: hold view references
     *
     * Parameters:
     * - rootLayout: ConstraintLayout (@NonNull)
     * - labelOne: AppCompatTextView (@NonNull)
     * - guideline: Guideline (@NonNull)
     * - inputOne: AppCompatEditText (@NonNull)
     * - labelTwo: AppCompatTextView (@NonNull)
     * - labelThree: AppCompatTextView (@NonNull)
     * - inputTwo: AppCompatEditText (@NonNull)
     * - inputThree: AppCompatEditText (@NonNull)
     * - labelFour: AppCompatTextView (@NonNull)
     * - labelFive: AppCompatTextView (@NonNull)
     * - labelSix: AppCompatTextView (@NonNull)
     * - labelSeven: AppCompatTextView (@NonNull)
     * - labelEight: AppCompatTextView (@NonNull)
     * - labelNine: AppCompatTextView (@NonNull)
     * - labelTen: AppCompatTextView (@NonNull)
     * - labelEleven: AppCompatTextView (@NonNull)
     * - labelTwelve: AppCompatTextView (@NonNull)
     * - labelThirteen: AppCompatTextView (@NonNull)
     * - labelFourteen: AppCompatTextView (@NonNull)
     *
     * Returns:
     * - ProfileFormBinding instance
     *
     * Side Effects:
     * - Stores view references
     *
     * Integration:
     * - Used by bind
     *
     * Usage Example:
     * ProfileFormBinding binding = ProfileFormBinding.bind(view);
     */
    private ProfileFormBinding(@NonNull ConstraintLayout rootLayout,
                               @NonNull AppCompatTextView labelOne,
                               @NonNull Guideline guideline,
                               @NonNull AppCompatEditText inputOne,
                               @NonNull AppCompatTextView labelTwo,
                               @NonNull AppCompatTextView labelThree,
                               @NonNull AppCompatEditText inputTwo,
                               @NonNull AppCompatEditText inputThree,
                               @NonNull AppCompatTextView labelFour,
                               @NonNull AppCompatTextView labelFive,
                               @NonNull AppCompatTextView labelSix,
                               @NonNull AppCompatTextView labelSeven,
                               @NonNull AppCompatTextView labelEight,
                               @NonNull AppCompatTextView labelNine,
                               @NonNull AppCompatTextView labelTen,
                               @NonNull AppCompatTextView labelEleven,
                               @NonNull AppCompatTextView labelTwelve,
                               @NonNull AppCompatTextView labelThirteen,
                               @NonNull AppCompatTextView labelFourteen) {
        // The constructor takes 19 parameters: the root, 14 AppCompatTextView labels, three
        // AppCompatEditText inputs and one Guideline. Same-typed arguments swapped in bind's call
        // still compile and bind the wrong views, so keep that call in this order.
        this.rootLayout = rootLayout;
        this.labelOne = labelOne;
        this.guideline = guideline;
        this.inputOne = inputOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.inputTwo = inputTwo;
        this.inputThree = inputThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.labelNine = labelNine;
        this.labelTen = labelTen;
        this.labelEleven = labelEleven;
        this.labelTwelve = labelTwelve;
        this.labelThirteen = labelThirteen;
        this.labelFourteen = labelFourteen;
    }

    /**
     * Gets the root view.
     * Purpose: return root view
     *
     * Parameters:
     * - (none)
     *
     * Returns:
     * - ConstraintLayout (@NonNull)
     *
     * Side Effects:
     * - Accesses field
     *
     * Integration:
     * - Used by ViewBinding
     *
     * Usage Example:
     * ConstraintLayout root = binding.getRoot();
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates the layout.
     * Purpose: create binding from layout
     *
     * Parameters:
     * - inflater: LayoutInflater (@NonNull)
     *
     * Returns:
     * - ProfileFormBinding instance
     *
     * Side Effects:
     * - Inflates views
     *
     * Integration:
     * - Delegates to overload
     *
     * Usage Example:
     * ProfileFormBinding binding = ProfileFormBinding.inflate(inflater);
     */
    @NonNull
    public static ProfileFormBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the root gets no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout.
     * Purpose: create binding from layout
     *
     * Parameters:
     * - inflater: LayoutInflater (@NonNull)
     * - parent: ViewGroup
     * - attachToParent: boolean
     *
     * Returns:
     * - ProfileFormBinding instance
     *
     * Side Effects:
     * - Inflates views
     *
     * Usage Example:
     * ProfileFormBinding binding = ProfileFormBinding.inflate(inflater, parent, false);
     */
    @NonNull
    public static ProfileFormBinding inflate(@NonNull LayoutInflater inflater,
                                             ViewGroup parent,
                                             boolean attachToParent) {
        // attachToRoot is false so that inflate returns the new root rather than parent. A
        // non-null parent still supplies layout params.
        View root = inflater.inflate(LayoutIds.profileForm, parent, false);
        // A true attachToParent with a null parent throws NullPointerException from addView. The
        // root is attached before bind checks its children.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the layout root view.
     * Purpose: create binding from root
     *
     * Parameters:
     * - rootView: View (@NonNull)
     *
     * Returns:
     * - ProfileFormBinding instance
     *
     * Side Effects:
     * - Finds child views
     *
     * Usage Example:
     * ProfileFormBinding binding = ProfileFormBinding.bind(view);
     */
    @NonNull
    public static ProfileFormBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves the block with id naming the failed lookup. There are 18 lookups, and the
        // constructor runs only when all 18 return non-null.
        missingId: {
            id = ViewIds.profileLabelOne;
            AppCompatTextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = ViewIds.profileGuideline;
            // The generic lookup casts to Guideline. A view of another class under this id throws
            // ClassCastException instead of the missing-view exception.
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = ViewIds.profileInputOne;
            // The same cast rule applies to each AppCompatEditText lookup: a plain text view under
            // this id fails the cast.
            AppCompatEditText inputOne = ViewBindings.findChildViewById(rootView, id);
            if (inputOne == null) {
                break missingId;
            }

            id = ViewIds.profileLabelTwo;
            AppCompatTextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }

            id = ViewIds.profileLabelThree;
            AppCompatTextView labelThree = ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) {
                break missingId;
            }

            id = ViewIds.profileInputTwo;
            AppCompatEditText inputTwo = ViewBindings.findChildViewById(rootView, id);
            if (inputTwo == null) {
                break missingId;
            }

            id = ViewIds.profileInputThree;
            AppCompatEditText inputThree = ViewBindings.findChildViewById(rootView, id);
            if (inputThree == null) {
                break missingId;
            }

            id = ViewIds.profileLabelFour;
            AppCompatTextView labelFour = ViewBindings.findChildViewById(rootView, id);
            if (labelFour == null) {
                break missingId;
            }

            id = ViewIds.labelText;
            AppCompatTextView labelFive = ViewBindings.findChildViewById(rootView, id);
            if (labelFive == null) {
                break missingId;
            }

            id = ViewIds.profileLabelSix;
            AppCompatTextView labelSix = ViewBindings.findChildViewById(rootView, id);
            if (labelSix == null) {
                break missingId;
            }

            id = ViewIds.profileLabelSeven;
            AppCompatTextView labelSeven = ViewBindings.findChildViewById(rootView, id);
            if (labelSeven == null) {
                break missingId;
            }

            id = ViewIds.profileLabelEight;
            AppCompatTextView labelEight = ViewBindings.findChildViewById(rootView, id);
            if (labelEight == null) {
                break missingId;
            }

            id = ViewIds.profileLabelNine;
            AppCompatTextView labelNine = ViewBindings.findChildViewById(rootView, id);
            if (labelNine == null) {
                break missingId;
            }

            id = ViewIds.profileLabelTen;
            AppCompatTextView labelTen = ViewBindings.findChildViewById(rootView, id);
            if (labelTen == null) {
                break missingId;
            }

            id = ViewIds.profileLabelEleven;
            AppCompatTextView labelEleven = ViewBindings.findChildViewById(rootView, id);
            if (labelEleven == null) {
                break missingId;
            }

            id = ViewIds.profileLabelTwelve;
            AppCompatTextView labelTwelve = ViewBindings.findChildViewById(rootView, id);
            if (labelTwelve == null) {
                break missingId;
            }

            id = ViewIds.profileLabelThirteen;
            AppCompatTextView labelThirteen = ViewBindings.findChildViewById(rootView, id);
            if (labelThirteen == null) {
                break missingId;
            }

            id = ViewIds.profileLabelFourteen;
            // This is the last of the 18 lookups, reached only after the 17 before it succeed.
            AppCompatTextView labelFourteen = ViewBindings.findChildViewById(rootView, id);
            if (labelFourteen == null) {
                break missingId;
            }

            // The root cast runs only after every lookup succeeds, so a missing child is reported
            // before a wrong root type.
            return new ProfileFormBinding((ConstraintLayout) rootView, labelOne, guideline, inputOne,
                    labelTwo, labelThree, inputTwo, inputThree, labelFour, labelFive, labelSix, labelSeven,
                    labelEight, labelNine, labelTen, labelEleven, labelTwelve, labelThirteen, labelFourteen);
        }
        // The message carries the resource name of the first missing id. getResourceName throws
        // Resources.NotFoundException if the id has no name.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
