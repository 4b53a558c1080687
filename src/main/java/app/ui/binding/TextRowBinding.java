/*
 * Binds a LinearLayout row of four text views. inflate builds it from LayoutIds.textRowLayout and
 * calls bind. bind looks up rowFirstText, rowSecondText, rowThirdText and lastText in that order
 * and constructs the holder only when all four are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class TextRowBinding implements ViewBinding {

    public final AppCompatTextView firstText;
    public final AppCompatTextView secondText;
    public final AppCompatTextView thirdText;
    /**
     * Bound from ViewIds.lastText, the same id RecyclerLayoutBinding uses for its thirdText.
     */
    public final AppCompatTextView fourthText;

    private final LinearLayout root;

    private TextRowBinding(final LinearLayout root,
                           final AppCompatTextView firstText,
                           final AppCompatTextView secondText,
                           final AppCompatTextView thirdText,
                           final AppCompatTextView fourthText) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    /**
     * Only the three-argument inflate exists here; parent may be null only when attachToParent is
     * false.
     */
    public static TextRowBinding inflate(final LayoutInflater inflater,
                                         final ViewGroup parent,
                                         final boolean attachToParent) {
        final View root = inflater.inflate(LayoutIds.textRowLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TextRowBinding bind(final View root) {
        // id follows the current lookup. With rowFirstText and rowSecondText found and
        // rowThirdText missing, the throw names ViewIds.rowThirdText.
        int id = ViewIds.rowFirstText;
        final AppCompatTextView firstText = ViewBindings.findChildViewById(root, id);
        if (firstText != null) {
            id = ViewIds.rowSecondText;
            final AppCompatTextView secondText = ViewBindings.findChildViewById(root, id);
            if (secondText != null) {
                id = ViewIds.rowThirdText;
                final AppCompatTextView thirdText = ViewBindings.findChildViewById(root, id);
                if (thirdText != null) {
                    id = ViewIds.lastText;
                    final AppCompatTextView fourthText = ViewBindings.findChildViewById(root, id);
                    if (fourthText != null) {
                        return new TextRowBinding((LinearLayout) root, firstText, secondText, thirdText, fourthText);
                    }
                }
            }
        }
        // Reached only after a null lookup; getResourceName turns the id into its
        // package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
