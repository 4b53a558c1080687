/*
 * Holds typed references to the three text views of one inflated process_item row, so callers can
 * use them without repeated lookups. The inflate overloads build the view tree from
 * LayoutIds.process_item and hand it to bind. bind finds each required child by id and builds the
 * immutable binding. If the layout lacks any of the three ids, bind throws instead of returning a
 * partial binding.
 */
package app.ui.binding;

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
 * Binds one approval step: who, when and the remark.
 */
public final class ProcessItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView remake;

  @NonNull
  public final AppCompatTextView time;

  private ProcessItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView name,
      @NonNull AppCompatTextView remake, @NonNull AppCompatTextView time) {
    this.rootView = rootView;
    this.name = name;
    this.remake = remake;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProcessItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProcessItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; it is added afterwards by hand. Passing parent still
    // lets the inflater build layout params from it. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(LayoutIds.process_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProcessItemBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so breaking out of the block lets the exception name the first
    // view that was not found. Lookups run name, then time, then remake.
    missingId: {
      id = ViewIds.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = ViewIds.time;
      AppCompatTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = ViewIds.remake;
      AppCompatTextView remake = ViewBindings.findChildViewById(rootView, id);
      if (remake == null) {
        break missingId;
      }

      return new ProcessItemBinding((LinearLayout) rootView, name, remake, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
