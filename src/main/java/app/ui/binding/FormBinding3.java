/*
 * Binds a form layout rooted in a ConstraintLayout to typed references: two chip groups, five text
 * inputs, one recycler list and twenty-six text labels. Callers either pass an already inflated
 * view to bind, or call inflate, which inflates the layout resource, optionally adds it to a
 * parent and then hands it to bind. bind looks each child up by id in a fixed order. It either
 * builds the binding with all thirty-four views or throws, naming the first id it could not find.
 * The object holds only final references, so it reflects the view tree found at bind time and
 * never looks views up again.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private, so the non-null promise on
 * every field rests on the checks made in bind.
 */
public final class FormBinding3 implements ViewBinding {

  /**
   * Kept private and exposed through getRoot; it is the very view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * Each public field is assigned once in the constructor from a lookup that bind has already
   * checked for null, so callers can use the fields without null checks.
   */
  @NonNull
  public final ChipGroup categoryGroup;

  @NonNull
  public final ChipGroup tagGroup;

  @NonNull
  public final AppCompatEditText nameInput;

  @NonNull
  public final AppCompatEditText phoneInput;

  @NonNull
  public final AppCompatEditText emailInput;

  @NonNull
  public final AppCompatEditText addressInput;

  @NonNull
  public final AppCompatEditText noteInput;

  @NonNull
  public final RecyclerView itemList;

  /**
   * The twenty-six labels are bound from ids formLabel1 through formLabel26 in numeric order, and
   * a layout lacking any one of them makes bind throw.
   */
  @NonNull
  public final AppCompatTextView label1;

  @NonNull
  public final AppCompatTextView label2;

  @NonNull
  public final AppCompatTextView label3;

  @NonNull
  public final AppCompatTextView label4;

  @NonNull
  public final AppCompatTextView label5;

  @NonNull
  public final AppCompatTextView label6;

  @NonNull
  public final AppCompatTextView label7;

  @NonNull
  public final AppCompatTextView label8;

  @NonNull
  public final AppCompatTextView label9;

  @NonNull
  public final AppCompatTextView label10;

  @NonNull
  public final AppCompatTextView label11;

  @NonNull
  public final AppCompatTextView label12;

  @NonNull
  public final AppCompatTextView label13;

  @NonNull
  public final AppCompatTextView label14;

  @NonNull
  public final AppCompatTextView label15;

  @NonNull
  public final AppCompatTextView label16;

  @NonNull
  public final AppCompatTextView label17;

  @NonNull
  public final AppCompatTextView label18;

  @NonNull
  public final AppCompatTextView label19;

  @NonNull
  public final AppCompatTextView label20;

  @NonNull
  public final AppCompatTextView label21;

  @NonNull
  public final AppCompatTextView label22;

  @NonNull
  public final AppCompatTextView label23;

  @NonNull
  public final AppCompatTextView label24;

  @NonNull
  public final AppCompatTextView label25;

  @NonNull
  public final AppCompatTextView label26;

  /**
   * Stores the views exactly as bind found them and checks nothing itself. Parameter order matches
   * the argument order of the single call in bind, so reordering here must be mirrored there, or
   * views of the same type would land in the wrong fields without any error.
   */
  private FormBinding3(@NonNull ConstraintLayout root, @NonNull ChipGroup categoryGroup,
      @NonNull ChipGroup tagGroup, @NonNull AppCompatEditText nameInput,
      @NonNull AppCompatEditText phoneInput, @NonNull AppCompatEditText emailInput,
      @NonNull AppCompatEditText addressInput, @NonNull AppCompatEditText noteInput,
      @NonNull RecyclerView itemList, @NonNull AppCompatTextView label1,
      @NonNull AppCompatTextView label2, @NonNull AppCompatTextView label3,
      @NonNull AppCompatTextView label4, @NonNull AppCompatTextView label5,
      @NonNull AppCompatTextView label6, @NonNull AppCompatTextView label7,
      @NonNull AppCompatTextView label8, @NonNull AppCompatTextView label9,
      @NonNull AppCompatTextView label10, @NonNull AppCompatTextView label11,
      @NonNull AppCompatTextView label12, @NonNull AppCompatTextView label13,
      @NonNull AppCompatTextView label14, @NonNull AppCompatTextView label15,
      @NonNull AppCompatTextView label16, @NonNull AppCompatTextView label17,
      @NonNull AppCompatTextView label18, @NonNull AppCompatTextView label19,
      @NonNull AppCompatTextView label20, @NonNull AppCompatTextView label21,
      @NonNull AppCompatTextView label22, @NonNull AppCompatTextView label23,
      @NonNull AppCompatTextView label24, @NonNull AppCompatTextView label25,
      @NonNull AppCompatTextView label26) {
    this.root = root;
    this.categoryGroup = categoryGroup;
    this.tagGroup = tagGroup;
    this.nameInput = nameInput;
    this.phoneInput = phoneInput;
    this.emailInput = emailInput;
    this.addressInput = addressInput;
    this.noteInput = noteInput;
    this.itemList = itemList;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.label7 = label7;
    this.label8 = label8;
    this.label9 = label9;
    this.label10 = label10;
    this.label11 = label11;
    this.label12 = label12;
    this.label13 = label13;
    this.label14 = label14;
    this.label15 = label15;
    this.label16 = label16;
    this.label17 = label17;
    this.label18 = label18;
    this.label19 = label19;
    this.label20 = label20;
    this.label21 = label21;
    this.label22 = label22;
    this.label23 = label23;
    this.label24 = label24;
    this.label25 = label25;
    this.label26 = label26;
  }

  /**
   * Overrides the ViewBinding method with the narrower ConstraintLayout return type, so callers
   * get the layout type without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Each found view is held in a local scoped to the labelled block. Only when all thirty-four
   * lookups succeed does control reach the constructor call. Any failure skips the remaining
   * lookups and goes to the error path below the block.
   */
  @NonNull
  public static FormBinding3 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = ViewIds.formCategoryGroup;
      // ViewBindings.findChildViewById returns null rather than throwing when no descendant has
      // this id, which the null check turns into a break. The declared type of the local fixes the
      // expected class, so a view with this id but another class fails here with
      // ClassCastException, not with the missing-view error.
      ChipGroup categoryGroup = ViewBindings.findChildViewById(rootView, id);
      if (categoryGroup == null) {
        break missingId;
      }

      id = ViewIds.formTagGroup;
      ChipGroup tagGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagGroup == null) {
        break missingId;
      }

      id = ViewIds.formNameInput;
      AppCompatEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = ViewIds.formPhoneInput;
      AppCompatEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = ViewIds.formEmailInput;
      AppCompatEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = ViewIds.formAddressInput;
      AppCompatEditText addressInput = ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      id = ViewIds.formNoteInput;
      AppCompatEditText noteInput = ViewBindings.findChildViewById(rootView, id);
      if (noteInput == null) {
        break missingId;
      }

      id = ViewIds.formItemList;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      // Example: if the layout has labels 1 and 2 but no formLabel3, the eight lookups above and
      // the first two label lookups succeed. Then id becomes ViewIds.formLabel3, the lookup
      // returns null and the block is left. The method throws naming that id, and labels 4 to 26
      // are never searched.
      id = ViewIds.formLabel1;
      AppCompatTextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = ViewIds.formLabel2;
      AppCompatTextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = ViewIds.formLabel3;
      AppCompatTextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = ViewIds.formLabel4;
      AppCompatTextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = ViewIds.formLabel5;
      AppCompatTextView label5 = ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      id = ViewIds.formLabel6;
      AppCompatTextView label6 = ViewBindings.findChildViewById(rootView, id);
      if (label6 == null) {
        break missingId;
      }

      id = ViewIds.formLabel7;
      AppCompatTextView label7 = ViewBindings.findChildViewById(rootView, id);
      if (label7 == null) {
        break missingId;
      }

      id = ViewIds.formLabel8;
      AppCompatTextView label8 = ViewBindings.findChildViewById(rootView, id);
      if (label8 == null) {
        break missingId;
      }

      id = ViewIds.formLabel9;
      AppCompatTextView label9 = ViewBindings.findChildViewById(rootView, id);
      if (label9 == null) {
        break missingId;
      }

      id = ViewIds.formLabel10;
      AppCompatTextView label10 = ViewBindings.findChildViewById(rootView, id);
      if (label10 == null) {
        break missingId;
      }

      id = ViewIds.formLabel11;
      AppCompatTextView label11 = ViewBindings.findChildViewById(rootView, id);
      if (label11 == null) {
        break missingId;
      }

      id = ViewIds.formLabel12;
      AppCompatTextView label12 = ViewBindings.findChildViewById(rootView, id);
      if (label12 == null) {
        break missingId;
      }

      id = ViewIds.formLabel13;
      AppCompatTextView label13 = ViewBindings.findChildViewById(rootView, id);
      if (label13 == null) {
        break missingId;
      }

      id = ViewIds.formLabel14;
      AppCompatTextView label14 = ViewBindings.findChildViewById(rootView, id);
      if (label14 == null) {
        break missingId;
      }

      id = ViewIds.formLabel15;
      AppCompatTextView label15 = ViewBindings.findChildViewById(rootView, id);
      if (label15 == null) {
        break missingId;
      }

      id = ViewIds.formLabel16;
      AppCompatTextView label16 = ViewBindings.findChildViewById(rootView, id);
      if (label16 == null) {
        break missingId;
      }

      id = ViewIds.formLabel17;
      AppCompatTextView label17 = ViewBindings.findChildViewById(rootView, id);
      if (label17 == null) {
        break missingId;
      }

      id = ViewIds.formLabel18;
      AppCompatTextView label18 = ViewBindings.findChildViewById(rootView, id);
      if (label18 == null) {
        break missingId;
      }

      id = ViewIds.formLabel19;
      AppCompatTextView label19 = ViewBindings.findChildViewById(rootView, id);
      if (label19 == null) {
        break missingId;
      }

      id = ViewIds.formLabel20;
      AppCompatTextView label20 = ViewBindings.findChildViewById(rootView, id);
      if (label20 == null) {
        break missingId;
      }

      id = ViewIds.formLabel21;
      AppCompatTextView label21 = ViewBindings.findChildViewById(rootView, id);
      if (label21 == null) {
        break missingId;
      }

      id = ViewIds.formLabel22;
      AppCompatTextView label22 = ViewBindings.findChildViewById(rootView, id);
      if (label22 == null) {
        break missingId;
      }

      id = ViewIds.formLabel23;
      AppCompatTextView label23 = ViewBindings.findChildViewById(rootView, id);
      if (label23 == null) {
        break missingId;
      }

      id = ViewIds.formLabel24;
      AppCompatTextView label24 = ViewBindings.findChildViewById(rootView, id);
      if (label24 == null) {
        break missingId;
      }

      id = ViewIds.formLabel25;
      AppCompatTextView label25 = ViewBindings.findChildViewById(rootView, id);
      if (label25 == null) {
        break missingId;
      }

      // Last lookup; once it passes, every argument handed to the constructor is known to be
      // non-null.
      id = ViewIds.formLabel26;
      AppCompatTextView label26 = ViewBindings.findChildViewById(rootView, id);
      if (label26 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. A root of another type that still
      // contains all these ids throws ClassCastException here, after every lookup has passed.
      return new FormBinding3((ConstraintLayout) rootView, categoryGroup, tagGroup, nameInput,
          phoneInput, emailInput, addressInput, noteInput, itemList, label1, label2, label3, label4,
          label5, label6, label7, label8, label9, label10, label11, label12, label13, label14,
          label15, label16, label17, label18, label19, label20, label21, label22, label23, label24,
          label25, label26);
    }
    // Reached only through a break, so id is the first missing id in lookup order. getResourceName
    // turns the integer into the resource's full name for the message, which needs the id to exist
    // in the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning a partial binding makes a layout whose ids do not match this
    // class fail at bind, naming the view, rather than later on a null field. Only one missing
    // view is reported per call, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates the form layout, attaches it only if asked, then binds it. Parent may be null only
   * when attachToParent is false.
   */
  @NonNull
  public static FormBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false as the attach flag makes the inflater return the layout root itself, not the
    // parent, which is the view bind must receive. The parent, when given, still supplies layout
    // parameters for the root.
    View root = inflater.inflate(LayoutIds.form, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException. When the
    // flag is false, the root stays detached and the caller must add getRoot to a container
    // itself.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after attaching finds the same views as before, because the lookups search downward
    // from root and do not involve the parent.
    return bind(root);
  }
}
