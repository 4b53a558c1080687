/*
 * Holds direct references to the views of the item_store layout so callers reach them without
 * repeated lookups. Instances come only from bind, which both inflate overloads end in. bind looks
 * each required id up once, then either passes every found view to the private constructor or
 * throws naming the first id it could not find. The layout root must be a LinearLayout, because
 * bind casts it to that type.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Binds LayoutIds.item_store: one signed store with its company, code, contract and state.
 */
public final class ItemStoreBinding implements ViewBinding {
  /**
   * The layout root, kept private and returned by getRoot with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout layoutStore;

  @NonNull
  public final AppCompatTextView textCopy;

  @NonNull
  public final AppCompatTextView tvAbnormal;

  @NonNull
  public final AppCompatTextView tvBlacklist;

  @NonNull
  public final AppCompatTextView tvCompany;

  @NonNull
  public final AppCompatTextView tvContractDate;

  @NonNull
  public final AppCompatTextView tvContractStatus;

  @NonNull
  public final AppCompatTextView tvDocker;

  @NonNull
  public final AppCompatTextView tvManagementInfo;

  @NonNull
  public final AppCompatTextView tvStoreName;

  /**
   * Receives only non-null views, because bind stops before construction as soon as any lookup
   * yields null.
   */
  private ItemStoreBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout layoutStore,
      @NonNull AppCompatTextView textCopy, @NonNull AppCompatTextView tvAbnormal,
      @NonNull AppCompatTextView tvBlacklist, @NonNull AppCompatTextView tvCompany,
      @NonNull AppCompatTextView tvContractDate, @NonNull AppCompatTextView tvContractStatus,
      @NonNull AppCompatTextView tvDocker, @NonNull AppCompatTextView tvManagementInfo,
      @NonNull AppCompatTextView tvStoreName) {
    this.rootView = rootView;
    this.layoutStore = layoutStore;
    this.textCopy = textCopy;
    this.tvAbnormal = tvAbnormal;
    this.tvBlacklist = tvBlacklist;
    this.tvCompany = tvCompany;
    this.tvContractDate = tvContractDate;
    this.tvContractStatus = tvContractStatus;
    this.tvDocker = tvDocker;
    this.tvManagementInfo = tvManagementInfo;
    this.tvStoreName = tvStoreName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes get no container to turn them
    // into layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout params but still
    // returns the layout's own root, which bind must cast to LinearLayout; attaching is then done
    // by hand below.
    View root = inflater.inflate(LayoutIds.item_store, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup, so after a break it still names the view that was
    // missing.
    int id;
    // Any null lookup breaks out of this labelled block; the return inside is reached only when
    // all ten views are found.
    missingId: {
      // The lookups run in this order, not field order, so when several views are absent the error
      // names the first of them here.
      id = ViewIds.layoutStore;
      // The view's type comes from the assignment target; a view with this id but of another class
      // fails with ClassCastException, not at the null check.
      ConstraintLayout layoutStore = ViewBindings.findChildViewById(rootView, id);
      if (layoutStore == null) {
        break missingId;
      }

      id = ViewIds.tvCompany;
      AppCompatTextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = ViewIds.textCopy;
      AppCompatTextView textCopy = ViewBindings.findChildViewById(rootView, id);
      if (textCopy == null) {
        break missingId;
      }

      id = ViewIds.tvStoreName;
      AppCompatTextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      id = ViewIds.tvAbnormal;
      AppCompatTextView tvAbnormal = ViewBindings.findChildViewById(rootView, id);
      if (tvAbnormal == null) {
        break missingId;
      }

      id = ViewIds.tvBlacklist;
      AppCompatTextView tvBlacklist = ViewBindings.findChildViewById(rootView, id);
      if (tvBlacklist == null) {
        break missingId;
      }

      id = ViewIds.tvContractDate;
      AppCompatTextView tvContractDate = ViewBindings.findChildViewById(rootView, id);
      if (tvContractDate == null) {
        break missingId;
      }

      id = ViewIds.tvManagementInfo;
      AppCompatTextView tvManagementInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvManagementInfo == null) {
        break missingId;
      }

      id = ViewIds.tvContractStatus;
      AppCompatTextView tvContractStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvContractStatus == null) {
        break missingId;
      }

      id = ViewIds.tvDocker;
      AppCompatTextView tvDocker = ViewBindings.findChildViewById(rootView, id);
      if (tvDocker == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, not the lookup order above.
      return new ItemStoreBinding((LinearLayout) rootView, layoutStore, textCopy, tvAbnormal,
          tvBlacklist, tvCompany, tvContractDate, tvContractStatus, tvDocker, tvManagementInfo,
          tvStoreName);
    }
    // Turns the numeric id into its resource name, of the form package:id/tvDocker, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as NullPointerException, so a layout that lacks a view shows up as
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
