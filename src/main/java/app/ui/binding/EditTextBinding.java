/*
 * Wraps an AppCompatEditText that is itself the layout root, so bind only checks for null, casts
 * it, and stores the same object as both root and editText.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

public final class EditTextBinding implements ViewBinding
{
    private final AppCompatEditText root;
    public final AppCompatEditText editText;

    private EditTextBinding(AppCompatEditText root, AppCompatEditText editText)
    {
        this.root = root;
        this.editText = editText;
    }

    @Override
    public AppCompatEditText getRoot()
    {
        return root;
    }

    public static EditTextBinding bind(View root)
    {
        // An explicit null check is needed here because no child lookup runs, so nothing else
        // would reject a null root.
        if (root == null) throw new NullPointerException("rootView");
        return new EditTextBinding((AppCompatEditText) root, (AppCompatEditText) root);
    }
}
