/*
 * Binds the textList layout, a LinearLayout root with a title text and a list. inflate creates the
 * tree and passes it to bind, which finds both views by id and either returns the binding or
 * throws with the first missing id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class TextListBinding2 implements ViewBinding {
    private final LinearLayout rootView;

    public final RecyclerView itemList;

    public final AppCompatTextView titleText;

    /**
     * The parameters put titleText before itemList, the reverse of the field order.
     */
    private TextListBinding2(LinearLayout rootView, AppCompatTextView titleText,
            RecyclerView itemList) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.itemList = itemList;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The title is found under ViewIds.listTitleText and checked first. If it is absent, id keeps
     * that value and the list is never searched for.
     */
    public static TextListBinding2 bind(View rootView) {
        // On a missing view, breaks out with that view's id left in id.
        int id;
        missingId: {
            id = ViewIds.listTitleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.itemList;
            RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after both views are found.
            return new TextListBinding2((LinearLayout) rootView, titleText, itemList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static TextListBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent supplies layout params only; it must be non-null if attachToParent is true,
        // because the root is then added by hand.
        View root = inflater.inflate(LayoutIds.textList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
