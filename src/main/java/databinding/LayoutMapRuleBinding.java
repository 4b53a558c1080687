/*
 * Binds the layout_map_rule views: a content container, several text views, a HorizontalTagLayout
 * and a RecyclerView, all under a LinearLayout root. bind looks the seven snake_case ids up one at
 * a time and keeps each in a camelCase field. Construction happens only once every lookup has
 * found a view. The first null instead ends in an exception that names that id. Both inflate
 * overloads defer to bind after inflating.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalratix.fangyouquan.main.widget.HorizontalTagLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Binds LayoutIds.layout_map_rule: a LinearLayout root and the views the screen reads.
 */
public final class LayoutMapRuleBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final AppCompatTextView textEstateName;

  @NonNull
  public final AppCompatTextView dianYong;

  @NonNull
  public final AppCompatTextView textPrice;

  /**
   * Read from ViewIds.chip_group as a HorizontalTagLayout; a view there of another class fails the
   * lookup with ClassCastException.
   */
  @NonNull
  public final HorizontalTagLayout chipGroup;

  @NonNull
  public final AppCompatTextView textCommission;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so bind is the only way to get an instance, and every argument has passed its null
   * check.
   */
  private LayoutMapRuleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutContent, @NonNull AppCompatTextView textEstateName, @NonNull AppCompatTextView dianYong, @NonNull AppCompatTextView textPrice, @NonNull HorizontalTagLayout chipGroup, @NonNull AppCompatTextView textCommission, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.textEstateName = textEstateName;
    this.dianYong = dianYong;
    this.textPrice = textPrice;
    this.chipGroup = chipGroup;
    this.textCommission = textCommission;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here in all cases, so the inflated root, not parent, is what bind
    // receives.
    View root = inflater.inflate(LayoutIds.layout_map_rule, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapRuleBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block, skipping the return and reaching the throw.
    missingId: {
      // The lookup order matches the field order, so with several views missing the error names
      // the earliest, starting at layout_content.
      id = ViewIds.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = ViewIds.text_estate_name;
      AppCompatTextView textEstateName = ViewBindings.findChildViewById(rootView, id);
      if (textEstateName == null) {
        break missingId;
      }

      id = ViewIds.dian_yong;
      AppCompatTextView dianYong = ViewBindings.findChildViewById(rootView, id);
      if (dianYong == null) {
        break missingId;
      }

      id = ViewIds.text_price;
      AppCompatTextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = ViewIds.chip_group;
      HorizontalTagLayout chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = ViewIds.text_commission;
      AppCompatTextView textCommission = ViewBindings.findChildViewById(rootView, id);
      if (textCommission == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type throws ClassCastException.
      return new LayoutMapRuleBinding((LinearLayout) rootView, layoutContent, textEstateName, dianYong, textPrice, chipGroup, textCommission, recyclerView);
    }
    // Looks up the name of the id that failed to resolve and puts it in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
