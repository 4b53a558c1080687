/*
 * Inflates or wraps a one-view chip layout whose root is itself the Chip, so the binding needs no
 * child lookups.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

import app.res.LayoutIds;

/**
 * Binds a tag chip: the Chip is the root, read as chipView.
 */
public final class ChipBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  @NonNull
  public final Chip chipView;

  private ChipBinding(@NonNull Chip rootView, @NonNull Chip chipView) {
    this.rootView = rootView;
    this.chipView = chipView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.chip_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipBinding bind(@NonNull View rootView) {
    // rootView and chipView are the same object. bind never reports a missing id; a root that is
    // not a Chip fails here with a ClassCastException instead.
    Chip chipView = (Chip) rootView;
    return new ChipBinding((Chip) rootView, chipView);
  }
}
