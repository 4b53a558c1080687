package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * DetailFormBinding - Detail form binding.
 */
public final class DetailFormBinding implements ViewBinding {
    /**
     * rootLayout is the root passed to bind, cast to LinearLayout, and is what getRoot returns.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * searchBar wraps an included layout. Its root is the view with id ViewIds.searchBar, and
     * ToolbarAppBarBinding.bind resolves what lies under it.
     */
    @NonNull

    /**
     * searchBar - Top search bar layout.
     * Purpose: UI field for searchBar
     *
     * Integration:
     * - searchBar field
     */
    public final ToolbarAppBarBinding searchBar;

    /**
     * Field order here differs from the constructor and lookup order. itemList is declared before
     * titleText and iconImage but is passed after them, so edit the parameter list and bind's call
     * together, not by following these declarations.
     */
    @NonNull

    /**
     * itemList - List view for items.
     * Purpose: UI field for itemList
     *
     * Integration:
     * - itemList field
     */
    public final RecyclerView itemList;

    /**
     * None of these fields can be null once bind returns, because the private constructor is
     * reached only after every lookup returned non-null.
     */
    @NonNull

    /**
     * titleText - Title text view.
     * Purpose: UI field for titleText view
     *
     * Integration:
     * - titleText field
     */
    public final AppCompatTextView titleText;

    @NonNull

    /**
     * iconImage - Icon image view.
     * Purpose: UI field for iconImage view
     *
     * Integration:
     * - iconImage field
     */
    public final AppCompatImageView iconImage;

    @NonNull

    /**
     * nameLabel - Name label text view.
     * Purpose: UI field for nameLabel view
     *
     * Integration:
     * - nameLabel field
     */
    public final AppCompatTextView nameLabel;

    @NonNull

    /**
     * nameInput - Name input field.
     * Purpose: UI field for nameInput
     *
     * Integration:
     * - nameInput field
     */
    public final AppCompatEditText nameInput;

    @NonNull

    /**
     * phoneLabel - Phone label text view.
     * Purpose: UI field for phoneLabel view
     *
     * Integration:
     * - phoneLabel field
     */
    public final AppCompatTextView phoneLabel;

    @NonNull

    /**
     * phoneInput - Phone input field.
     * Purpose: UI field for phoneInput
     *
     * Integration:
     * - phoneInput field
     */
    public final AppCompatTextView phoneInput;

    @NonNull

    /**
     * emailInput - Email input field.
     * Purpose: UI field for emailInput
     *
     * Integration:
     * - emailInput field
     */
    public final AppCompatEditText emailInput;

    @NonNull

    /**
     * emailLabel - Email label text view.
     * Purpose: UI field for emailLabel view
     *
     * Integration:
     * - emailLabel field
     */
    public final AppCompatTextView emailLabel;

    @NonNull

    /**
     * addressLabel - Address label text view.
     * Purpose: UI field for addressLabel view
     *
     * Integration:
     * - addressLabel field
     */
    public final AppCompatTextView addressLabel;

    @NonNull

    /**
     * cityLabel - City label text view.
     * Purpose: UI field for cityLabel view
     *
     * Integration:
     * - cityLabel field
     */
    public final AppCompatTextView cityLabel;

    @NonNull

    /**
     * stateLabel - State label text view.
     * Purpose: UI field for stateLabel view
     *
     * Integration:
     * - stateLabel field
     */
    public final AppCompatTextView stateLabel;

    @NonNull

    /**
     * zipLabel - ZIP label text view.
     * Purpose: UI field for zipLabel view
     *
     * Integration:
     * - zipLabel field
     */
    public final AppCompatTextView zipLabel;

    @NonNull

    /**
     * countryLabel - Country label text view.
     * Purpose: UI field for countryLabel view
     *
     * Integration:
     * - countryLabel field
     */
    public final AppCompatTextView countryLabel;

    @NonNull

    /**
     * notesLabel - Notes label text view.
     * Purpose: UI field for notesLabel view
     *
     * Integration:
     * - notesLabel field
     */
    public final AppCompatTextView notesLabel;

    @NonNull

    /**
     * extraLabel - Extra label text view.
     * Purpose: UI field for extraLabel view
     *
     * Integration:
     * - extraLabel field
     */
    public final AppCompatTextView extraLabel;

    @NonNull

    /**
     * hintLabel - Hint label text view.
     * Purpose: UI field for hintLabel view
     *
     * Integration:
     * - hintLabel field
     */
    public final AppCompatTextView hintLabel;

    @NonNull

    /**
     * spinner - Spinner dropdown.
     * Purpose: UI field for spinner
     *
     * Integration:
     * - spinner field
     */
    public final AppCompatSpinner spinner;

    @NonNull

    /**
     * footerLabel - Footer label text view.
     * Purpose: UI field for footerLabel view
     *
     * Integration:
     * - footerLabel field
     */
    public final AppCompatTextView footerLabel;

    /**
     * Constructs the view binding.
     * Purpose: hold view references
     *
     * Parameters:
     * - rootLayout: LinearLayout (@NonNull)
     * - searchBar: ToolbarAppBarBinding (@NonNull)
     * - titleText: AppCompatTextView (@NonNull)
     * - iconImage: AppCompatImageView (@NonNull)
     * - itemList: RecyclerView (@NonNull)
     * - nameLabel: AppCompatTextView (@NonNull)
     * - nameInput: AppCompatEditText (@NonNull)
     * - phoneLabel: AppCompatTextView (@NonNull)
     * - phoneInput: AppCompatTextView (@NonNull)
     * - emailInput: AppCompatEditText (@NonNull)
     * - emailLabel: AppCompatTextView (@NonNull)
     * - addressLabel: AppCompatTextView (@NonNull)
     * - cityLabel: AppCompatTextView (@NonNull)
     * - stateLabel: AppCompatTextView (@NonNull)
     * - zipLabel: AppCompatTextView (@NonNull)
     * - countryLabel: AppCompatTextView (@NonNull)
     * - notesLabel: AppCompatTextView (@NonNull)
     * - extraLabel: AppCompatTextView (@NonNull)
     * - hintLabel: AppCompatTextView (@NonNull)
     * - spinner: AppCompatSpinner (@NonNull)
     * - footerLabel: AppCompatTextView (@NonNull)
     *
     * Returns:
     * - DetailFormBinding instance
     *
     * Side Effects:
     * - Stores view references
     *
     * Integration:
     * - Used by bind
     *
     * Usage Example:
     * DetailFormBinding binding = DetailFormBinding.bind(view);
     */
    private DetailFormBinding(@NonNull LinearLayout rootLayout,
                              @NonNull ToolbarAppBarBinding searchBar,
                              @NonNull AppCompatTextView titleText,
                              @NonNull AppCompatImageView iconImage,
                              @NonNull RecyclerView itemList,
                              @NonNull AppCompatTextView nameLabel,
                              @NonNull AppCompatEditText nameInput,
                              @NonNull AppCompatTextView phoneLabel,
                              @NonNull AppCompatTextView phoneInput,
                              @NonNull AppCompatEditText emailInput,
                              @NonNull AppCompatTextView emailLabel,
                              @NonNull AppCompatTextView addressLabel,
                              @NonNull AppCompatTextView cityLabel,
                              @NonNull AppCompatTextView stateLabel,
                              @NonNull AppCompatTextView zipLabel,
                              @NonNull AppCompatTextView countryLabel,
                              @NonNull AppCompatTextView notesLabel,
                              @NonNull AppCompatTextView extraLabel,
                              @NonNull AppCompatTextView hintLabel,
                              @NonNull AppCompatSpinner spinner,
                              @NonNull AppCompatTextView footerLabel) {
        // The constructor takes 21 parameters: the root, one included binding and 19 views, 14 of
        // them AppCompatTextView. Swapping two same-typed arguments in bind's call still compiles
        // and silently binds the wrong views, so keep that call in this exact order.
        this.rootLayout = rootLayout;
        this.searchBar = searchBar;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.itemList = itemList;
        this.nameLabel = nameLabel;
        this.nameInput = nameInput;
        this.phoneLabel = phoneLabel;
        this.phoneInput = phoneInput;
        this.emailInput = emailInput;
        this.emailLabel = emailLabel;
        this.addressLabel = addressLabel;
        this.cityLabel = cityLabel;
        this.stateLabel = stateLabel;
        this.zipLabel = zipLabel;
        this.countryLabel = countryLabel;
        this.notesLabel = notesLabel;
        this.extraLabel = extraLabel;
        this.hintLabel = hintLabel;
        this.spinner = spinner;
        this.footerLabel = footerLabel;
    }

    /**
     * Gets the root view.
     * Purpose: return root view
     *
     * Parameters:
     * - (none)
     *
     * Returns:
     * - LinearLayout (@NonNull)
     *
     * Side Effects:
     * - Accesses field
     *
     * Integration:
     * - Used by ViewBinding
     *
     * Usage Example:
     * LinearLayout root = binding.getRoot();
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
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
     * - DetailFormBinding instance
     *
     * Side Effects:
     * - Inflates views
     *
     * Integration:
     * - Delegates to overload
     *
     * Usage Example:
     * DetailFormBinding binding = DetailFormBinding.inflate(inflater);
     */
    @NonNull
    public static DetailFormBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attachment, so the root has no
        // parent layout params.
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
     * - DetailFormBinding instance
     *
     * Side Effects:
     * - Inflates views
     *
     * Usage Example:
     * DetailFormBinding binding = DetailFormBinding.inflate(inflater, parent, false);
     */
    @NonNull
    public static DetailFormBinding inflate(@NonNull LayoutInflater inflater,
                                            ViewGroup parent,
                                            boolean attachToParent) {
        // attachToRoot is false so that inflate returns the inflated root instead of parent. A
        // non-null parent still supplies the root's layout params.
        View root = inflater.inflate(LayoutIds.detailForm, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException. The root is attached before bind, so it stays attached even if
        // bind throws.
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
     * - DetailFormBinding instance
     *
     * Side Effects:
     * - Finds child views
     *
     * Usage Example:
     * DetailFormBinding binding = DetailFormBinding.bind(view);
     */
    @NonNull
    public static DetailFormBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves this block with id still set to the lookup that failed, skipping the
        // return and reaching the throw below.
        missingId: {
            id = ViewIds.searchBar;
            // Only the include's root is tested for null here. It must be found before anything
            // below it can be bound.
            View searchBarView = ViewBindings.findChildViewById(rootView, id);
            if (searchBarView == null) {
                break missingId;
            }
            // Runs only for a non-null include root. Anything ToolbarAppBarBinding.bind throws
            // passes straight out of this method, since nothing here catches it.
            ToolbarAppBarBinding searchBar = ToolbarAppBarBinding.bind(searchBarView);

            // Lookups stop at the first null. If both detailTitle and footerLabel are absent, the
            // message names only detailTitle.
            id = ViewIds.detailTitle;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.detailIcon;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ViewIds.itemList;
            RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            id = ViewIds.nameLabel;
            AppCompatTextView nameLabel = ViewBindings.findChildViewById(rootView, id);
            if (nameLabel == null) {
                break missingId;
            }

            id = ViewIds.nameInput;
            // The generic lookup casts to AppCompatEditText. A view of another class under this id
            // fails with ClassCastException here rather than taking the missing-view path.
            AppCompatEditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = ViewIds.phoneLabel;
            AppCompatTextView phoneLabel = ViewBindings.findChildViewById(rootView, id);
            if (phoneLabel == null) {
                break missingId;
            }

            id = ViewIds.phoneInput;
            AppCompatTextView phoneInput = ViewBindings.findChildViewById(rootView, id);
            if (phoneInput == null) {
                break missingId;
            }

            id = ViewIds.emailInput;
            AppCompatEditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = ViewIds.emailLabel;
            AppCompatTextView emailLabel = ViewBindings.findChildViewById(rootView, id);
            if (emailLabel == null) {
                break missingId;
            }

            id = ViewIds.addressLabel;
            AppCompatTextView addressLabel = ViewBindings.findChildViewById(rootView, id);
            if (addressLabel == null) {
                break missingId;
            }

            id = ViewIds.cityLabel;
            AppCompatTextView cityLabel = ViewBindings.findChildViewById(rootView, id);
            if (cityLabel == null) {
                break missingId;
            }

            id = ViewIds.stateLabel;
            AppCompatTextView stateLabel = ViewBindings.findChildViewById(rootView, id);
            if (stateLabel == null) {
                break missingId;
            }

            id = ViewIds.zipLabel;
            AppCompatTextView zipLabel = ViewBindings.findChildViewById(rootView, id);
            if (zipLabel == null) {
                break missingId;
            }

            id = ViewIds.countryLabel;
            AppCompatTextView countryLabel = ViewBindings.findChildViewById(rootView, id);
            if (countryLabel == null) {
                break missingId;
            }

            id = ViewIds.notesLabel;
            AppCompatTextView notesLabel = ViewBindings.findChildViewById(rootView, id);
            if (notesLabel == null) {
                break missingId;
            }

            id = ViewIds.extraLabel;
            AppCompatTextView extraLabel = ViewBindings.findChildViewById(rootView, id);
            if (extraLabel == null) {
                break missingId;
            }

            id = ViewIds.hintLabel;
            AppCompatTextView hintLabel = ViewBindings.findChildViewById(rootView, id);
            if (hintLabel == null) {
                break missingId;
            }

            id = ViewIds.spinner;
            // The same cast rule applies: the view under ViewIds.spinner must be an
            // AppCompatSpinner.
            AppCompatSpinner spinner = ViewBindings.findChildViewById(rootView, id);
            if (spinner == null) {
                break missingId;
            }

            id = ViewIds.footerLabel;
            // This is the 20th and last lookup, reached only when all 19 before it returned
            // non-null.
            AppCompatTextView footerLabel = ViewBindings.findChildViewById(rootView, id);
            if (footerLabel == null) {
                break missingId;
            }

            // The root cast runs only after all 20 lookups succeed. Arguments are matched by
            // position to the constructor's 21 parameters.
            return new DetailFormBinding((LinearLayout) rootView, searchBar, titleText, iconImage, itemList,
                    nameLabel, nameInput, phoneLabel, phoneInput, emailInput, emailLabel,
                    addressLabel, cityLabel, stateLabel, zipLabel, countryLabel, notesLabel,
                    extraLabel, hintLabel, spinner, footerLabel);
        }
        // The message names the first missing id via getResourceName. That call throws
        // Resources.NotFoundException if the id has no name.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
