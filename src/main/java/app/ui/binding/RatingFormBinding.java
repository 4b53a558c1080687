/*
 * Holds typed references to the views of a rating form under a ConstraintLayout root. The form has
 * a submit button, a title, a chip group, a check box, a comment input, a photo image, a rating
 * bar, a constraint Group, six labels and a trailing text view. inflate creates the layout and
 * passes it to bind. bind checks all fifteen children in a fixed order and builds an instance
 * through the private constructor only when none is missing. A missing child throws a
 * NullPointerException naming the first absent view, so an instance never has a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class RatingFormBinding implements ViewBinding {
    /**
     * The view bind received, cast to ConstraintLayout and exposed through getRoot.
     */
    private final ConstraintLayout rootLayout;

    public final AppCompatButton submitButton;

    public final AppCompatTextView titleText;

    /**
     * Looked up with ViewIds.chipGroup, the same id constant that ChipListBinding2 uses for its
     * chip group.
     */
    public final ChipGroup chipGroup;

    public final AppCompatCheckBox checkBox;

    public final AppCompatEditText commentInput;

    public final AppCompatImageView photoImage;

    public final AppCompatRatingBar ratingBar;

    /**
     * A ConstraintLayout Group is a helper that refers to other views by id instead of containing
     * them. bind still requires it to be present as a descendant of the root.
     */
    public final Group formGroup;

    public final AppCompatTextView labelOne;

    public final AppCompatTextView labelTwo;

    public final AppCompatTextView labelThree;

    public final AppCompatTextView labelFour;

    public final AppCompatTextView labelFive;

    public final AppCompatTextView labelSix;

    /**
     * Declared as a plain TextView rather than AppCompatTextView. It is filled from the view with
     * id ViewIds.actionText, so the field name and the id it reads do not match.
     */
    public final TextView footerText;

    /**
     * Stores the fifteen views bind found. It is private, so bind is the only way to build an
     * instance.
     */
    private RatingFormBinding(final ConstraintLayout rootLayout, final AppCompatButton submitButton,
            final AppCompatTextView titleText, final ChipGroup chipGroup, final AppCompatCheckBox checkBox,
            final AppCompatEditText commentInput, final AppCompatImageView photoImage,
            final AppCompatRatingBar ratingBar, final Group formGroup, final AppCompatTextView labelOne,
            final AppCompatTextView labelTwo, final AppCompatTextView labelThree, final AppCompatTextView labelFour,
            final AppCompatTextView labelFive, final AppCompatTextView labelSix, final TextView footerText) {
        this.rootLayout = rootLayout;
        this.submitButton = submitButton;
        this.titleText = titleText;
        this.chipGroup = chipGroup;
        this.checkBox = checkBox;
        this.commentInput = commentInput;
        this.photoImage = photoImage;
        this.ratingBar = ratingBar;
        this.formGroup = formGroup;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.footerText = footerText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * Fifteen lookups, each nested inside the success of the one before. id is set before every
     * search, so when the nesting ends early it still holds the id that failed. For example, if
     * submitButton through ratingBar are found but formGroup is missing, id is ViewIds.formGroup
     * at the throw. Reordering the steps changes which view is reported when more than one is
     * absent.
     */
    public static RatingFormBinding bind(final View rootView) {
        int id = ViewIds.submitButton;
        final AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
        if (submitButton != null) {
            id = ViewIds.ratingTitleText;
            final AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = ViewIds.chipGroup;
                final ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
                if (chipGroup != null) {
                    id = ViewIds.checkBox;
                    final AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
                    if (checkBox != null) {
                        id = ViewIds.commentInput;
                        final AppCompatEditText commentInput = ViewBindings.findChildViewById(rootView, id);
                        if (commentInput != null) {
                            id = ViewIds.photoImage;
                            final AppCompatImageView photoImage = ViewBindings.findChildViewById(rootView, id);
                            if (photoImage != null) {
                                id = ViewIds.ratingBar;
                                final AppCompatRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
                                if (ratingBar != null) {
                                    id = ViewIds.formGroup;
                                    final Group formGroup = ViewBindings.findChildViewById(rootView, id);
                                    if (formGroup != null) {
                                        id = ViewIds.ratingLabelOne;
                                        final AppCompatTextView labelOne = ViewBindings.findChildViewById(rootView, id);
                                        if (labelOne != null) {
                                            id = ViewIds.ratingLabelTwo;
                                            final AppCompatTextView labelTwo = ViewBindings.findChildViewById(rootView,
                                                    id);
                                            if (labelTwo != null) {
                                                id = ViewIds.ratingLabelThree;
                                                final AppCompatTextView labelThree = ViewBindings
                                                        .findChildViewById(rootView, id);
                                                if (labelThree != null) {
                                                    id = ViewIds.ratingLabelFour;
                                                    final AppCompatTextView labelFour = ViewBindings
                                                            .findChildViewById(rootView, id);
                                                    if (labelFour != null) {
                                                        id = ViewIds.ratingLabelFive;
                                                        final AppCompatTextView labelFive = ViewBindings
                                                                .findChildViewById(rootView, id);
                                                        if (labelFive != null) {
                                                            id = ViewIds.ratingLabelSix;
                                                            final AppCompatTextView labelSix = ViewBindings
                                                                    .findChildViewById(rootView, id);
                                                            if (labelSix != null) {
                                                                // The generic result is cast to TextView at this
                                                                // assignment, so the view at this id must be a
                                                                // TextView or a subclass. Otherwise a
                                                                // ClassCastException is thrown here rather than the
                                                                // missing-view exception.
                                                                id = ViewIds.actionText;
                                                                final TextView footerText = ViewBindings
                                                                        .findChildViewById(rootView, id);
                                                                if (footerText != null) {
                                                                    // Reached only after all fifteen lookups succeeded.
                                                                    // The root cast throws ClassCastException if the
                                                                    // layout root is not a ConstraintLayout.
                                                                    return new RatingFormBinding(
                                                                            (ConstraintLayout) rootView, submitButton,
                                                                            titleText, chipGroup, checkBox,
                                                                            commentInput, photoImage, ratingBar,
                                                                            formGroup, labelOne, labelTwo, labelThree,
                                                                            labelFour, labelFive, labelSix,
                                                                            footerText);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the id that failed into its package:type/entry resource name for the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Passes a null parent and no attach, so the inflater builds no layout params for the returned
     * root.
     */
    public static RatingFormBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RatingFormBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        // Always inflates without attaching and adds the view explicitly when asked, so bind gets
        // the inflated root. The view is added before bind runs, so a missing child throws after
        // the attach. A true flag with a null parent fails at addView.
        final View root = inflater.inflate(LayoutIds.ratingForm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
