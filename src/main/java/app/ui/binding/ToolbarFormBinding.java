/*
 * Binds toolbar_form, a CoordinatorLayout screen with an app bar, a toolbar, two text input
 * layouts, a check box, a button, a PhoneSpinner2 and several text and spacing views, into
 * fourteen typed fields. inflate creates the tree detached, adds it to parent only on request, and
 * then calls bind; bind can also wrap a root inflated elsewhere. The children are resolved one at
 * a time in a fixed order, and the first one missing aborts binding with an exception naming its
 * ID, so a returned binding has no null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalratix.fangyouquan.main.widget.PhoneSpinner2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ToolbarFormBinding implements ViewBinding {
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final TextInputLayout nameLayout;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final AppCompatCheckBox agreeCheckBox;

    @NonNull
    public final TextInputLayout phoneLayout;

    @NonNull
    public final AppCompatTextView labelOne;

    @NonNull
    public final AppCompatTextView labelTwo;

    @NonNull
    public final AppCompatTextView labelThree;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final PhoneSpinner2 phoneSpinner;

    @NonNull
    public final AppCompatTextView labelFour;

    @NonNull
    public final Space spacer;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Several parameters share a type, such as two TextInputLayouts and four AppCompatTextViews,
     * so the order of arguments in bind must match this list exactly or views end up in the wrong
     * fields without any compile error.
     */
    private ToolbarFormBinding(@NonNull CoordinatorLayout root, @NonNull TextInputLayout nameLayout, @NonNull AppBarLayout appBar, @NonNull AppCompatTextView titleView, @NonNull AppCompatButton actionButton, @NonNull AppCompatCheckBox agreeCheckBox, @NonNull TextInputLayout phoneLayout, @NonNull AppCompatTextView labelOne, @NonNull AppCompatTextView labelTwo, @NonNull AppCompatTextView labelThree, @NonNull ImageView iconView, @NonNull PhoneSpinner2 phoneSpinner, @NonNull AppCompatTextView labelFour, @NonNull Space spacer, @NonNull Toolbar toolbar) {
        this.root = root;
        this.nameLayout = nameLayout;
        this.appBar = appBar;
        this.titleView = titleView;
        this.actionButton = actionButton;
        this.agreeCheckBox = agreeCheckBox;
        this.phoneLayout = phoneLayout;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.iconView = iconView;
        this.phoneSpinner = phoneSpinner;
        this.labelFour = labelFour;
        this.spacer = spacer;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ToolbarFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params from parent's
        // type; the one-argument overload passes null, so attachToParent is false and
        // parent.addView is skipped.
        View root = inflater.inflate(LayoutIds.toolbar_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarFormBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run nameLayout, appBar, title, action button, check box, phoneLayout, four
        // labels interleaved with the icon and spinner, then spacer and toolbar. id holds the
        // current one, so a break reports the earliest gap in that order.
        missingId:
        {
            id = ViewIds.name_layout;
            TextInputLayout _nameLayout = ViewBindings.findChildViewById(rootView, id);
            if (_nameLayout == null) {
                break missingId;
            }

            // appBar is found before toolbar, but each search covers every descendant of rootView.
            // A toolbar placed inside the app bar is therefore still located directly, without
            // going through appBar.
            id = ViewIds.app_bar;
            AppBarLayout _appBar = ViewBindings.findChildViewById(rootView, id);
            if (_appBar == null) {
                break missingId;
            }

            id = ViewIds.toolbar_form_title;
            AppCompatTextView _titleView = ViewBindings.findChildViewById(rootView, id);
            if (_titleView == null) {
                break missingId;
            }

            id = ViewIds.action_button;
            AppCompatButton _actionButton = ViewBindings.findChildViewById(rootView, id);
            if (_actionButton == null) {
                break missingId;
            }

            id = ViewIds.agree_check_box;
            AppCompatCheckBox _agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (_agreeCheckBox == null) {
                break missingId;
            }

            id = ViewIds.phone_layout;
            TextInputLayout _phoneLayout = ViewBindings.findChildViewById(rootView, id);
            if (_phoneLayout == null) {
                break missingId;
            }

            // labelOne and labelTwo are read under panel_title and panel_subtitle, IDs that
            // RecyclerPanelBinding also uses; the search is limited to this rootView, so each
            // layout gets its own views.
            id = ViewIds.panel_title;
            AppCompatTextView _labelOne = ViewBindings.findChildViewById(rootView, id);
            if (_labelOne == null) {
                break missingId;
            }

            id = ViewIds.panel_subtitle;
            AppCompatTextView _labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (_labelTwo == null) {
                break missingId;
            }

            id = ViewIds.toolbar_form_label_three;
            AppCompatTextView _labelThree = ViewBindings.findChildViewById(rootView, id);
            if (_labelThree == null) {
                break missingId;
            }

            id = ViewIds.toolbar_form_icon;
            ImageView _iconView = ViewBindings.findChildViewById(rootView, id);
            if (_iconView == null) {
                break missingId;
            }

            // phone_spinner is the same ID that PhoneFormBinding3 reads as a PhoneSpinner, but
            // here the local type is PhoneSpinner2. The generic cast therefore throws
            // ClassCastException if this layout's view is not a PhoneSpinner2.
            id = ViewIds.phone_spinner;
            PhoneSpinner2 _phoneSpinner = ViewBindings.findChildViewById(rootView, id);
            if (_phoneSpinner == null) {
                break missingId;
            }

            id = ViewIds.toolbar_form_label_four;
            AppCompatTextView _labelFour = ViewBindings.findChildViewById(rootView, id);
            if (_labelFour == null) {
                break missingId;
            }

            id = ViewIds.spacer;
            // The Space is bound like any other required child, so removing it from the layout
            // makes bind throw even though it shows nothing.
            Space _spacer = ViewBindings.findChildViewById(rootView, id);
            if (_spacer == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            Toolbar _toolbar = ViewBindings.findChildViewById(rootView, id);
            if (_toolbar == null) {
                break missingId;
            }

            // The root cast to CoordinatorLayout runs only after all fourteen lookups have
            // succeeded and throws ClassCastException for any other root type.
            return new ToolbarFormBinding((CoordinatorLayout) rootView, _nameLayout, _appBar, _titleView, _actionButton, _agreeCheckBox, _phoneLayout, _labelOne, _labelTwo, _labelThree, _iconView, _phoneSpinner, _labelFour, _spacer, _toolbar);
        }
        // getResourceName turns the failing int ID into its package:type/entry name, which is
        // appended to the fixed prefix to build the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
