/*
 * Inflates or wraps the thematic house edit form: title and introduction inputs, a cover picture
 * and a share picture each in its own frame, their labels and a save button. Both inflate paths go
 * through bind, which looks up all eleven views among the root's children and builds the binding
 * only when every one is present. Otherwise it throws a NullPointerException naming the first id
 * it could not find.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Binds LayoutIds.edit_thematic_house: the thematic house form with its cover and share pictures.
 */
public final class EditThematicHouseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnSave;

  @NonNull
  public final AppCompatEditText editIntroduction;

  @NonNull
  public final AppCompatEditText editTitle;

  /**
   * The cover and share pictures each have an image view and an enclosing frame; they are bound
   * separately, so a screen can target the frame or the image.
   */
  @NonNull
  public final AppCompatImageView imageCover;

  @NonNull
  public final AppCompatImageView imageShare;

  @NonNull
  public final FrameLayout layoutCover;

  @NonNull
  public final FrameLayout layoutShare;

  @NonNull
  public final AppCompatTextView textContent;

  @NonNull
  public final AppCompatTextView textCover;

  @NonNull
  public final AppCompatTextView textShare;

  @NonNull
  public final AppCompatTextView textTitle;

  private EditThematicHouseBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnSave, @NonNull AppCompatEditText editIntroduction,
      @NonNull AppCompatEditText editTitle, @NonNull AppCompatImageView imageCover,
      @NonNull AppCompatImageView imageShare, @NonNull FrameLayout layoutCover,
      @NonNull FrameLayout layoutShare, @NonNull AppCompatTextView textContent,
      @NonNull AppCompatTextView textCover, @NonNull AppCompatTextView textShare,
      @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.editIntroduction = editIntroduction;
    this.editTitle = editTitle;
    this.imageCover = imageCover;
    this.imageShare = imageShare;
    this.layoutCover = layoutCover;
    this.layoutShare = layoutShare;
    this.textContent = textContent;
    this.textCover = textCover;
    this.textShare = textShare;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's own layout_* attributes are ignored, and the caller adds it to a
   * container itself.
   */
  @NonNull
  public static EditThematicHouseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditThematicHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the root is attached by the addView below.
    // Passing true with a null parent throws a NullPointerException there.
    View root = inflater.inflate(LayoutIds.edit_thematic_house, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditThematicHouseBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: the four labels, the save button, the two frames, the two images,
    // then the two inputs. If textCover and editTitle are both missing, the error names textCover,
    // because it is checked first.
    missingId: {
      id = ViewIds.textCover;
      AppCompatTextView textCover = ViewBindings.findChildViewById(rootView, id);
      if (textCover == null) {
        break missingId;
      }

      id = ViewIds.textShare;
      AppCompatTextView textShare = ViewBindings.findChildViewById(rootView, id);
      if (textShare == null) {
        break missingId;
      }

      id = ViewIds.textTitle;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = ViewIds.textContent;
      AppCompatTextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = ViewIds.btnSave;
      AppCompatTextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = ViewIds.layoutCover;
      FrameLayout layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = ViewIds.layoutShare;
      FrameLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = ViewIds.imageCover;
      AppCompatImageView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = ViewIds.imageShare;
      AppCompatImageView imageShare = ViewBindings.findChildViewById(rootView, id);
      if (imageShare == null) {
        break missingId;
      }

      id = ViewIds.editTitle;
      AppCompatEditText editTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTitle == null) {
        break missingId;
      }

      id = ViewIds.editIntroduction;
      AppCompatEditText editIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (editIntroduction == null) {
        break missingId;
      }

      // The constructor takes its arguments in alphabetical order, not in lookup order, so each
      // found view must be matched to its parameter by name. The root must be a LinearLayout, or
      // this cast throws a ClassCastException.
      return new EditThematicHouseBinding((LinearLayout) rootView, btnSave, editIntroduction,
          editTitle, imageCover, imageShare, layoutCover, layoutShare, textContent, textCover,
          textShare, textTitle);
    }
    // getResourceName turns the failing id into its package:type/entry name; an id with no
    // resource behind it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
