/*
 * Binds a ConstraintLayout panel holding a chip group, two images and five text views, and exposes
 * each view under two names. The constructor stores every view in a primary field and then again
 * in an alias field, so for example label3 and infoText refer to the same TextView and a change
 * through either is seen through both. inflate builds the tree and delegates to bind, which
 * resolves all eight children by ID before constructing anything.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ChipGroupBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ChipGroup chipGroup;

    @NonNull
    public final AppCompatImageView coverImage;

    @NonNull
    public final AppCompatImageView markImage;

    @NonNull
    public final AppCompatTextView mainText;

    @NonNull
    public final AppCompatTextView detailText;

    @NonNull
    public final AppCompatTextView infoText;

    @NonNull
    public final AppCompatTextView noteText;

    @NonNull
    public final AppCompatTextView extraText;

  /** The shop card holder reads the views under these names. */
  public final ChipGroup chips;
  /**
   * These alias fields get no lookup of their own; the constructor copies each from the primary
   * field of matching order, so coverImage becomes leftIcon and markImage becomes rightIcon.
   */
  public final AppCompatImageView leftIcon, rightIcon;
  /**
   * label1 through label5 follow the order mainText, detailText, infoText, noteText, extraText.
   */
  public final AppCompatTextView label1, label2, label3, label4, label5;

    private ChipGroupBinding(@NonNull ConstraintLayout rootView, @NonNull ChipGroup chipGroup,
            @NonNull AppCompatImageView coverImage, @NonNull AppCompatImageView markImage,
            @NonNull AppCompatTextView mainText, @NonNull AppCompatTextView detailText,
            @NonNull AppCompatTextView infoText, @NonNull AppCompatTextView noteText,
            @NonNull AppCompatTextView extraText) {
        this.rootView = rootView;
        this.chipGroup = chipGroup;
        this.coverImage = coverImage;
        this.markImage = markImage;
        this.mainText = mainText;
        this.detailText = detailText;
        this.infoText = infoText;
        this.noteText = noteText;
        this.extraText = extraText;
    // Aliases are assigned from the constructor parameters, the same objects stored just above,
    // and all fields are final, so the two sets can never diverge; adding a view means adding a
    // primary assignment and, if needed, an alias assignment here.
    this.chips = chipGroup;
    this.leftIcon = coverImage;
    this.rightIcon = markImage;
    this.label1 = mainText;
    this.label2 = detailText;
    this.label3 = infoText;
    this.label4 = noteText;
    this.label5 = extraText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChipGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean mount) {
        // attachToRoot false lets parent's layout parameters apply while leaving attachment to the
        // mount flag.
        View view = inflater.inflate(LayoutIds.chipGroupPanel, parent, false);
        if (mount) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static ChipGroupBinding bind(@NonNull View root) {

        int id;

        // Eight lookups run in field order; the first null breaks out with id still set to that
        // view's ID, e.g. a missing noteText after mainText, detailText and infoText resolve
        // yields a message with noteText's resource name.
        missingId: {
            id = ViewIds.chipGroup;
            ChipGroup chipGroup = ViewBindings.findChildViewById(root, id);
            if (chipGroup == null) break missingId;

            id = ViewIds.coverImage;
            AppCompatImageView coverImage = ViewBindings.findChildViewById(root, id);
            if (coverImage == null) break missingId;

            id = ViewIds.markImage;
            AppCompatImageView markImage = ViewBindings.findChildViewById(root, id);
            if (markImage == null) break missingId;

            id = ViewIds.mainText;
            AppCompatTextView mainText = ViewBindings.findChildViewById(root, id);
            if (mainText == null) break missingId;

            id = ViewIds.detailText;
            AppCompatTextView detailText = ViewBindings.findChildViewById(root, id);
            if (detailText == null) break missingId;

            id = ViewIds.infoText;
            AppCompatTextView infoText = ViewBindings.findChildViewById(root, id);
            if (infoText == null) break missingId;

            id = ViewIds.noteText;
            AppCompatTextView noteText = ViewBindings.findChildViewById(root, id);
            if (noteText == null) break missingId;

            id = ViewIds.extraText;
            AppCompatTextView extraText = ViewBindings.findChildViewById(root, id);
            if (extraText == null) break missingId;

            // Reached only after all eight lookups succeeded; the cast needs a ConstraintLayout
            // root.
            return new ChipGroupBinding((ConstraintLayout) root, chipGroup, coverImage, markImage, mainText,
                    detailText, infoText, noteText, extraText);
        }
        // Reached only when a required view is missing
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
