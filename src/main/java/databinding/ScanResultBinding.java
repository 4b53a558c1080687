/*
 * Binds a LinearLayout root whose one required child, found by the listContent id, is an included
 * layout with its own binding. bind finds that child, hands it to IncludedBinding.bind and stores
 * the result, or throws naming listContent when the child is absent.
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

import app.res.LayoutIds;
import app.res.ViewIds;
import app.ui.binding.IncludedBinding;

/**
 * The scan result screen: a toolbar over the refreshable list of the scanned referral's reports.
 */
public final class ScanResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludedBinding listContent;

  private ScanResultBinding(@NonNull LinearLayout rootView, @NonNull IncludedBinding listContent) {
    this.rootView = rootView;
    this.listContent = listContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind sees the new root alone; attachToParent true adds it to
    // parent afterwards, which must then be non-null.
    View root = inflater.inflate(LayoutIds.scanResult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.listContent;
      View listContentView = ViewBindings.findChildViewById(rootView, id);
      if (listContentView == null) {
        break missingId;
      }
      // Only the included root is found here; its inner views are resolved by
      // IncludedBinding.bind, not by this class.
      IncludedBinding listContent = IncludedBinding.bind(listContentView);

      return new ScanResultBinding((LinearLayout) rootView, listContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
