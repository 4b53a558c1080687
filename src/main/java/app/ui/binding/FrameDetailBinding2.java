/*
 * Builds a FrameLayout-rooted binding, either by inflating frame_detail_filter or by wrapping an
 * existing view, and resolves seven children in a set order before constructing it. Any missing
 * child stops bind with an exception that names its ID, so an instance never holds a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Typed handles to the frame_detail_filter views: six labels and one divider (frame_detail holds
 * FrameDetailBinding's views).
 */
public final class FrameDetailBinding2 implements ViewBinding {
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    private final FrameLayout root;

    @NonNull
    public final AppCompatTextView labelOne;

    @NonNull
    public final AppCompatTextView labelTwo;

    @NonNull
    public final AppCompatTextView labelThree;

    @NonNull
    public final AppCompatTextView labelFour;

    @NonNull
    public final View dividerView;

    @NonNull
    public final AppCompatTextView labelFive;

    @NonNull
    public final AppCompatTextView labelSix;

    /**
     * The divider comes last in this parameter list even though its field is declared between
     * labelFour and labelFive, so the call in bind has to follow parameter order, not field order.
     */
    private FrameDetailBinding2(@NonNull FrameLayout root, @NonNull AppCompatTextView labelOne, @NonNull AppCompatTextView labelTwo, @NonNull AppCompatTextView labelThree, @NonNull AppCompatTextView labelFour, @NonNull AppCompatTextView labelFive, @NonNull AppCompatTextView labelSix, @NonNull View dividerView) {
        this.root = root;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.dividerView = dividerView;
    }

    @NonNull
    public static FrameDetailBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameDetailBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When the one-argument overload passes a null parent, the root's layout_ attributes get
        // no params generated for them; with a real parent they are generated but the view still
        // stays detached unless attachToParent is set.
        View root = inflater.inflate(LayoutIds.frame_detail_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameDetailBinding2 bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup. The order is detail_label_one, detail_label_two,
        // title_label, detail_label_four, five, six, then divider_view, and a break reports the
        // first of these that is missing.
        missingId:
        {
            id = ViewIds.detail_label_one;
            AppCompatTextView _labelOne = ViewBindings.findChildViewById(rootView, id);
            if (_labelOne == null) {
                break missingId;
            }

            id = ViewIds.detail_label_two;
            AppCompatTextView _labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (_labelTwo == null) {
                break missingId;
            }

            // labelThree is fetched under title_label, an ID that RecyclerListBinding5 also reads.
            // The search covers only the descendants of this rootView, so another layout using the
            // same ID does not interfere.
            id = ViewIds.title_label;
            AppCompatTextView _labelThree = ViewBindings.findChildViewById(rootView, id);
            if (_labelThree == null) {
                break missingId;
            }

            id = ViewIds.detail_label_four;
            AppCompatTextView _labelFour = ViewBindings.findChildViewById(rootView, id);
            if (_labelFour == null) {
                break missingId;
            }

            id = ViewIds.detail_label_five;
            AppCompatTextView _labelFive = ViewBindings.findChildViewById(rootView, id);
            if (_labelFive == null) {
                break missingId;
            }

            id = ViewIds.detail_label_six;
            AppCompatTextView _labelSix = ViewBindings.findChildViewById(rootView, id);
            if (_labelSix == null) {
                break missingId;
            }

            id = ViewIds.divider_view;
            // The divider is typed as a plain View, so whatever widget class carries divider_view
            // in the layout satisfies this assignment.
            View _dividerView = ViewBindings.findChildViewById(rootView, id);
            if (_dividerView == null) {
                break missingId;
            }

            return new FrameDetailBinding2((FrameLayout) rootView, _labelOne, _labelTwo, _labelThree, _labelFour, _labelFive, _labelSix, _dividerView);
        }
        // The message is built from the ID's resource name, for example the name of
        // detail_label_four if the search reached that point and found nothing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
