/*
 * Binds the LayoutIds.listDetail layout, rooted in a ConstraintLayout, into a RecyclerView and
 * four TextViews, and exposes the third and fourth TextViews a second time as textPass and
 * textNoPass. bind resolves the five required ids in order and throws naming the first missing
 * one. inflate creates the tree detached, adds it to the parent when asked and delegates to bind.
 * Because the alias fields hold the same objects as thirdText and fourthText, anything set through
 * one name shows through the other.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ListDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    @NonNull
    public final AppCompatTextView thirdText;

    @NonNull
    public final AppCompatTextView fourthText;

    /** The review row reads thirdText and fourthText as its pass and no-pass buttons. */
    @NonNull
    public final AppCompatTextView textPass;

    /**
     * Same object as fourthText, assigned in the constructor.
     */
    @NonNull
    public final AppCompatTextView textNoPass;

    /**
     * Takes only five views. The two alias fields are filled from thirdText and fourthText, so
     * bind needs no extra lookups for them.
     */
    private ListDetailBinding(@NonNull final ConstraintLayout root,
            @NonNull final RecyclerView recyclerView,
            @NonNull final AppCompatTextView firstText,
            @NonNull final AppCompatTextView secondText,
            @NonNull final AppCompatTextView thirdText,
            @NonNull final AppCompatTextView fourthText) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.textPass = thirdText;
        this.textNoPass = fourthText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Walks the five ids in order, recording each in id first. For example, if
     * ViewIds.detailThirdText is absent, the three earlier lookups succeed, detailFourthText is
     * never searched, and the exception names detailThirdText.
     */
    @NonNull
    public static ListDetailBinding bind(@NonNull final View rootView) {
        int id;
        missingId: {
            id = ViewIds.detailRecyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = ViewIds.detailFirstText;
                AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, id);
                if (firstText != null) {
                    id = ViewIds.detailSecondText;
                    AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, id);
                    if (secondText != null) {
                        id = ViewIds.detailThirdText;
                        AppCompatTextView thirdText = ViewBindings.findChildViewById(rootView, id);
                        if (thirdText != null) {
                            id = ViewIds.detailFourthText;
                            AppCompatTextView fourthText = ViewBindings.findChildViewById(rootView, id);
                            if (fourthText != null) {
                                // The cast throws ClassCastException if the layout's root is not a
                                // ConstraintLayout.
                                return new ListDetailBinding((ConstraintLayout) rootView,
                                recyclerView, firstText, secondText, thirdText, fourthText);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Names the view whose lookup failed, using the id the chain left behind.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ListDetailBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflated without attaching so that bind receives the layout root. The parent, if any,
        // supplies layout params only.
        final View root = inflater.inflate(LayoutIds.listDetail, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
}
