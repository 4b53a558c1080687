/*
 * Gives typed access to a replaceReport row under a ConstraintLayout root: four text views, two
 * image views and one RecyclerView. The inflate overloads inflate the layout and hand it to bind.
 * bind looks up all eight children in a fixed order and throws on the first one missing, naming
 * it. Callers read the single-letter fields after bind returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * A replace-report row: detail rows, the two visit QR codes with labels and buttons,
     and the upload action.
 */
public final class ItemReplaceReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The ids behind the fields are as follows. c comes from reportFile, d from openShareUrl, e from
   * openPartyACodeShareUrl and f from replaceDetailList. g comes from replaceFyqQrText, h from
   * replacePartyAQrText, i from shareQrCode and j from sharePartyAQrCode.
   */
  @NonNull
  public final AppCompatTextView c;

  @NonNull
  public final AppCompatImageView d;

  @NonNull
  public final AppCompatImageView e;

  @NonNull
  public final RecyclerView f;

  @NonNull
  public final AppCompatTextView g;

  @NonNull
  public final AppCompatTextView h;

  @NonNull
  public final AppCompatTextView i;

  @NonNull
  public final AppCompatTextView j;

  private ItemReplaceReportBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView c,
      @NonNull AppCompatImageView d, @NonNull AppCompatImageView e, @NonNull RecyclerView f,
      @NonNull AppCompatTextView g, @NonNull AppCompatTextView h, @NonNull AppCompatTextView i,
      @NonNull AppCompatTextView j) {
    this.rootView = rootView;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReplaceReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attach false the parent only contributes layout params. attachToParent true adds the root
   * afterwards and therefore requires a non-null parent.
   */
  @NonNull
  public static ItemReplaceReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.replaceReport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReplaceReportBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so after a break it names the first missing view. For
    // example, if openPartyACodeShareUrl is absent, replaceDetailList and later ids are never
    // searched.
    missingId: {
      id = ViewIds.reportFile;
      AppCompatTextView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = ViewIds.openShareUrl;
      AppCompatImageView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = ViewIds.openPartyACodeShareUrl;
      AppCompatImageView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = ViewIds.replaceDetailList;
      RecyclerView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = ViewIds.replaceFyqQrText;
      AppCompatTextView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = ViewIds.replacePartyAQrText;
      AppCompatTextView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = ViewIds.shareQrCode;
      AppCompatTextView i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = ViewIds.sharePartyAQrCode;
      AppCompatTextView j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      // The constructor receives the fields in letter order, which here matches the lookup order.
      // The cast requires a ConstraintLayout root.
      return new ItemReplaceReportBinding((ConstraintLayout) rootView, c, d, e, f, g, h, i, j);
    }
    // getResourceName turns the id left by the break into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
