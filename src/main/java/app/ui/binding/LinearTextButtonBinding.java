/*
 * Binds an existing LinearLayout tree to its message text and action button; there is no inflate
 * method, so the caller supplies a view it already inflated. The root is stored twice, as rootView
 * and rootLayout, both the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

/**
 *  主容器：线型
 *    文本
 *    按钮
 */
public final class LinearTextButtonBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds the same LinearLayout as rootView; bind passes the root in both positions.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final AppCompatTextView messageText;

    @NonNull
    public final AppCompatButton actionButton;

    private LinearTextButtonBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout,
            @NonNull AppCompatTextView messageText, @NonNull AppCompatButton actionButton) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.messageText = messageText;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LinearTextButtonBinding bind(@NonNull View root) {
        // The cast runs before any lookup, so a root that is not a LinearLayout throws
        // ClassCastException before any missing-view check.
        LinearLayout rootLayout = (LinearLayout) root;

        int id;

        // id is set before each search, so a missing actionButton after messageText resolves
        // yields a message naming actionButton.
        missingId: {
            id = ViewIds.messageText;
            AppCompatTextView messageText = ViewBindings.findChildViewById(root, id);
            if (messageText == null) break missingId;

            id = ViewIds.actionButton;
            AppCompatButton actionButton = ViewBindings.findChildViewById(root, id);
            if (actionButton == null) break missingId;

            return new LinearTextButtonBinding((LinearLayout) root, rootLayout, messageText, actionButton);
        }
        // Reached only when a required view is missing
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
