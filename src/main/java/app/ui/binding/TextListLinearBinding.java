/*
 * Binds the text_list_linear layout, a LinearLayout with a title and a RecyclerView. It uses the
 * same text_list_title and text_list_recycler ids as TextListBinding. inflate builds and
 * optionally attaches the tree and then calls bind. bind finds the two views in order, throws
 * naming the first one that is missing, and otherwise stores both as final fields.
 */
package app.ui.binding;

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

import app.res.LayoutIds;
import app.res.ViewIds;

public final class TextListLinearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final RecyclerView recyclerView;

  private TextListLinearBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView titleView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextListLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root comes back for bind; when attachToParent is true the view
    // is added by hand and parent must be non-null.
    View root = inflater.inflate(LayoutIds.text_list_linear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextListLinearBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the failure path can name the view that was not
    // found.
    int id;
    // Leaves the block with the id of the first view that is missing.
    missingId: {
      id = ViewIds.text_list_title;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.text_list_recycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new TextListLinearBinding((LinearLayout) rootView, titleView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
