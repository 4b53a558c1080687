/*
 * Wraps a layout whose root is itself a FragmentContainerView, so root and container are the same
 * object and no child lookup is needed. The single-argument inflate builds a detached tree, while
 * the three-argument form can attach it to a parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;

public final class FragmentContainerBinding implements ViewBinding {
    @Override
    @NonNull
    public FragmentContainerView getRoot() {
        return root;
    }

    @NonNull
    private final FragmentContainerView root;

    @NonNull
    public final FragmentContainerView container;

    private FragmentContainerBinding(@NonNull FragmentContainerView root,
            @NonNull FragmentContainerView container) {
        this.root = root;
        this.container = container;
    }

    @NonNull
    public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, since parent.addView is then called; the
     * one-argument overload avoids this by passing null and false.
     */
    @NonNull
    public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.fragment_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContainerBinding bind(@NonNull View rootView) {
        // An explicit null check takes the place of the child lookups used by the other bindings.
        // The cast that follows throws ClassCastException for any root type other than
        // FragmentContainerView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new FragmentContainerBinding((FragmentContainerView) rootView,
                (FragmentContainerView) rootView);
    }
}
