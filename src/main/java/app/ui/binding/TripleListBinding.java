package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/** ViewBinding implementation for LayoutIds.x9. */
public final class TripleListBinding implements ViewBinding {
  /**
   * All three lists are non-null once built. bind() throws rather than leaving any of them unset.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final RecyclerView thirdList;

  private TripleListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView firstList,
      @NonNull RecyclerView secondList, @NonNull RecyclerView thirdList) {
    this.rootView = rootView;
    this.firstList = firstList;
    this.secondList = secondList;
    this.thirdList = thirdList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. Attaching happens below, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.x9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripleListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Only the first list missing, in the order qb, cc, Md, is named in the exception. The others
    // are not checked after it.
    missingId: {
      id = ViewIds.qb;
      RecyclerView firstList = ViewBindings.findChildViewById(rootView, id);
      if (firstList == null) {
        break missingId;
      }

      id = ViewIds.cc;
      RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = ViewIds.Md;
      RecyclerView thirdList = ViewBindings.findChildViewById(rootView, id);
      if (thirdList == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after all three lists
      // were found.
      return new TripleListBinding((FrameLayout) rootView, firstList, secondList, thirdList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
