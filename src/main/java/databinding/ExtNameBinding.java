/*
 * Binds a LinearLayout root holding two text views, looked up by ViewIds.text_ext_name and
 * ViewIds.text_describe. The one-argument inflate delegates with no parent and no attach, while
 * the other inflates and may attach. Both pass the tree to bind, which throws naming the first id
 * it cannot find.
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

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Binds LayoutIds.one_page_ext_name: a LinearLayout root and the views the screen reads.
 */
public final class ExtNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView textExtName;

  @NonNull
  public final AppCompatTextView textDescribe;

  private ExtNameBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView textExtName, @NonNull AppCompatTextView textDescribe) {
    this.rootView = rootView;
    this.textExtName = textExtName;
    this.textDescribe = textDescribe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is not left to the inflater. It is done by the separate addView call, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.one_page_ext_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtNameBinding bind(@NonNull View rootView) {
    int id;
    // The text_ext_name lookup runs first, so if it fails, text_describe is never searched and the
    // message names only text_ext_name.
    missingId: {
      id = ViewIds.text_ext_name;
      AppCompatTextView textExtName = ViewBindings.findChildViewById(rootView, id);
      if (textExtName == null) {
        break missingId;
      }

      id = ViewIds.text_describe;
      AppCompatTextView textDescribe = ViewBindings.findChildViewById(rootView, id);
      if (textDescribe == null) {
        break missingId;
      }

      return new ExtNameBinding((LinearLayout) rootView, textExtName, textDescribe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
