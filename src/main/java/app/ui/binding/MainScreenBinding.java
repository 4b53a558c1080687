package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * MainScreenBinding - Main navigation layout bindings.
 * Purpose: Markup binding for navigation UI layout
 *
 * Integration:
 * - View binding
 */
public final class MainScreenBinding implements ViewBinding {
    /**
     * rootLayout is the root passed to bind, cast to CoordinatorLayout, and the object getRoot
     * returns.
     */
    @NonNull
    private final CoordinatorLayout rootLayout;

    /**
     * Each public field is set once by the private constructor, which bind calls only after every
     * lookup returned non-null.
     */
    @NonNull

    /**
     * appBar - App bar layout.
     * Purpose: UI field for appBar layout
     *
     * Integration:
     * - appBar field
     */
    public final AppBarLayout appBar;

    @NonNull

    /**
     * iconImage - Icon image view.
     * Purpose: UI field for iconImage view
     *
     * Integration:
     * - iconImage field
     */
    public final AppCompatImageView iconImage;

    /**
     * tabBarBinding wraps an included layout. Its root is the view with id ViewIds.tabBar, and the
     * children of that root are resolved by IncludedBinding.bind.
     */
    @NonNull

    /**
     * tabBarBinding - Tab layout binding.
     * Purpose: UI field for tabBarBinding
     *
     * Integration:
     * - tabBarBinding field
     */
    public final IncludedBinding tabBarBinding;

    @NonNull

    /**
     * contentLayout - Content layout container.
     * Purpose: UI field for contentLayout
     *
     * Integration:
     * - contentLayout field
     */
    public final LinearLayout contentLayout;

    @NonNull

    /**
     * tabs - Tab layout.
     * Purpose: UI field for tabs layout
     *
     * Integration:
     * - tabs field
     */
    public final TabLayout tabs;

    @NonNull

    /**
     * toolbar - Toolbar widget.
     * Purpose: UI field for toolbar
     *
     * Integration:
     * - toolbar field
     */
    public final Toolbar toolbar;

    @NonNull

    /**
     * titleText - Title text view.
     * Purpose: UI field for titleText view
     *
     * Integration:
     * - titleText field
     */
    public final AppCompatTextView titleText;

    /**
     * Constructs the view binding.
     * Purpose: hold view references
     *
     * Parameters:
     * - rootLayout: CoordinatorLayout (@NonNull)
     * - appBar: AppBarLayout (@NonNull)
     * - iconImage: AppCompatImageView (@NonNull)
     * - tabBarBinding: IncludedBinding (@NonNull)
     * - contentLayout: LinearLayout (@NonNull)
     * - tabs: TabLayout (@NonNull)
     * - toolbar: Toolbar (@NonNull)
     * - titleText: AppCompatTextView (@NonNull)
     *
     * Returns:
     * - MainScreenBinding instance
     *
     * Side Effects:
     * - Stores view references
     *
     * Integration:
     * - Used by bind
     *
     * Usage Example:
     * MainScreenBinding binding = MainScreenBinding.bind(view);
     */
    private MainScreenBinding(@NonNull CoordinatorLayout rootLayout,
                              @NonNull AppBarLayout appBar,
                              @NonNull AppCompatImageView iconImage,
                              @NonNull IncludedBinding tabBarBinding,
                              @NonNull LinearLayout contentLayout,
                              @NonNull TabLayout tabs,
                              @NonNull Toolbar toolbar,
                              @NonNull AppCompatTextView titleText) {
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.iconImage = iconImage;
        this.tabBarBinding = tabBarBinding;
        this.contentLayout = contentLayout;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    /**
     * Gets the root view.
     * Purpose: return root view
     *
     * Parameters:
     * - (none)
     *
     * Returns:
     * - CoordinatorLayout (@NonNull)
     *
     * Side Effects:
     * - Accesses field
     *
     * Integration:
     * - Used by ViewBinding
     *
     * Usage Example:
     * CoordinatorLayout root = binding.getRoot();
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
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
     * - MainScreenBinding instance
     *
     * Side Effects:
     * - Inflates views
     *
     * Integration:
     * - Delegates to overload
     *
     * Usage Example:
     * MainScreenBinding binding = MainScreenBinding.inflate(inflater);
     */
    @NonNull
    public static MainScreenBinding inflate(@NonNull LayoutInflater inflater) {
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
     * - MainScreenBinding instance
     *
     * Side Effects:
     * - Inflates views
     *
     * Usage Example:
     * MainScreenBinding binding = MainScreenBinding.inflate(inflater, parent, false);
     */
    @NonNull
    public static MainScreenBinding inflate(@NonNull LayoutInflater inflater,
                                            ViewGroup parent,
                                            boolean attachToParent) {
        // attachToRoot is false so that inflate returns the new root rather than parent. A
        // non-null parent still provides layout params.
        View root = inflater.inflate(LayoutIds.mainScreen, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException. Attachment happens before bind, so a later bind failure leaves the
        // view in parent.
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
     * - MainScreenBinding instance
     *
     * Side Effects:
     * - Finds child views
     *
     * Usage Example:
     * MainScreenBinding binding = MainScreenBinding.bind(view);
     */
    @NonNull
    public static MainScreenBinding bind(@NonNull View rootView) {
        int id;
        // A break jumps past the return to the throw, with id naming the first lookup that
        // returned null.
        missingId: {
            id = ViewIds.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = ViewIds.mainIcon;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            // For the include, only its root view is checked for null here.
            id = ViewIds.tabBar;
            View tabBarView = ViewBindings.findChildViewById(rootView, id);
            if (tabBarView == null) {
                break missingId;
            }
            // This runs only after the include root is found. Anything IncludedBinding.bind throws
            // passes straight out of this method, because nothing here catches it.
            IncludedBinding tabBarBinding = IncludedBinding.bind(tabBarView);

            id = ViewIds.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ViewIds.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ViewIds.mainTitle;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root cast runs only after all seven lookups succeed. Arguments must stay in the
            // constructor's order, since each is matched by position.
            return new MainScreenBinding((CoordinatorLayout) rootView, appBar, iconImage, tabBarBinding,
                    contentLayout, tabs, toolbar, titleText);
        }
        // The message names the first missing id via getResourceName. That call throws
        // Resources.NotFoundException if the id has no name.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
