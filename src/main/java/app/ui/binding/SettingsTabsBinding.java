/*
 * Binds the settings_tabs layout, a CoordinatorLayout with an app bar, a switch, two check boxes,
 * a card, a frame, two separators, two tab layouts, a toolbar and an included sub-layout. inflate
 * builds the tree, optionally attaches it and passes the root to bind. bind resolves each child in
 * a fixed order and wraps the included view in its own IncludedBinding. It constructs this binding
 * only when every lookup succeeds, and the root is exposed both by getRoot and by mainLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class SettingsTabsBinding implements ViewBinding {
    private final CoordinatorLayout rootView;

    public final AppBarLayout appBarLayout;

    public final SwitchCompat toggleSwitch;

    public final ConstraintLayout contentLayout;

    public final CheckBox checkBox1;

    public final CheckBox checkBox2;

    /**
     * This is the root view itself, cast in bind, so it is the same object getRoot returns.
     */
    public final CoordinatorLayout mainLayout;

    public final CardView cardView;

    public final FrameLayout frameLayout;

    /**
     * This is built by IncludedBinding.bind from the view found under included_layout, so the
     * included layout's own views are reached through this field.
     */
    public final IncludedBinding includedBinding;

    /**
     * Both separators are held as plain View, so bind checks only that they exist, not their type.
     */
    public final View separatorTop;

    public final View separatorBottom;

    public final TabLayout tabLayout1;

    public final TabLayout tabLayout2;

    public final Toolbar toolbar;

    private SettingsTabsBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull SwitchCompat toggleSwitch,
            @NonNull ConstraintLayout contentLayout, @NonNull CheckBox checkBox1,
            @NonNull CheckBox checkBox2, @NonNull CoordinatorLayout mainLayout,
            @NonNull CardView cardView, @NonNull FrameLayout frameLayout,
            @NonNull IncludedBinding includedBinding, @NonNull View separatorTop,
            @NonNull View separatorBottom, @NonNull TabLayout tabLayout1,
            @NonNull TabLayout tabLayout2, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.toggleSwitch = toggleSwitch;
        this.contentLayout = contentLayout;
        this.checkBox1 = checkBox1;
        this.checkBox2 = checkBox2;
        this.mainLayout = mainLayout;
        this.cardView = cardView;
        this.frameLayout = frameLayout;
        this.includedBinding = includedBinding;
        this.separatorTop = separatorTop;
        this.separatorBottom = separatorBottom;
        this.tabLayout1 = tabLayout1;
        this.tabLayout2 = tabLayout2;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsTabsBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent gives no layout params, so the root's layout_ attributes stay unapplied
        // until the view is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsTabsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the view, so bind always gets the inflated root. If
        // attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(LayoutIds.settings_tabs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsTabsBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // The checks run top to bottom and stop at the first missing child. If both
            // toggle_switch and tab_layout_2 are absent, only toggle_switch is reported.
            id = ViewIds.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = ViewIds.toggle_switch;
            SwitchCompat toggleSwitch = ViewBindings.findChildViewById(rootView, id);
            if (toggleSwitch == null) {
                break missingId;
            }

            id = ViewIds.settings_content;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ViewIds.check_box_1;
            CheckBox checkBox1 = ViewBindings.findChildViewById(rootView, id);
            if (checkBox1 == null) {
                break missingId;
            }

            id = ViewIds.check_box_2;
            CheckBox checkBox2 = ViewBindings.findChildViewById(rootView, id);
            if (checkBox2 == null) {
                break missingId;
            }

            // The root cast happens in the middle of the sequence, after five lookups. A root that
            // is not a CoordinatorLayout therefore throws a ClassCastException here, before
            // card_view and the later ids are checked.
            CoordinatorLayout mainLayout = (CoordinatorLayout) rootView;

            id = ViewIds.card_view;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = ViewIds.container;
            // Here container is expected to be a FrameLayout, while MapPickerBinding expects the
            // same id name to be a ConstraintLayout. The generic lookup casts on assignment and
            // throws a ClassCastException on a mismatch.
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = ViewIds.included_layout;
            View includedView;
            // Only the include's root view is looked up here. A missing include breaks out with id
            // still set to included_layout, so the message names it.
            includedView = ViewBindings.findChildViewById(rootView, id);
            if (includedView == null) {
                break missingId;
            }
            // This runs only after a non-null included view was found. Nothing here catches
            // exceptions, so any exception thrown by IncludedBinding.bind reaches the caller
            // directly instead of the missing-view message.
            IncludedBinding includedBinding = IncludedBinding.bind(includedView);

            id = ViewIds.separator_top;
            View separatorTop = ViewBindings.findChildViewById(rootView, id);
            if (separatorTop == null) {
                break missingId;
            }

            id = ViewIds.separator_bottom;
            View separatorBottom = ViewBindings.findChildViewById(rootView, id);
            if (separatorBottom == null) {
                break missingId;
            }

            id = ViewIds.tab_layout_1;
            // The two tab layouts are distinct ids checked separately. Either one missing fails
            // binding, and tab_layout_1 is reported if both are.
            TabLayout tabLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout1 == null) {
                break missingId;
            }

            id = ViewIds.tab_layout_2;
            TabLayout tabLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout2 == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            // The toolbar is checked last, so it is reported only when every earlier child was
            // found.
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast again here and passed with mainLayout, so the rootView and
            // mainLayout fields refer to the same view.
            return new SettingsTabsBinding((CoordinatorLayout) rootView, appBarLayout, toggleSwitch, contentLayout, checkBox1, checkBox2, mainLayout, cardView, frameLayout, includedBinding, separatorTop, separatorBottom, tabLayout1, tabLayout2, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message joins the fixed prefix with the full resource name of the first failing id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
