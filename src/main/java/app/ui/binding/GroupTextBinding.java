/*
 * Binds a ConstraintLayout holding three text views and one ConstraintLayout Group. inflate
 * creates it from LayoutIds.group_text, and bind resolves all four children in order before the
 * private constructor runs.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class GroupTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tvFunction;

    @NonNull
    public final AppCompatTextView tvNav;

    /**
     * Despite its name, tvRightNav holds a Group, which has no text of its own and sets the
     * visibility of the views it references. The text view is tvRightNav2.
     */
    @NonNull
    public final Group tvRightNav;

    @NonNull
    public final AppCompatTextView tvRightNav2;

    private GroupTextBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView tvFunction, @NonNull AppCompatTextView tvNav,
            @NonNull Group tvRightNav, @NonNull AppCompatTextView tvRightNav2) {
        this.rootView = rootView;
        this.tvFunction = tvFunction;
        this.tvNav = tvNav;
        this.tvRightNav = tvRightNav;
        this.tvRightNav2 = tvRightNav2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.group_text, parent, false);
        // attachToParent true needs a non-null parent, because addView is called on it before bind
        // runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupTextBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            id = ViewIds.tv_function;
            AppCompatTextView tvFunction = ViewBindings.findChildViewById(rootView, id);
            if (tvFunction == null) {
                break missingId;
            }

            id = ViewIds.tv_nav;
            AppCompatTextView tvNav = ViewBindings.findChildViewById(rootView, id);
            if (tvNav == null) {
                break missingId;
            }

            id = ViewIds.tv_right_nav;
            // The result is assigned to a Group variable. The view with id tv_right_nav must be a
            // Group, or this assignment throws ClassCastException.
            Group tvRightNav = ViewBindings.findChildViewById(rootView, id);
            if (tvRightNav == null) {
                break missingId;
            }

            id = ViewIds.tv_right_nav2;
            AppCompatTextView tvRightNav2 = ViewBindings.findChildViewById(rootView, id);
            if (tvRightNav2 == null) {
                break missingId;
            }

            // The root is cast only after all four children are found.
            return new GroupTextBinding((ConstraintLayout) rootView, tvFunction, tvNav, tvRightNav,
                    tvRightNav2);
        }
        // Example: if tv_nav is missing, tvFunction resolves, then id becomes ViewIds.tv_nav. Its
        // lookup returns null, control breaks out, and the message names tv_nav.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
