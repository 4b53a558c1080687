/*
 * Holds the broker review layout's views: a LinearLayout root, a tab row, and an included layout
 * that gets its own binding. inflate inflates the layout and hands the root to bind. bind checks
 * the two children in order and throws on the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.ui.binding.IncludedBinding;

/**
 * The broker review screen: the tabs over the refreshable list of brokers.
 */
public final class ActivityBrokerReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludedBinding layoutSmart;

  @NonNull
  public final TabLayout tabLayout;

  private ActivityBrokerReviewBinding(@NonNull LinearLayout rootView,
      @NonNull IncludedBinding layoutSmart, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.layoutSmart = layoutSmart;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrokerReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrokerReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is attached below when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.activityBrokerReview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrokerReviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.tabLayout;
      // The tabs are looked up before the included layout, so when both are missing the message
      // names the tab id.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.layoutSmart;
      View layoutSmartView = ViewBindings.findChildViewById(rootView, id);
      if (layoutSmartView == null) {
        break missingId;
      }
      // The included layout is found as a plain View by its include id, then passed to
      // IncludedBinding.bind, whose result is stored as layoutSmart.
      IncludedBinding layoutSmart = IncludedBinding.bind(layoutSmartView);

      return new ActivityBrokerReviewBinding((LinearLayout) rootView, layoutSmart, tabLayout);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its resource
    // name for the message, and Resources throws NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
