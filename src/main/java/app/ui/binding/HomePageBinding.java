/*
 * Binds the fifteen required children of a CoordinatorLayout-rooted home screen to typed fields: a
 * ViewPager2 with its page indicator, an AdapterViewFlipper, a card, four images, two
 * RecyclerViews, three text views, a toolbar and a plain view. inflate builds the tree from the
 * layout resource and delegates to bind, and callers holding a tree can call bind themselves. bind
 * checks the children one after another in declaration order and either constructs the binding
 * with all of them or throws, naming the first id it failed to find. getRoot hands back the
 * CoordinatorLayout for placing in a window or parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.jalratix.fangyouquan.main.widget.CirclePageIndicator;
import com.google.android.material.card.MaterialCardView;

import res.R;

public final class HomePageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final AdapterViewFlipper flipper;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatImageView imageFirst;

  @NonNull
  public final AppCompatImageView imageSecond;

  @NonNull
  public final AppCompatImageView imageThird;

  @NonNull
  public final AppCompatImageView imageFourth;

  @NonNull
  public final RecyclerView topList;

  @NonNull
  public final RecyclerView bottomList;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatTextView secondText;

  /**
   * Typed as a plain View, so the layout may use any view class for this child; callers get only
   * View methods without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final CirclePageIndicator pageIndicator;

  private HomePageBinding(@NonNull CoordinatorLayout root, @NonNull ViewPager2 pager,
      @NonNull AdapterViewFlipper flipper, @NonNull MaterialCardView cardView,
      @NonNull AppCompatImageView imageFirst, @NonNull AppCompatImageView imageSecond,
      @NonNull AppCompatImageView imageThird, @NonNull AppCompatImageView imageFourth,
      @NonNull RecyclerView topList, @NonNull RecyclerView bottomList,
      @NonNull AppCompatTextView titleText, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView firstText, @NonNull AppCompatTextView secondText,
      @NonNull View divider, @NonNull CirclePageIndicator pageIndicator) {
    this.root = root;
    this.pager = pager;
    this.flipper = flipper;
    this.cardView = cardView;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.imageFourth = imageFourth;
    this.topList = topList;
    this.bottomList = bottomList;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.firstText = firstText;
    this.secondText = secondText;
    this.divider = divider;
    this.pageIndicator = pageIndicator;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only takes layout params from parent; the add below
    // runs only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.W2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePageBinding bind(@NonNull View rootView) {
    int id;
    // Every step sets id before its lookup, so on a break id holds the first missing view, and the
    // views after it are not checked.
    missingId: {
      // The pager is found first; if it is absent the error names this id and none of the fourteen
      // later lookups run.
      id = R.id.D;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.F;
      AdapterViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      id = R.id.V2;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.g6;
      AppCompatImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.E7;
      AppCompatImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.g9;
      AppCompatImageView imageThird = ViewBindings.findChildViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }

      id = R.id.y9;
      AppCompatImageView imageFourth = ViewBindings.findChildViewById(rootView, id);
      if (imageFourth == null) {
        break missingId;
      }

      id = R.id.qd;
      RecyclerView topList = ViewBindings.findChildViewById(rootView, id);
      if (topList == null) {
        break missingId;
      }

      // R.id.ud is also used by DropMenuListBinding; each binding searches only under its own
      // root, so sharing the id across layouts does not mix their views up.
      id = R.id.ud;
      RecyclerView bottomList = ViewBindings.findChildViewById(rootView, id);
      if (bottomList == null) {
        break missingId;
      }

      id = R.id.qg;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The toolbar id is shared with the other screen bindings for the same reason, with each
      // lookup confined to this root.
      id = R.id.qm;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.Pp;
      AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.Yq;
      AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.Bu;
      // Any view type under this id satisfies the lookup because the target type is View.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.jv;
      // The indicator is the last required child; passing this check means every one of the
      // fifteen lookups succeeded.
      CirclePageIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout or this cast throws ClassCastException after all
      // lookups have already passed.
      return new HomePageBinding((CoordinatorLayout) rootView, pager, flipper, cardView, imageFirst,
          imageSecond, imageThird, imageFourth, topList, bottomList, titleText, toolbar, firstText,
          secondText, divider, pageIndicator);
    }
    // The id left over from the failed step is turned into its resource name so the message points
    // at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
