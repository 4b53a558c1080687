/*
 * Binds the fourteen text views of the detailForm2 layout into one object, so callers reach each
 * view through a final field instead of looking it up again. inflate builds the view tree and
 * hands its root to bind. bind looks up every required child by id in a fixed order, then either
 * returns a fully filled binding or throws an exception naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class DetailFormBinding2 implements ViewBinding {
    /**
     * The root passed to bind, returned by getRoot with its ConstraintLayout type so callers need
     * no cast.
     */
    private final ConstraintLayout rootView;

    public final AppCompatTextView nameText;

    public final AppCompatTextView emailText;

    public final AppCompatTextView phoneText;

    public final AppCompatTextView addressText;

    public final AppCompatTextView cityText;

    public final AppCompatTextView stateText;

    public final AppCompatTextView zipText;

    public final AppCompatTextView countryText;

    public final AppCompatTextView notesText;

    public final AppCompatTextView dateText;

    public final AppCompatTextView timeText;

    public final AppCompatTextView statusText;

    public final AppCompatTextView typeText;

    public final AppCompatTextView idText;

    /**
     * Private, so every instance comes from bind, which has already checked that none of the
     * fourteen views is null.
     */
    private DetailFormBinding2(ConstraintLayout rootView, AppCompatTextView nameText,
            AppCompatTextView emailText, AppCompatTextView phoneText, AppCompatTextView addressText,
            AppCompatTextView cityText, AppCompatTextView stateText, AppCompatTextView zipText,
            AppCompatTextView countryText, AppCompatTextView notesText, AppCompatTextView dateText,
            AppCompatTextView timeText, AppCompatTextView statusText, AppCompatTextView typeText,
            AppCompatTextView idText) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.emailText = emailText;
        this.phoneText = phoneText;
        this.addressText = addressText;
        this.cityText = cityText;
        this.stateText = stateText;
        this.zipText = zipText;
        this.countryText = countryText;
        this.notesText = notesText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.statusText = statusText;
        this.typeText = typeText;
        this.idText = idText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run in declared order from nameText to idText, and the first null ends the search.
     * For example, if emailText is absent, the block exits with id holding ViewIds.emailText, and
     * the remaining twelve lookups never run.
     */
    public static DetailFormBinding2 bind(View rootView) {
        // On a missing view, breaks out with that view's id left in id.
        int id;
        // The labelled block lets any failed lookup jump to the single error path after it,
        // instead of repeating the throw for each view.
        missingId: {
            id = ViewIds.nameText;
            AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = ViewIds.emailText;
            AppCompatTextView emailText = ViewBindings.findChildViewById(rootView, id);
            if (emailText == null) {
                break missingId;
            }

            id = ViewIds.phoneText;
            AppCompatTextView phoneText = ViewBindings.findChildViewById(rootView, id);
            if (phoneText == null) {
                break missingId;
            }

            id = ViewIds.addressText;
            AppCompatTextView addressText = ViewBindings.findChildViewById(rootView, id);
            if (addressText == null) {
                break missingId;
            }

            id = ViewIds.cityText;
            AppCompatTextView cityText = ViewBindings.findChildViewById(rootView, id);
            if (cityText == null) {
                break missingId;
            }

            id = ViewIds.stateText;
            AppCompatTextView stateText = ViewBindings.findChildViewById(rootView, id);
            if (stateText == null) {
                break missingId;
            }

            id = ViewIds.zipText;
            AppCompatTextView zipText = ViewBindings.findChildViewById(rootView, id);
            if (zipText == null) {
                break missingId;
            }

            id = ViewIds.countryText;
            AppCompatTextView countryText = ViewBindings.findChildViewById(rootView, id);
            if (countryText == null) {
                break missingId;
            }

            id = ViewIds.notesText;
            AppCompatTextView notesText = ViewBindings.findChildViewById(rootView, id);
            if (notesText == null) {
                break missingId;
            }

            id = ViewIds.dateText;
            AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = ViewIds.timeText;
            AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = ViewIds.statusText;
            AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = ViewIds.typeText;
            AppCompatTextView typeText = ViewBindings.findChildViewById(rootView, id);
            if (typeText == null) {
                break missingId;
            }

            id = ViewIds.idText;
            AppCompatTextView idText = ViewBindings.findChildViewById(rootView, id);
            if (idText == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all fourteen lookups succeed, so a
            // missing child is reported before a wrong root type could raise ClassCastException.
            return new DetailFormBinding2((ConstraintLayout) rootView, nameText, emailText,
                    phoneText, addressText, cityText, stateText, zipText, countryText, notesText,
                    dateText, timeText, statusText, typeText, idText);
        }
        // Reached only through a break, because a complete set of views returns from inside the
        // block. It turns the numeric id into its resource name so the message says which view is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static DetailFormBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent while inflating with attachToParent false lets the inflater build the
        // root's layout params from parent without adding the root yet.
        View root = inflater.inflate(LayoutIds.detailForm2, parent, false);
        // When attachToParent is true, parent must be non-null because the root is added here by
        // hand. When it is false, the caller must attach the returned root.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding right after inflation means a layout without any one of the fourteen ids fails
        // here rather than on a later field access.
        return bind(root);
    }
}
