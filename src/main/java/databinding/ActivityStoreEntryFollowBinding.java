/*
 * Gives the store visit follow screen typed access to its views, either by inflating the layout or
 * by binding a tree that already exists. Both inflate methods end in bind, which looks up ten
 * required views in a fixed order and only then calls the private constructor. A missing view
 * aborts with NullPointerException naming its resource, so no half-filled binding is returned. The
 * constructor takes its arguments in a different order from the lookups, so each argument has to
 * be matched by name, not by position.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Binds the store visit follow form: store type, store, address, follow type,
     the follow list and save.
 */
public final class ActivityStoreEntryFollowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btSave;

  @NonNull
  public final RecyclerView rvFollow;

  @NonNull
  public final AppCompatTextView textFollow;

  @NonNull
  public final AppCompatTextView textFollowFollowStoreName;

  @NonNull
  public final AppCompatTextView textFollowStore;

  @NonNull
  public final AppCompatTextView textFollowType;

  @NonNull
  public final AppCompatTextView textStoreAddress;

  @NonNull
  public final AppCompatTextView textStoreAddressValue;

  @NonNull
  public final AppCompatTextView textStoreType;

  @NonNull
  public final AppCompatTextView textStoreTypeValue;

  /**
   * Eight parameters share the type AppCompatTextView, so passing two of them in swapped positions
   * still compiles; keep this list aligned with the field assignments below and with the call at
   * the end of bind.
   */
  private ActivityStoreEntryFollowBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btSave, @NonNull RecyclerView rvFollow,
      @NonNull AppCompatTextView textFollow, @NonNull AppCompatTextView textFollowFollowStoreName,
      @NonNull AppCompatTextView textFollowStore, @NonNull AppCompatTextView textFollowType,
      @NonNull AppCompatTextView textStoreAddress, @NonNull AppCompatTextView textStoreAddressValue,
      @NonNull AppCompatTextView textStoreType, @NonNull AppCompatTextView textStoreTypeValue) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.rvFollow = rvFollow;
    this.textFollow = textFollow;
    this.textFollowFollowStoreName = textFollowFollowStoreName;
    this.textFollowStore = textFollowStore;
    this.textFollowType = textFollowType;
    this.textStoreAddress = textStoreAddress;
    this.textStoreAddressValue = textStoreAddressValue;
    this.textStoreType = textStoreType;
    this.textStoreTypeValue = textStoreTypeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreEntryFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreEntryFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root by hand only when asked; attachToParent true
    // needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.activity_store_entry_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreEntryFollowBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so a null lookup that breaks out of this block leaves it
    // naming the missing view. For example, if textStoreAddressValue is absent, the sixth lookup
    // breaks out with id set to ViewIds.textStoreAddressValue, and the message names that
    // resource.
    missingId: {
      id = ViewIds.textFollow;
      AppCompatTextView textFollow = ViewBindings.findChildViewById(rootView, id);
      if (textFollow == null) {
        break missingId;
      }

      id = ViewIds.textFollowStore;
      AppCompatTextView textFollowStore = ViewBindings.findChildViewById(rootView, id);
      if (textFollowStore == null) {
        break missingId;
      }

      id = ViewIds.textFollowFollowStoreName;
      AppCompatTextView textFollowFollowStoreName = ViewBindings.findChildViewById(rootView, id);
      if (textFollowFollowStoreName == null) {
        break missingId;
      }

      id = ViewIds.textFollowType;
      AppCompatTextView textFollowType = ViewBindings.findChildViewById(rootView, id);
      if (textFollowType == null) {
        break missingId;
      }

      id = ViewIds.textStoreAddress;
      AppCompatTextView textStoreAddress = ViewBindings.findChildViewById(rootView, id);
      if (textStoreAddress == null) {
        break missingId;
      }

      id = ViewIds.textStoreAddressValue;
      AppCompatTextView textStoreAddressValue = ViewBindings.findChildViewById(rootView, id);
      if (textStoreAddressValue == null) {
        break missingId;
      }

      id = ViewIds.textStoreType;
      AppCompatTextView textStoreType = ViewBindings.findChildViewById(rootView, id);
      if (textStoreType == null) {
        break missingId;
      }

      id = ViewIds.textStoreTypeValue;
      AppCompatTextView textStoreTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (textStoreTypeValue == null) {
        break missingId;
      }

      // The list and the save button are looked up after the eight text views, so when several
      // views are missing, the one reported is the first in this lookup order, not in field order.
      id = ViewIds.rvFollow;
      RecyclerView rvFollow = ViewBindings.findChildViewById(rootView, id);
      if (rvFollow == null) {
        break missingId;
      }

      id = ViewIds.btSave;
      AppCompatButton btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, which starts with btSave and rvFollow rather
      // than the lookup order above. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new ActivityStoreEntryFollowBinding((LinearLayout) rootView, btSave, rvFollow,
          textFollow, textFollowFollowStoreName, textFollowStore, textFollowType, textStoreAddress,
          textStoreAddressValue, textStoreType, textStoreTypeValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
