/*
 * Binds phone_form, a form with a CoordinatorLayout root, to typed fields for its thirteen child
 * views, including edit fields, radio buttons, their group and a PhoneSpinner. The one-argument
 * inflate passes a null parent and false, while the three-argument form inflates detached and adds
 * the root only when asked. Either way the tree goes through bind, which resolves the children in
 * one fixed sequence and throws at the first gap. Because of that, a constructed instance always
 * has every field set and its root is always the view that was bound.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;
import com.jalratix.fangyouquan.main.widget.PhoneSpinner;

public final class PhoneFormBinding3 implements ViewBinding {
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final ConstraintLayout topLayout;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final AppCompatButton submitButton;

    @NonNull
    public final EditText phoneEdit;

    @NonNull
    public final EditText codeEdit;

    @NonNull
    public final RadioButton firstRadio;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final RadioButton secondRadio;

    @NonNull
    public final PhoneSpinner phoneSpinner;

    @NonNull
    public final AppCompatTextView labelOne;

    @NonNull
    public final AppCompatTextView labelTwo;

    @NonNull
    public final AppCompatTextView labelThree;

    /**
     * Arguments are assigned strictly by position, and two of them share a type (two
     * ConstraintLayouts, two EditTexts, two RadioButtons, four text views), so reordering
     * parameters here or at the call in bind would silently swap views without any compile error.
     */
    private PhoneFormBinding3(@NonNull CoordinatorLayout root, @NonNull AppCompatTextView titleView, @NonNull ConstraintLayout topLayout, @NonNull ConstraintLayout bottomLayout, @NonNull AppCompatButton submitButton, @NonNull EditText phoneEdit, @NonNull EditText codeEdit, @NonNull RadioButton firstRadio, @NonNull RadioGroup radioGroup, @NonNull RadioButton secondRadio, @NonNull PhoneSpinner phoneSpinner, @NonNull AppCompatTextView labelOne, @NonNull AppCompatTextView labelTwo, @NonNull AppCompatTextView labelThree) {
        this.root = root;
        this.titleView = titleView;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.submitButton = submitButton;
        this.phoneEdit = phoneEdit;
        this.codeEdit = codeEdit;
        this.firstRadio = firstRadio;
        this.radioGroup = radioGroup;
        this.secondRadio = secondRadio;
        this.phoneSpinner = phoneSpinner;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }

    @NonNull
    public static PhoneFormBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhoneFormBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated against parent with attachToRoot false, so a non-null parent only
        // supplies layout params. attachToParent true with the null parent of the short overload
        // would fail at addView.
        View root = inflater.inflate(LayoutIds.phone_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhoneFormBinding3 bind(@NonNull View rootView) {
        int id;
        // The sequence runs title, top layout, bottom layout, submit button, phone field, code
        // field, first radio, group, second radio, spinner, then the three labels. A break leaves
        // id on the first of these that is missing.
        missingId:
        {
            id = ViewIds.form_title;
            AppCompatTextView _titleView = ViewBindings.findChildViewById(rootView, id);
            if (_titleView == null) {
                break missingId;
            }

            id = ViewIds.top_layout;
            ConstraintLayout _topLayout = ViewBindings.findChildViewById(rootView, id);
            if (_topLayout == null) {
                break missingId;
            }

            id = ViewIds.bottom_layout;
            ConstraintLayout _bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (_bottomLayout == null) {
                break missingId;
            }

            id = ViewIds.submit_button;
            AppCompatButton _submitButton = ViewBindings.findChildViewById(rootView, id);
            if (_submitButton == null) {
                break missingId;
            }

            id = ViewIds.phone_edit;
            EditText _phoneEdit = ViewBindings.findChildViewById(rootView, id);
            if (_phoneEdit == null) {
                break missingId;
            }

            id = ViewIds.code_edit;
            EditText _codeEdit = ViewBindings.findChildViewById(rootView, id);
            if (_codeEdit == null) {
                break missingId;
            }

            id = ViewIds.first_radio;
            // firstRadio is looked up before radioGroup, but each search covers the whole subtree
            // of rootView. A radio button nested inside the group is therefore found directly, and
            // the order only affects which missing ID gets reported first.
            RadioButton _firstRadio = ViewBindings.findChildViewById(rootView, id);
            if (_firstRadio == null) {
                break missingId;
            }

            id = ViewIds.radio_group;
            RadioGroup _radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (_radioGroup == null) {
                break missingId;
            }

            id = ViewIds.second_radio;
            RadioButton _secondRadio = ViewBindings.findChildViewById(rootView, id);
            if (_secondRadio == null) {
                break missingId;
            }

            id = ViewIds.phone_spinner;
            // The local's type drives the generic cast, so a view with phone_spinner that is not a
            // PhoneSpinner throws ClassCastException here rather than the missing-view exception.
            PhoneSpinner _phoneSpinner = ViewBindings.findChildViewById(rootView, id);
            if (_phoneSpinner == null) {
                break missingId;
            }

            id = ViewIds.form_label_one;
            AppCompatTextView _labelOne = ViewBindings.findChildViewById(rootView, id);
            if (_labelOne == null) {
                break missingId;
            }

            id = ViewIds.form_label_two;
            AppCompatTextView _labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (_labelTwo == null) {
                break missingId;
            }

            id = ViewIds.form_label_three;
            AppCompatTextView _labelThree = ViewBindings.findChildViewById(rootView, id);
            if (_labelThree == null) {
                break missingId;
            }

            // The cast to CoordinatorLayout is the last check; a root of another type fails here
            // only after all thirteen lookups have succeeded.
            return new PhoneFormBinding3((CoordinatorLayout) rootView, _titleView, _topLayout, _bottomLayout, _submitButton, _phoneEdit, _codeEdit, _firstRadio, _radioGroup, _secondRadio, _phoneSpinner, _labelOne, _labelTwo, _labelThree);
        }
        // getResourceName maps the int in id back to its package:type/entry name, which is
        // appended to the fixed prefix of the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
