/*
 * Gives typed access to the nine required views of the column_list layout, whose root is a
 * ConstraintLayout. inflate builds the layout without attaching it through the inflater and then
 * calls bind. bind looks up each child by ID under the root, and the first lookup that returns
 * null ends binding with a NullPointerException that names the missing resource. The constructor
 * stores only what bind found, so every public field is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalratix.fangyouquan.main.widget.ColumnLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ColumnListBinding implements ViewBinding {
  /**
   * The inflated root; the frames, the column layout, the list and the texts are all found among
   * its descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout firstFrameLayout;

  /**
   * A custom layout type; bind only finds and casts it, so a view with this ID of another class
   * fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ColumnLayout columnLayout;

  @NonNull
  public final FrameLayout secondFrameLayout;

  @NonNull
  public final FrameLayout thirdFrameLayout;

  @NonNull
  public final FrameLayout fourthFrameLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView thirdTextView;

  @NonNull
  public final AppCompatTextView firstTextView;

  @NonNull
  public final AppCompatTextView secondTextView;

  private ColumnListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout firstFrameLayout, @NonNull ColumnLayout columnLayout,
      @NonNull FrameLayout secondFrameLayout, @NonNull FrameLayout thirdFrameLayout,
      @NonNull FrameLayout fourthFrameLayout, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView thirdTextView, @NonNull AppCompatTextView firstTextView,
      @NonNull AppCompatTextView secondTextView) {
    this.rootView = rootView;
    this.firstFrameLayout = firstFrameLayout;
    this.columnLayout = columnLayout;
    this.secondFrameLayout = secondFrameLayout;
    this.thirdFrameLayout = thirdFrameLayout;
    this.fourthFrameLayout = fourthFrameLayout;
    this.recyclerView = recyclerView;
    this.thirdTextView = thirdTextView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColumnListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the return value is the layout root, not the parent; attaching
    // happens afterwards with addView, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(LayoutIds.column_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColumnListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child that is missing.
    int id;
    // findChildViewById searches below the root and returns null when no descendant has the ID,
    // which sends control past the block to the error path.
    missingId: {
      id = ViewIds.column_list_first_frame;
      FrameLayout firstFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstFrameLayout == null) {
        break missingId;
      }

      id = ViewIds.column_list_second_frame;
      FrameLayout secondFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondFrameLayout == null) {
        break missingId;
      }

      id = ViewIds.column_list_third_frame;
      FrameLayout thirdFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdFrameLayout == null) {
        break missingId;
      }

      id = ViewIds.column_list_fourth_frame;
      FrameLayout fourthFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthFrameLayout == null) {
        break missingId;
      }

      id = ViewIds.column_list_first_text;
      AppCompatTextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = ViewIds.column_list_second_text;
      AppCompatTextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      // The column layout and the list are checked after the four frames and the first two texts,
      // so if a frame and the list are both missing, the frame's ID is the one reported.
      id = ViewIds.column_list_columns;
      ColumnLayout columnLayout = ViewBindings.findChildViewById(rootView, id);
      if (columnLayout == null) {
        break missingId;
      }

      id = ViewIds.column_list_recycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.column_list_third_text;
      AppCompatTextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, not the lookup order, so changing either means
      // checking both.
      return new ColumnListBinding((ConstraintLayout) rootView, firstFrameLayout, columnLayout,
          secondFrameLayout, thirdFrameLayout, fourthFrameLayout, recyclerView, thirdTextView,
          firstTextView, secondTextView);
    }
    // id still holds the value set just before the failed lookup, which is why each check assigns
    // id before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
