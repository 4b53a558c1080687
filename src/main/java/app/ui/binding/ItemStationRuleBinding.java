/*
 * Gives typed access to an item_station_rule row: a LinearLayout root with three text views. The
 * inflate overloads inflate the layout and hand the root to bind. bind looks up name, count and
 * exception views in that order and throws on the first missing one, naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * An estate rule of the station list: its name (opens the estate),
     its report count and the MingYuan exception button.
 */
public final class ItemStationRuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from stationRuleCount; exceptionButton comes from stationRuleException and nameText
   * from stationRuleName.
   */
  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final AppCompatTextView exceptionButton;

  @NonNull
  public final AppCompatTextView nameText;

  private ItemStationRuleBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView countText, @NonNull AppCompatTextView exceptionButton,
      @NonNull AppCompatTextView nameText) {
    this.rootView = rootView;
    this.countText = countText;
    this.exceptionButton = exceptionButton;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStationRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params. With attachToParent true the root is added afterwards,
   * so parent must not be null.
   */
  @NonNull
  public static ItemStationRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_station_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStationRuleBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. If stationRuleName is missing, the break leaves id there and
    // the count and exception lookups never run.
    missingId: {
      id = ViewIds.stationRuleName;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ViewIds.stationRuleCount;
      AppCompatTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = ViewIds.stationRuleException;
      AppCompatTextView exceptionButton = ViewBindings.findChildViewById(rootView, id);
      if (exceptionButton == null) {
        break missingId;
      }

      // Arguments follow constructor order (count, exception, name), the reverse of lookup order.
      // All three share a type, so a swap would compile silently.
      return new ItemStationRuleBinding((LinearLayout) rootView, countText, exceptionButton,
          nameText);
    }
    // getResourceName renders the id left by the break for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
