/*
 * Binds layout_personal_four under a ConstraintLayout root to four views, one of them a
 * ConstraintLayout Group. inflate creates the tree and defers to bind, which checks each id and
 * fails with the name of the first one missing.
 */
package com.jalratix.fangyouquan.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Binds the personal page's last group: the contact number and log out.
 */
public final class LayoutPersonalFourBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView contactContent;

  /**
   * A Group is a ConstraintLayout helper that applies visibility to the views it references rather
   * than a container holding them, so showing or hiding groupHeader acts on those referenced
   * views.
   */
  @NonNull
  public final Group groupHeader;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatTextView textExit;

  private LayoutPersonalFourBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView contactContent, @NonNull Group groupHeader,
      @NonNull AppCompatTextView labelText, @NonNull AppCompatTextView textExit) {
    this.rootView = rootView;
    this.contactContent = contactContent;
    this.groupHeader = groupHeader;
    this.labelText = labelText;
    this.textExit = textExit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonalFourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPersonalFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so a null parent with attachToParent true throws.
    View root = inflater.inflate(LayoutIds.layout_personal_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPersonalFourBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order (labelText, contactContent, groupHeader, textExit) differs from the field
      // order, and it decides which id the failure message names when several views are missing.
      id = ViewIds.labelText;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // Field names and view ids differ here: contactContent is the view with id contact_phone,
      // and textExit below is the view with id logout. Renaming either side breaks the lookup.
      id = ViewIds.contact_phone;
      AppCompatTextView contactContent = ViewBindings.findChildViewById(rootView, id);
      if (contactContent == null) {
        break missingId;
      }

      id = ViewIds.groupHeader;
      Group groupHeader = ViewBindings.findChildViewById(rootView, id);
      if (groupHeader == null) {
        break missingId;
      }

      id = ViewIds.logout;
      AppCompatTextView textExit = ViewBindings.findChildViewById(rootView, id);
      if (textExit == null) {
        break missingId;
      }

      return new LayoutPersonalFourBinding((ConstraintLayout) rootView, contactContent, groupHeader,
          labelText, textExit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
