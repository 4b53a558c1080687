/*
 * Holds the certification form's views: a LinearLayout root with two image views, two text fields
 * and a commit button. bind looks the five children up one after another, and the first one not
 * found stops the search and makes bind throw naming it. A binding therefore only exists when all
 * five were found. inflate creates the layout and goes through bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Binds the certification form: the two ID photos, name, ID number and commit.
 */
public final class ActivityCertificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCommit;

  @NonNull
  public final AppCompatEditText etIdCard;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final AppCompatImageView imageIdCardA;

  @NonNull
  public final AppCompatImageView imageIdCardB;

  private ActivityCertificationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCommit, @NonNull AppCompatEditText etIdCard,
      @NonNull AppCompatEditText etName, @NonNull AppCompatImageView imageIdCardA,
      @NonNull AppCompatImageView imageIdCardB) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.etIdCard = etIdCard;
    this.etName = etName;
    this.imageIdCardA = imageIdCardA;
    this.imageIdCardB = imageIdCardB;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-made layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root params for that parent. It is
    // added only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_certification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCertificationBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup share the one throw below. For example, a layout
    // that has both images but lacks etName breaks here with id set to ViewIds.etName.
    missingId: {
      id = ViewIds.imageIdCardA;
      AppCompatImageView imageIdCardA = ViewBindings.findChildViewById(rootView, id);
      if (imageIdCardA == null) {
        break missingId;
      }

      id = ViewIds.imageIdCardB;
      AppCompatImageView imageIdCardB = ViewBindings.findChildViewById(rootView, id);
      if (imageIdCardB == null) {
        break missingId;
      }

      id = ViewIds.etName;
      AppCompatEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = ViewIds.etIdCard;
      AppCompatEditText etIdCard = ViewBindings.findChildViewById(rootView, id);
      if (etIdCard == null) {
        break missingId;
      }

      id = ViewIds.btnCommit;
      AppCompatButton btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      // The constructor takes the views in a different order from the lookups: the button comes
      // first and the images last, matched by position.
      return new ActivityCertificationBinding((LinearLayout) rootView, btnCommit, etIdCard, etName,
          imageIdCardA, imageIdCardB);
    }
    // The exception is a NullPointerException that carries the resource name in its message; no
    // null value is dereferenced here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
