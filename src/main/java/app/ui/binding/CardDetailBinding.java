/*
 * Wraps an inflated card layout whose root is a CardView and keeps final references to its
 * thirteen required child views, so callers read fields instead of searching the tree. Both
 * inflate overloads inflate the layout, attach it if asked, and hand the root to bind. bind
 * resolves every child or throws. The constructor is private, so inflate and bind are the only
 * ways to get an instance. Each field is set once, so a binding stays tied to the view tree it was
 * built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/** ViewBinding implementation for LayoutIds.g2. */
public final class CardDetailBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it typed as CardView rather than plain
   * View.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView noteText;

  @NonNull
  public final AppCompatTextView tagText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView unitText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView commit;

  @NonNull
  public final AppCompatTextView btnCancle;

  @NonNull
  public final AppCompatImageView imageClose;

  @NonNull
  public final AppCompatTextView textCope;

  @NonNull
  public final AppCompatTextView textFeedback;

  /**
   * Parameter order differs from field order and most parameters share the type AppCompatTextView,
   * so arguments passed in the wrong position still compile but wire the wrong view to a field;
   * bind is the only caller and passes them by position.
   */
  private CardDetailBinding(@NonNull CardView rootView, @NonNull AppCompatImageView image,
      @NonNull AppCompatTextView noteText, @NonNull AppCompatTextView tagText,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView unitText,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView valueText,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView commit,
      @NonNull AppCompatTextView btnCancle, @NonNull AppCompatImageView imageClose,
      @NonNull AppCompatTextView textCope, @NonNull AppCompatTextView textFeedback) {
    this.rootView = rootView;
    this.image = image;
    this.noteText = noteText;
    this.tagText = tagText;
    this.subtitleText = subtitleText;
    this.unitText = unitText;
    this.recyclerView = recyclerView;
    this.valueText = valueText;
    this.titleText = titleText;
    this.commit = commit;
    this.btnCancle = btnCancle;
    this.imageClose = imageClose;
    this.textCope = textCope;
    this.textFeedback = textFeedback;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing resolves the root's layout attributes against a
    // container until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches here; passing parent only lets it build layout params suited to
    // that container, and attaching is done by hand below. With attachToParent true, parent must
    // not be null or addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.g2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws while the root is already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static CardDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Lookups run in the order below, and only the first missing id is named. A view present under a
    // listed id but of another type throws ClassCastException instead.
    missingId: {
      id = ViewIds.p1;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.G3;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.L7;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.ud;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.wg;
      AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = ViewIds.Gg;
      AppCompatTextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = ViewIds.Jh;
      AppCompatTextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = ViewIds.gl;
      AppCompatTextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = ViewIds.commit;
      AppCompatTextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = ViewIds.btnCancle;
      AppCompatTextView btnCancle = ViewBindings.findChildViewById(rootView, id);
      if (btnCancle == null) {
        break missingId;
      }

      id = ViewIds.imageClose;
      AppCompatImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = ViewIds.textCope;
      AppCompatTextView textCope = ViewBindings.findChildViewById(rootView, id);
      if (textCope == null) {
        break missingId;
      }

      id = ViewIds.textFeedback;
      AppCompatTextView textFeedback = ViewBindings.findChildViewById(rootView, id);
      if (textFeedback == null) {
        break missingId;
      }

      // The root must be a CardView. Otherwise ClassCastException is thrown after all thirteen
      // children were found.
      return new CardDetailBinding((CardView) rootView, image, noteText, tagText, subtitleText,
          unitText, recyclerView, valueText, titleText, commit, btnCancle, imageClose, textCope,
          textFeedback);
    }
    // Reached only through a break, and each break follows its own assignment to id, so id holds
    // the child that was not found. getResourceName turns the numeric id into its
    // package:type/entry name for the message; for example, if the ViewIds.G3 lookup fails,
    // titleText was already found and the message names G3's entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
