/*
 * Binds a ConstraintLayout detail row made of a Group, an image, ten text views and two plain
 * views. inflate inflates LayoutIds.itemDetail and hands the root to bind. bind resolves each ID
 * in order and throws a NullPointerException naming the first one missing. The constructor also
 * fills three alias fields that point at the same group, image and text8 objects.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ItemDetailBinding implements ViewBinding
{
    private final ConstraintLayout root;
    public final Group group;
    public final AppCompatImageView image;
    public final AppCompatTextView text1, text10, text2, text3, text4, text5, text6, text7, text8, text9;
    /**
     * These two are typed as plain View, so any view class placed under these IDs in the layout
     * satisfies the lookup.
     */
    public final View firstView, secondView;
    /** The contract dynamics row reads group, image and text8 under these names. */
    public final Group groupView;
    public final AppCompatImageView imageOverrule;
    public final AppCompatTextView textLastAuditRemark;

    /**
     * The parameters take text1 to text10 in ascending order, matching the detailText lookups in
     * bind, with primaryText feeding text1.
     */
    private ItemDetailBinding(ConstraintLayout root, Group group, AppCompatImageView image, AppCompatTextView text1,
            AppCompatTextView text2, AppCompatTextView text3, AppCompatTextView text4, AppCompatTextView text5,
            AppCompatTextView text6, AppCompatTextView text7, AppCompatTextView text8, AppCompatTextView text9,
            AppCompatTextView text10, View firstView, View secondView)
    {
        this.root = root;
        this.group = group;
        this.image = image;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.text7 = text7;
        this.text8 = text8;
        this.text9 = text9;
        this.text10 = text10;
        this.firstView = firstView;
        this.secondView = secondView;
        // The aliases are assigned from the same arguments as group, image and text8, and every
        // field is final, so each alias always refers to the same object as its counterpart.
        this.groupView = group;
        this.imageOverrule = image;
        this.textLastAuditRemark = text8;
    }

    @Override
    public ConstraintLayout getRoot()
    {
        return root;
    }

    /**
     * Unlike most sibling bindings, there is no single-argument overload, so callers must always
     * supply a parent and the attach flag. attachToParent true with a null parent throws from
     * addView.
     */
    public static ItemDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
    {
        final View root = inflater.inflate(LayoutIds.itemDetail, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * This is a nested chain of lookups from detailGroup through detailSecondView. Each one is
     * attempted only after all earlier ones succeeded.
     */
    public static ItemDetailBinding bind(View root)
    {
        int viewIdentifier = ViewIds.detailGroup;
        final Group group = ViewBindings.findChildViewById(root, viewIdentifier);
        if (group != null)
        {
            viewIdentifier = ViewIds.detailImage;
            final AppCompatImageView image = ViewBindings.findChildViewById(root, viewIdentifier);
            if (image != null)
            {
                // text1 is looked up under ViewIds.primaryText, the same ID that
                // IncludeTextBinding reads as its text view.
                viewIdentifier = ViewIds.primaryText;
                final AppCompatTextView text1 = ViewBindings.findChildViewById(root, viewIdentifier);
                if (text1 != null)
                {
                    viewIdentifier = ViewIds.detailText2;
                    final AppCompatTextView text2 = ViewBindings.findChildViewById(root, viewIdentifier);
                    if (text2 != null)
                    {
                        viewIdentifier = ViewIds.detailText3;
                        final AppCompatTextView text3 = ViewBindings.findChildViewById(root, viewIdentifier);
                        if (text3 != null)
                        {
                            viewIdentifier = ViewIds.detailText4;
                            final AppCompatTextView text4 = ViewBindings.findChildViewById(root, viewIdentifier);
                            if (text4 != null)
                            {
                                viewIdentifier = ViewIds.detailText5;
                                final AppCompatTextView text5 = ViewBindings.findChildViewById(root, viewIdentifier);
                                if (text5 != null)
                                {
                                    viewIdentifier = ViewIds.detailText6;
                                    final AppCompatTextView text6 = ViewBindings.findChildViewById(root, viewIdentifier);
                                    if (text6 != null)
                                    {
                                        viewIdentifier = ViewIds.detailText7;
                                        final AppCompatTextView text7 = ViewBindings.findChildViewById(root, viewIdentifier);
                                        if (text7 != null)
                                        {
                                            viewIdentifier = ViewIds.detailText8;
                                            final AppCompatTextView text8 = ViewBindings.findChildViewById(root, viewIdentifier);
                                            if (text8 != null)
                                            {
                                                viewIdentifier = ViewIds.detailText9;
                                                final AppCompatTextView text9 = ViewBindings.findChildViewById(root, viewIdentifier);
                                                if (text9 != null)
                                                {
                                                    viewIdentifier = ViewIds.detailText10;
                                                    final AppCompatTextView text10 = ViewBindings.findChildViewById(root, viewIdentifier);
                                                    if (text10 != null)
                                                    {
                                                        viewIdentifier = ViewIds.detailFirstView;
                                                        // The local variable is named first rather than
                                                        // firstView, but it is passed to the constructor in
                                                        // the firstView position.
                                                        final View first = ViewBindings.findChildViewById(root, viewIdentifier);
                                                        if (first != null)
                                                        {
                                                            viewIdentifier = ViewIds.detailSecondView;
                                                            final View second = ViewBindings.findChildViewById(root, viewIdentifier);
                                                            // This is the only return path. A root that is not a
                                                            // ConstraintLayout fails the cast with
                                                            // ClassCastException.
                                                            if (second != null)
                                                                return new ItemDetailBinding((ConstraintLayout) root, group, image, text1, text2, text3, text4, text5, text6, text7, text8, text9, text10, first, second);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if text1 through text7 are found but detailText8 is missing, viewIdentifier
        // holds ViewIds.detailText8 and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(viewIdentifier)));
    }
}
