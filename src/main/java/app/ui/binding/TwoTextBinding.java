/*
 * Binds a LinearLayout holding two text views, left and right. inflate creates the tree and passes
 * it to bind, which requires both views and throws naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 *  两个文本
 */
public final class TwoTextBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView leftText;

    @NonNull
    public final AppCompatTextView rightText;

    private TwoTextBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView leftText,
            @NonNull AppCompatTextView rightText) {
        this.rootView = rootView;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TwoTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean mount) {
        // Inflated detached so parent's layout parameters apply; the mount flag controls
        // attachment.
        View view = inflater.inflate(LayoutIds.twoText, parent, false);
        if (mount) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static TwoTextBinding bind(@NonNull View root) {

        int id;

        // id is reassigned before each search: if leftText is missing the error names it and
        // rightText is not searched; if only rightText is missing, its ID is named.
        missingId: {
            id = ViewIds.leftText;
            AppCompatTextView leftText = ViewBindings.findChildViewById(root, id);
            if (leftText == null) break missingId;

            id = ViewIds.rightText;
            AppCompatTextView rightText = ViewBindings.findChildViewById(root, id);
            if (rightText == null) break missingId;

            // Both views share a type, so the argument order must stay leftText then rightText to
            // match the constructor.
            return new TwoTextBinding((LinearLayout) root, leftText, rightText);
        }
        // Reached only when a required view is missing
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
