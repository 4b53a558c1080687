/*
 * Binds a CoordinatorLayout screen made of an AppBarLayout, three nested section bindings, a
 * TabLayout, a Toolbar, a title AppCompatTextView and a ViewPager2. inflate expands the tab_pager
 * layout and hands the root to bind. bind resolves ids in a fixed order; each of header_section,
 * filter_section and summary_section is found as a plain View and passed straight to its own
 * binding's bind, so those nested checks run in the middle of this one. A missing id at this level
 * aborts with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class TabPagerBinding implements ViewBinding {
  private final CoordinatorLayout root;

  public final AppBarLayout appBar;

  /**
   * Nested bindings are stored in place of the section views themselves.
   */
  public final CardItemBinding3 headerSection;

  public final FilterSectionBinding filterSection;

  public final SummarySectionBinding summarySection;

  public final TabLayout tabs;

  public final Toolbar toolbar;

  public final AppCompatTextView titleText;

  public final ViewPager2 pager;

  private TabPagerBinding(CoordinatorLayout root, AppBarLayout appBar,
      CardItemBinding3 headerSection, FilterSectionBinding filterSection,
      SummarySectionBinding summarySection, TabLayout tabs, Toolbar toolbar,
      AppCompatTextView titleText, ViewPager2 pager) {
    this.root = root;
    this.appBar = appBar;
    this.headerSection = headerSection;
    this.filterSection = filterSection;
    this.summarySection = summarySection;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.pager = pager;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  public static TabPagerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TabPagerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so that the layout's own root, not the parent, is returned and
    // bound.
    View root = inflater.inflate(LayoutIds.tab_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TabPagerBinding bind(View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = ViewIds.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.header_section;
      // Located as View since only the nested binding built from it is kept.
      View headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }
      // Runs before filter_section is even looked up, so an error inside the header section
      // surfaces ahead of any missing filter or summary section; exceptions from the nested bind
      // propagate unchanged.
      CardItemBinding3 binding_headerSection = CardItemBinding3.bind(headerSection);

      id = ViewIds.filter_section;
      View filterSection = ViewBindings.findChildViewById(rootView, id);
      if (filterSection == null) {
        break missingId;
      }
      FilterSectionBinding binding_filterSection = FilterSectionBinding.bind(filterSection);

      id = ViewIds.summary_section;
      View summarySection = ViewBindings.findChildViewById(rootView, id);
      if (summarySection == null) {
        break missingId;
      }
      SummarySectionBinding binding_summarySection = SummarySectionBinding.bind(summarySection);

      id = ViewIds.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.tab_title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The CoordinatorLayout cast is reached only after all eight lookups and the three nested
      // binds succeed.
      return new TabPagerBinding((CoordinatorLayout) rootView, appBar, binding_headerSection,
          binding_filterSection, binding_summarySection, tabs, toolbar, titleText, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
