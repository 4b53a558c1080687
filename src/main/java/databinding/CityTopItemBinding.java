/*
 * Inflates the city list header layout, or wraps a tree that already exists, and keeps typed
 * references to three text views and a chip group. Both inflate methods end in bind, which looks
 * up the four views in a fixed order and builds the binding only when every lookup succeeds. The
 * first missing view aborts with NullPointerException naming its id. Fields are final and are set
 * once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * The top of the city list: the located city (with relocate) and the often visited cities.
 */
public final class CityTopItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A Material ChipGroup; bind only finds it and does not add chips to it.
   */
  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final AppCompatTextView textLocationCity;

  @NonNull
  public final AppCompatTextView textReposition;

  @NonNull
  public final AppCompatTextView textTitle;

  private CityTopItemBinding(@NonNull LinearLayout rootView, @NonNull ChipGroup chipGroup,
      @NonNull AppCompatTextView textLocationCity, @NonNull AppCompatTextView textReposition,
      @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.textLocationCity = textLocationCity;
    this.textReposition = textReposition;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CityTopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CityTopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is cityTopItem. The inflater gets parent only for layout params, and
    // attachToParent true requires a non-null parent for the addView below.
    View root = inflater.inflate(LayoutIds.cityTopItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityTopItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a null result breaks out with id naming the missing
    // view; for example, if textTitle is absent, the third lookup breaks out with id =
    // ViewIds.textTitle.
    missingId: {
      // textReposition is looked up first, ahead of the constructor's first view argument,
      // chipGroup, so it is reported first when several views are missing.
      id = ViewIds.textReposition;
      AppCompatTextView textReposition = ViewBindings.findChildViewById(rootView, id);
      if (textReposition == null) {
        break missingId;
      }

      id = ViewIds.textLocationCity;
      AppCompatTextView textLocationCity = ViewBindings.findChildViewById(rootView, id);
      if (textLocationCity == null) {
        break missingId;
      }

      id = ViewIds.textTitle;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = ViewIds.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      // Arguments follow constructor order, not lookup order. The cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new CityTopItemBinding((LinearLayout) rootView, chipGroup, textLocationCity,
          textReposition, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
