/*
 * Gives typed access to the eight views of an item_pm_reinstated row under its LinearLayout root.
 * The inflate overloads inflate the layout and pass the root to bind. bind looks the views up in a
 * fixed order: the four texts, then the constraint Group, then the three images. It throws on the
 * first absent one, naming it. Once bind returns, callers use the public fields, which are all
 * non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * A left employee's row in personnel management: name, mobile, company,
     the reinstate action and up to three photos.
 */
public final class ItemPmReinstatedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView empName;

  /**
   * A ConstraintLayout Group is a helper view. Changing its visibility applies to every view it
   * references in the layout, so toggling it shows or hides those together.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final AppCompatImageView img1;

  @NonNull
  public final AppCompatImageView img2;

  @NonNull
  public final AppCompatImageView img3;

  @NonNull
  public final AppCompatTextView mobile;

  @NonNull
  public final AppCompatTextView tvCompany;

  @NonNull
  public final AppCompatTextView tvQuit;

  private ItemPmReinstatedBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView empName,
      @NonNull Group group, @NonNull AppCompatImageView img1, @NonNull AppCompatImageView img2,
      @NonNull AppCompatImageView img3, @NonNull AppCompatTextView mobile,
      @NonNull AppCompatTextView tvCompany, @NonNull AppCompatTextView tvQuit) {
    this.rootView = rootView;
    this.empName = empName;
    this.group = group;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.mobile = mobile;
    this.tvCompany = tvCompany;
    this.tvQuit = tvQuit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPmReinstatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach false lets the parent supply layout params. Adding the root afterwards
   * only when asked means a null parent is allowed only with attachToParent false.
   */
  @NonNull
  public static ItemPmReinstatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_pm_reinstated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPmReinstatedBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break reports the first missing view. For example, if
    // mobile is absent, id is ViewIds.mobile when control leaves the block, and tvCompany onward
    // are never searched.
    missingId: {
      id = ViewIds.empName;
      AppCompatTextView empName = ViewBindings.findChildViewById(rootView, id);
      if (empName == null) {
        break missingId;
      }

      id = ViewIds.mobile;
      AppCompatTextView mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = ViewIds.tvCompany;
      AppCompatTextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = ViewIds.tvQuit;
      AppCompatTextView tvQuit = ViewBindings.findChildViewById(rootView, id);
      if (tvQuit == null) {
        break missingId;
      }

      // The Group is checked after the four texts, so a row lacking both a text and the group
      // reports the text.
      id = ViewIds.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = ViewIds.img1;
      AppCompatImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = ViewIds.img2;
      AppCompatImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = ViewIds.img3;
      AppCompatImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, not the lookup order. Several share a type, so
      // swapping two would still compile and bind the wrong views.
      return new ItemPmReinstatedBinding((LinearLayout) rootView, empName, group, img1, img2, img3,
          mobile, tvCompany, tvQuit);
    }
    // getResourceName renders the id left by the break as its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
