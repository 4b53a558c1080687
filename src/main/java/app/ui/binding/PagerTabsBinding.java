/*
 * Holds typed references to the views of a pager screen under a ConstraintLayout root: an icon, a
 * ViewPager2, three header texts, a nested detail panel, a tab layout, an action text, a footer
 * text and a bottom bar. inflate creates the layout and hands it to bind. bind checks the ten
 * children in a fixed order and runs the private constructor only when every one is found. Because
 * of that, each public field of an instance is non-null. Otherwise the first missing child's
 * resource name is reported in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class PagerTabsBinding implements ViewBinding {
    /**
     * The view bind received, cast to ConstraintLayout and returned by getRoot.
     */
    private final ConstraintLayout rootLayout;

    public final AppCompatImageView iconImage;

    public final ViewPager2 viewPager;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView captionText;

    /**
     * A ConstraintLayout that is separate from the root. The lookup only searches descendants of
     * rootView, so the root itself can never fill this field.
     */
    public final ConstraintLayout detailPanel;

    public final TabLayout tabLayout;

    public final AppCompatTextView actionText;

    public final AppCompatTextView footerText;

    public final LinearLayout bottomBar;

    private PagerTabsBinding(final ConstraintLayout rootLayout, final AppCompatImageView iconImage,
            final ViewPager2 viewPager, final AppCompatTextView titleText, final AppCompatTextView subtitleText,
            final AppCompatTextView captionText, final ConstraintLayout detailPanel, final TabLayout tabLayout,
            final AppCompatTextView actionText, final AppCompatTextView footerText, final LinearLayout bottomBar) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.viewPager = viewPager;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.detailPanel = detailPanel;
        this.tabLayout = tabLayout;
        this.actionText = actionText;
        this.footerText = footerText;
        this.bottomBar = bottomBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * Ten lookups, each run only if all earlier ones succeeded. The lookups for the icon, pager
     * and text views use pager-specific ids, while tabLayout and actionText use ids shared with
     * other bindings. For example, if the icon through tabLayout are found but actionText is
     * missing, id is ViewIds.actionText when the nesting ends, and that name goes into the
     * message.
     */
    public static PagerTabsBinding bind(final View rootView) {
        int id = ViewIds.pagerIconImage;
        final AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage != null) {
            id = ViewIds.contentPager;
            final ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager != null) {
                id = ViewIds.pagerTitleText;
                final AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = ViewIds.pagerSubtitleText;
                    final AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        id = ViewIds.pagerCaptionText;
                        final AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
                        if (captionText != null) {
                            id = ViewIds.detailPanel;
                            final ConstraintLayout detailPanel = ViewBindings.findChildViewById(rootView, id);
                            if (detailPanel != null) {
                                id = ViewIds.tabLayout;
                                final TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
                                if (tabLayout != null) {
                                    id = ViewIds.actionText;
                                    final AppCompatTextView actionText = ViewBindings.findChildViewById(rootView, id);
                                    if (actionText != null) {
                                        id = ViewIds.pagerFooterText;
                                        final AppCompatTextView footerText = ViewBindings.findChildViewById(rootView,
                                                id);
                                        if (footerText != null) {
                                            id = ViewIds.bottomBar;
                                            final LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
                                            if (bottomBar != null) {
                                                // Reached only with all ten children in hand. The
                                                // cast throws ClassCastException if the root is not
                                                // a ConstraintLayout.
                                                return new PagerTabsBinding((ConstraintLayout) rootView, iconImage,
                                                        viewPager, titleText, subtitleText, captionText,
                                                        detailPanel, tabLayout, actionText, footerText,
                                                        bottomBar);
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
        // The id left from the last lookup is turned into its package:type/entry resource name so
        // the message identifies which view was absent.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Convenience overload that passes a null parent and no attach. The inflater then has no
     * parent to build layout params for the root.
     */
    public static PagerTabsBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PagerTabsBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        // Inflates without attaching, then adds the view by hand when asked. This way bind always
        // gets the inflated root, even though inflating with attach would have returned the
        // parent. A true flag needs a non-null parent.
        final View root = inflater.inflate(LayoutIds.pagerTabs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
