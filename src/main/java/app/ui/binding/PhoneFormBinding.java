/*
 * Binds the phone form layout, whose root is a CoordinatorLayout, to typed fields for a button, a
 * PhoneSpinner, two edit texts, eight text views and five dividers. inflate and inflateWithGroup
 * produce the view tree and pass it to bind. bind resolves all 17 child ids, builds the binding
 * only when every one is present, and otherwise throws naming a missing view. The root is exposed
 * both through getRoot and through the coordinator field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.jalratix.fangyouquan.main.widget.PhoneSpinner;

import java.util.Objects;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A class to bind an instance of {@code LayoutIds.phone_form_layout}.
 */
public final class PhoneFormBinding implements ViewBinding {
    /**
     * Same object as coordinator, since bind passes the inflated view for both.
     */
    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final PhoneSpinner phoneSpinner;

    /**
     * Alias of the root view rather than a separate child; bind never looks it up by id.
     */
    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final AppCompatButton button1;

    @NonNull
    public final AppCompatEditText editText1, editText2;

    @NonNull
    public final AppCompatTextView
            text1, text2, text3, text4, text5, text6, text7, text8;

    /**
     * Dividers are typed only as View, so any view class carrying these ids satisfies bind.
     */
    @NonNull
    public final View divider1, divider2, divider3, divider4, divider5;

    private PhoneFormBinding(
            @NonNull CoordinatorLayout root, @NonNull AppCompatButton button1,
            @NonNull CoordinatorLayout coordinator, @NonNull PhoneSpinner spinner,
            @NonNull AppCompatTextView text1, @NonNull AppCompatEditText editText1,
            @NonNull AppCompatTextView text2, @NonNull AppCompatEditText editText2,
            @NonNull AppCompatTextView text3, @NonNull AppCompatTextView text4,
            @NonNull AppCompatTextView text5, @NonNull AppCompatTextView text6,
            @NonNull AppCompatTextView text7, @NonNull AppCompatTextView text8,
            View divider1, View divider2, View divider3, View divider4, View divider5
    ) {
        this.root = root;
        this.button1 = button1;
        this.coordinator = coordinator;
        phoneSpinner = spinner;
        this.text1 = text1;
        this.editText1 = editText1;
        this.text2 = text2;
        this.editText2 = editText2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.text7 = text7;
        this.text8 = text8;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.divider5 = divider5;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static PhoneFormBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root's layout parameters are not
        // resolved against any container.
        return inflateWithGroup(inflater, null, false);
    }

    @NonNull
    public static PhoneFormBinding inflateWithGroup(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly; the view is added afterwards, so attachToParent true
        // requires a non-null parent.
        View v = inflater.inflate(LayoutIds.phone_form_layout, parent, false);
        if (attachToParent) parent.addView(v);
        return bind(v);
    }

    @NonNull
    public static PhoneFormBinding bind(@NonNull View view) {
        // Ids are held in locals so the lookups and the error message share the same values.
        int b1 = ViewIds.phone_form_button,
                t1 = ViewIds.phone_form_text_1,
                t2 = ViewIds.phone_form_text_2,
                e1 = ViewIds.phone_form_edit_1,
                e2 = ViewIds.phone_form_edit_2,
                t3 = ViewIds.phone_form_text_3,
                t4 = ViewIds.phone_form_text_4,
                t5 = ViewIds.phone_form_text_5,
                t6 = ViewIds.phone_form_text_6,
                t7 = ViewIds.phone_form_text_7,
                t8 = ViewIds.phone_form_text_8,
                sp1 = ViewIds.phone_form_spinner,
                d1 = ViewIds.phone_form_divider_1,
                d2 = ViewIds.phone_form_divider_2,
                d3 = ViewIds.phone_form_divider_3,
                d4 = ViewIds.phone_form_divider_4,
                d5 = ViewIds.phone_form_divider_5;
        final AppCompatButton button = ViewBindings.findChildViewById(view, b1);
        final AppCompatTextView tv1 = ViewBindings.findChildViewById(view, t1),
                tv2 = ViewBindings.findChildViewById(view, t2),
                tv3 = ViewBindings.findChildViewById(view, t3),
                tv4 = ViewBindings.findChildViewById(view, t4),
                tv5 = ViewBindings.findChildViewById(view, t5),
                tv6 = ViewBindings.findChildViewById(view, t6),
                tv7 = ViewBindings.findChildViewById(view, t7),
                tv8 = ViewBindings.findChildViewById(view, t8);
        final AppCompatEditText et1 = ViewBindings.findChildViewById(view, e1),
                et2 = ViewBindings.findChildViewById(view, e2);
        final PhoneSpinner spinner = ViewBindings.findChildViewById(view, sp1);
        final View dv1 = ViewBindings.findChildViewById(view, d1),
                dv2 = ViewBindings.findChildViewById(view, d2),
                dv3 = ViewBindings.findChildViewById(view, d3),
                dv4 = ViewBindings.findChildViewById(view, d4),
                dv5 = ViewBindings.findChildViewById(view, d5);
        // All 17 child views must be present. A single null skips construction and reaches the
        // exception.
        if (Objects.nonNull(button) && Objects.nonNull(tv1) && Objects.nonNull(et1) && Objects.nonNull(tv2)
                && Objects.nonNull(et2) && Objects.nonNull(tv3) && Objects.nonNull(tv4)
                && Objects.nonNull(tv5) && Objects.nonNull(tv6) && Objects.nonNull(tv7)
                && Objects.nonNull(tv8)
                && Objects.nonNull(spinner) && Objects.nonNull(dv1) && Objects.nonNull(dv2)
                && Objects.nonNull(dv3) && Objects.nonNull(dv4) && Objects.nonNull(dv5)) {
            // The inflated view is cast to CoordinatorLayout twice, once for root and once for
            // coordinator. A root of another type throws a ClassCastException here.
            return new PhoneFormBinding((CoordinatorLayout) view,
                    button, (CoordinatorLayout) view, spinner,
                    tv1, et1, tv2,
                    et2, tv3, tv4,
                    tv5, tv6, tv7,
                    tv8,
                    dv1, dv2, dv3,
                    dv4, dv5);
        }
        // Unlike the null check above, this chain tests the spinner second, right after the
        // button. So when both the spinner and text one are missing, the message names
        // phone_form_spinner.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName((Objects.isNull(button) ?
                        b1 : Objects.isNull(spinner) ?
                        sp1 : Objects.isNull(tv1) ?
                        t1 : Objects.isNull(et1) ?
                        e1 : Objects.isNull(tv2) ?
                        t2 : Objects.isNull(et2) ?
                        e2 : Objects.isNull(tv3) ?
                        t3 : Objects.isNull(tv4) ?
                        t4 : Objects.isNull(tv5) ?
                        t5 : Objects.isNull(tv6) ?
                        t6 : Objects.isNull(tv7) ?
                        t7 : Objects.isNull(tv8) ?
                        t8 : Objects.isNull(dv1) ?
                        d1 : Objects.isNull(dv2) ?
                        d2 : Objects.isNull(dv3) ?
                        d3 : Objects.isNull(dv4) ?
                        d4 : Objects.isNull(dv5) ?
                        d5 : -1)));
    }
}
