/*
 * Binds activity_station_manage using the app's R class: a TabLayout, two check boxes, and an
 * included layout wrapped by IncludedBinding. bind finds the four children in order, wraps the
 * include view through IncludedBinding.bind and builds the binding. The inflate overloads reach
 * bind the same way. includeList and reportList are two names for the one nested binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.jalratix.fangyouquan.R;

/**
 * Binds activity_station_manage: the sort tab bar, two check boxes and the included refresh list,
 * which is read as includeList and as reportList.
 */
public final class StationManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatCheckBox cbLook;

  @NonNull
  public final AppCompatCheckBox cbClient;

  @NonNull
  public final IncludedBinding includeList;

  /**
   * The constructor assigns this the same object as includeList, so both fields reach the same
   * views and no second included layout lies behind it.
   */
  @NonNull
  public final IncludedBinding reportList;

  private StationManageBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull AppCompatCheckBox cbLook, @NonNull AppCompatCheckBox cbClient,
      @NonNull IncludedBinding includeList) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.cbLook = cbLook;
    this.cbClient = cbClient;
    this.includeList = includeList;
    this.reportList = includeList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StationManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StationManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Like the other bindings, this inflates unattached and adds to parent by hand. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_station_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StationManageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.cbLook;
      AppCompatCheckBox cbLook = ViewBindings.findChildViewById(rootView, id);
      if (cbLook == null) {
        break missingId;
      }
      id = R.id.cbClient;
      AppCompatCheckBox cbClient = ViewBindings.findChildViewById(rootView, id);
      if (cbClient == null) {
        break missingId;
      }
      // The include is found as a plain View by its own id and only then handed to
      // IncludedBinding.bind. A missing include is therefore reported here as R.id.includeList.
      id = R.id.includeList;
      View includeList = ViewBindings.findChildViewById(rootView, id);
      if (includeList == null) {
        break missingId;
      }
      return new StationManageBinding((LinearLayout) rootView, tabLayout, cbLook, cbClient,
          IncludedBinding.bind(includeList));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
