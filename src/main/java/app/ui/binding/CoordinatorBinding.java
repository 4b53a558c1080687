/*
 * Wraps an inflated coordinator layout and holds typed references to its guidelines, image, text
 * views, frames, toolbar, and the binding of an included header. Callers either use inflate, which
 * inflates LayoutIds.coordinator and passes the result to bind, or call bind directly on a view
 * inflated elsewhere. bind looks up each ID in a fixed order and stops at the first one it cannot
 * find. It then throws a NullPointerException naming that ID, so a binding is only built once
 * every looked-up view has been found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class CoordinatorBinding implements ViewBinding
{
    /**
     * The layout's own top-level view, typed as CoordinatorLayout because bind casts the root it
     * receives to that class. It is kept private and exposed through getRoot.
     */
    private final CoordinatorLayout root;
    public final Guideline endGuideline, startGuideline;
    public final AppCompatImageView image;
    public final AppCompatTextView text1, text10, text11, text2, text3, text4, text5, text6, text7, text8, text9;
    public final FrameLayout frame, frame1, frame2;
    /**
     * Unlike the other fields, this holds a binding object, not a view. It is built by
     * IncludedBinding.bind from the view found under ViewIds.headerInclude.
     */
    public final IncludedBinding headerBinding;
    public final MaterialToolbar toolbar;

    /**
     * The parameters follow the lookup order in bind, not the field declaration order. mainTitle,
     * mainSubtitle, mainFooter, infoTitle and infoSubtitle become text1 to text5. trayTitle1 and
     * trayTitle2 become text6 and text7, trayParent1 and trayParent2 become frame1 and frame2, and
     * trayTitle3 to trayTitle6 become text8 to text11. Reordering arguments here or in bind
     * silently swaps which view a field points to.
     */
    private CoordinatorBinding(CoordinatorLayout root, Guideline startGuideline, Guideline endGuideline,
            AppCompatImageView image, IncludedBinding headerBinding, FrameLayout frame, AppCompatTextView text1,
            AppCompatTextView text2, AppCompatTextView text3, AppCompatTextView text4, AppCompatTextView text5,
            MaterialToolbar toolbar, AppCompatTextView text6, AppCompatTextView text7, FrameLayout frame1, FrameLayout frame2,
            AppCompatTextView text8, AppCompatTextView text9, AppCompatTextView text10, AppCompatTextView text11)
    {
        this.root = root;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.image = image;
        this.headerBinding = headerBinding;
        this.frame = frame;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.toolbar = toolbar;
        this.text6 = text6;
        this.text7 = text7;
        this.frame1 = frame1;
        this.frame2 = frame2;
        this.text8 = text8;
        this.text9 = text9;
        this.text10 = text10;
        this.text11 = text11;
    }

    /**
     * The return type narrows ViewBinding's View to CoordinatorLayout, so callers get the concrete
     * root without casting.
     */
    @Override
    public CoordinatorLayout getRoot()
    {
        return root;
    }

    /**
     * With no parent, the inflater has no parent type from which to build layout params for the
     * root. The root gets its layout params only when some container later adds it.
     */
    public static CoordinatorBinding inflate(LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    public static CoordinatorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
    {
        // Passing the parent with attachToRoot false lets the inflater build LayoutParams matching
        // the parent's type. It still returns the layout's own root rather than the parent, which
        // is the view bind must receive.
        final View root = inflater.inflate(LayoutIds.coordinator, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Each lookup runs only after the previous one succeeded. One missing view ends the chain, and
     * execution falls through every closing brace to the throw at the end.
     */
    public static CoordinatorBinding bind(View root)
    {
        // viewIdentifier is overwritten just before each lookup. When a lookup fails, it still
        // holds the ID that failed, and the final exception reports that ID.
        int viewIdentifier = ViewIds.startGuideline;
        // ViewBindings.findChildViewById searches the root's children and their descendants, not
        // the root view itself.
        final Guideline startGuideline = ViewBindings.findChildViewById(root, viewIdentifier);
        if (startGuideline != null)
        {
            viewIdentifier = ViewIds.endGuideline;
            final Guideline endGuideline = ViewBindings.findChildViewById(root, viewIdentifier);
            if (endGuideline != null)
            {
                viewIdentifier = ViewIds.mainImage;
                final AppCompatImageView mainImage = ViewBindings.findChildViewById(root, viewIdentifier);
                if (mainImage != null)
                {
                    viewIdentifier = ViewIds.headerInclude;
                    // The included header is looked up as a plain View, because its concrete type
                    // is left to IncludedBinding.
                    final View headerView = ViewBindings.findChildViewById(root, viewIdentifier);
                    if (headerView != null)
                    {
                        // IncludedBinding.bind runs before the container lookup, so anything it
                        // throws surfaces ahead of a missing container or any later view.
                        final IncludedBinding header = IncludedBinding.bind(headerView);
                        viewIdentifier = ViewIds.container;
                        final FrameLayout container = ViewBindings.findChildViewById(root, viewIdentifier);
                        if (container != null)
                        {
                            viewIdentifier = ViewIds.mainTitle;
                            final AppCompatTextView mainTitle = ViewBindings.findChildViewById(root, viewIdentifier);
                            if (mainTitle != null)
                            {
                                viewIdentifier = ViewIds.mainSubtitle;
                                final AppCompatTextView mainSubtitle = ViewBindings.findChildViewById(root, viewIdentifier);
                                if (mainSubtitle != null)
                                {
                                    viewIdentifier = ViewIds.mainFooter;
                                    final AppCompatTextView mainFooter = ViewBindings.findChildViewById(root, viewIdentifier);
                                    if (mainFooter != null)
                                    {
                                        viewIdentifier = ViewIds.infoTitle;
                                        final AppCompatTextView infoTitle = ViewBindings.findChildViewById(root, viewIdentifier);
                                        if (infoTitle != null)
                                        {
                                            viewIdentifier = ViewIds.infoSubtitle;
                                            final AppCompatTextView infoSubtitle = ViewBindings.findChildViewById(root, viewIdentifier);
                                            if (infoSubtitle != null) {
                                                viewIdentifier = ViewIds.toolbar;
                                                // The toolbar is typed here as MaterialToolbar,
                                                // whereas ScrollToolbarBinding reads the same
                                                // ViewIds.toolbar ID as an androidx Toolbar.
                                                final MaterialToolbar toolbar = ViewBindings.findChildViewById(root, viewIdentifier);
                                                if (toolbar != null)
                                                {
                                                    viewIdentifier = ViewIds.trayTitle1;
                                                    final AppCompatTextView trayTitle1 = ViewBindings.findChildViewById(root, viewIdentifier);
                                                    if (trayTitle1 != null)
                                                    {
                                                        viewIdentifier = ViewIds.trayTitle2;
                                                        final AppCompatTextView trayTitle2 = ViewBindings.findChildViewById(root, viewIdentifier);
                                                        if (trayTitle2 != null)
                                                        {
                                                            viewIdentifier = ViewIds.trayParent1;
                                                            final FrameLayout trayParent1 = ViewBindings.findChildViewById(root, viewIdentifier);
                                                            if (trayParent1 != null)
                                                            {
                                                                viewIdentifier = ViewIds.trayParent2;
                                                                final FrameLayout trayParent2 = ViewBindings.findChildViewById(root, viewIdentifier);
                                                                if (trayParent2 != null)
                                                                {
                                                                    viewIdentifier = ViewIds.trayTitle3;
                                                                    final AppCompatTextView trayTitle3 = ViewBindings.findChildViewById(root, viewIdentifier);
                                                                    if (trayTitle3 != null)
                                                                    {
                                                                        viewIdentifier = ViewIds.trayTitle4;
                                                                        final AppCompatTextView trayTitle4 = ViewBindings.findChildViewById(root, viewIdentifier);
                                                                        if (trayTitle4 != null)
                                                                        {
                                                                            viewIdentifier = ViewIds.trayTitle5;
                                                                            final AppCompatTextView trayTitle5 = ViewBindings.findChildViewById(root, viewIdentifier);
                                                                            if (trayTitle5 != null)
                                                                            {
                                                                                viewIdentifier = ViewIds.trayTitle6;
                                                                                final AppCompatTextView trayTitle6 = ViewBindings.findChildViewById(root, viewIdentifier);
                                                                                // This is the only successful exit. The cast to
                                                                                // CoordinatorLayout throws ClassCastException if
                                                                                // bind was given a root of another type.
                                                                                if (trayTitle6 != null)
                                                                                    return new CoordinatorBinding((CoordinatorLayout) root, startGuideline, endGuideline,
                                                                                            mainImage, header, container, mainTitle, mainSubtitle, mainFooter,
                                                                                            infoTitle, infoSubtitle, toolbar, trayTitle1, trayTitle2, trayParent1,
                                                                                            trayParent2, trayTitle3, trayTitle4, trayTitle5, trayTitle6);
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
                        }
                    }
                }
            }
        }
        // Example: if every view up to trayTitle2 is found but trayParent1 is not, viewIdentifier
        // equals ViewIds.trayParent1. The message then ends with that ID's full resource name in
        // the package:type/entry form returned by getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(viewIdentifier)));
    }
}
