/*
 * Binds one inflated flow-pool detail layout to 39 typed child views under a ConstraintLayout
 * root: 25 text views, five check boxes, four constraint Groups, three lists and two nested
 * ConstraintLayouts. Callers get an instance only through bind, reached directly or from either
 * inflate method. bind builds one only when every view is found, so all fields are non-null
 * afterwards. The lookup order differs from the alphabetical constructor order, and it decides
 * which id an error names when several are absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Binds the flow-pool customer detail: profile, purchase, budget, remark,
     follow and change-log sections.
 */
public final class FlowPoolDetailBinding implements ViewBinding {
  /**
   * The root is stored privately and handed out only through getRoot. bind casts the given view to
   * ConstraintLayout, so a layout with a different root type fails with ClassCastException after
   * all lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Five check boxes follow. Like every other public field here, they are final and set once by
   * the private constructor, whose only caller is bind.
   */
  @NonNull
  public final AppCompatCheckBox cbBudget;

  @NonNull
  public final AppCompatCheckBox cbFollowRecord;

  @NonNull
  public final AppCompatCheckBox cbOperate;

  @NonNull
  public final AppCompatCheckBox cbRecommend;

  @NonNull
  public final AppCompatCheckBox cbRemark;

  /**
   * constraintFollow and constraintOperate are ConstraintLayouts nested under the root. They are
   * looked up from the outer root like any other child, not from each other.
   */
  @NonNull
  public final ConstraintLayout constraintFollow;

  @NonNull
  public final ConstraintLayout constraintOperate;

  /**
   * The four Group fields are ConstraintLayout helpers. A Group's visibility setting is applied to
   * the views it references, so toggling one of these shows or hides several views at once.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final Group group1;

  @NonNull
  public final Group group2;

  @NonNull
  public final Group group3;

  /**
   * otherRecycler is checked last among the three lists, after rcyFollowRecord and rcyOperate,
   * though it is declared first here.
   */
  @NonNull
  public final RecyclerView otherRecycler;

  @NonNull
  public final RecyclerView rcyFollowRecord;

  @NonNull
  public final RecyclerView rcyOperate;

  /**
   * textMore and textMoreRecord are looked up right after tvRemark and before any check box.
   */
  @NonNull
  public final AppCompatTextView textMore;

  @NonNull
  public final AppCompatTextView textMoreRecord;

  /**
   * The 23 tv fields are all AppCompatTextView. Their lookup in bind runs from tvCustName to
   * tvRemark and is not alphabetical like these declarations.
   */
  @NonNull
  public final AppCompatTextView tvAge;

  @NonNull
  public final AppCompatTextView tvBuyCert;

  @NonNull
  public final AppCompatTextView tvBuyCertLocation;

  @NonNull
  public final AppCompatTextView tvBuyPurpose;

  @NonNull
  public final AppCompatTextView tvChannel;

  @NonNull
  public final AppCompatTextView tvCustGender;

  @NonNull
  public final AppCompatTextView tvCustGrade;

  @NonNull
  public final AppCompatTextView tvCustName;

  @NonNull
  public final AppCompatTextView tvExpectedArea;

  @NonNull
  public final AppCompatTextView tvIntentArea;

  @NonNull
  public final AppCompatTextView tvIntentDeveloper;

  @NonNull
  public final AppCompatTextView tvIntentProject;

  @NonNull
  public final AppCompatTextView tvIntentPurchase;

  @NonNull
  public final AppCompatTextView tvIntentUnitType;

  @NonNull
  public final AppCompatTextView tvLiveRegin;

  @NonNull
  public final AppCompatTextView tvPaymentMethod;

  @NonNull
  public final AppCompatTextView tvPhone1;

  @NonNull
  public final AppCompatTextView tvPhone2;

  @NonNull
  public final AppCompatTextView tvPriceRange;

  @NonNull
  public final AppCompatTextView tvPropertyType;

  @NonNull
  public final AppCompatTextView tvRemark;

  @NonNull
  public final AppCompatTextView tvWechat;

  @NonNull
  public final AppCompatTextView tvWorkRegin;

  /**
   * Takes one argument per field, in alphabetical order rather than lookup order. Because the
   * parameters share a few types, swapping two neighbours of the same type still compiles, so the
   * call in bind must keep matching this order.
   */
  private FlowPoolDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbBudget, @NonNull AppCompatCheckBox cbFollowRecord,
      @NonNull AppCompatCheckBox cbOperate, @NonNull AppCompatCheckBox cbRecommend,
      @NonNull AppCompatCheckBox cbRemark, @NonNull ConstraintLayout constraintFollow,
      @NonNull ConstraintLayout constraintOperate, @NonNull Group group, @NonNull Group group1,
      @NonNull Group group2, @NonNull Group group3, @NonNull RecyclerView otherRecycler,
      @NonNull RecyclerView rcyFollowRecord, @NonNull RecyclerView rcyOperate,
      @NonNull AppCompatTextView textMore, @NonNull AppCompatTextView textMoreRecord,
      @NonNull AppCompatTextView tvAge, @NonNull AppCompatTextView tvBuyCert,
      @NonNull AppCompatTextView tvBuyCertLocation, @NonNull AppCompatTextView tvBuyPurpose,
      @NonNull AppCompatTextView tvChannel, @NonNull AppCompatTextView tvCustGender,
      @NonNull AppCompatTextView tvCustGrade, @NonNull AppCompatTextView tvCustName,
      @NonNull AppCompatTextView tvExpectedArea, @NonNull AppCompatTextView tvIntentArea,
      @NonNull AppCompatTextView tvIntentDeveloper, @NonNull AppCompatTextView tvIntentProject,
      @NonNull AppCompatTextView tvIntentPurchase, @NonNull AppCompatTextView tvIntentUnitType,
      @NonNull AppCompatTextView tvLiveRegin, @NonNull AppCompatTextView tvPaymentMethod,
      @NonNull AppCompatTextView tvPhone1, @NonNull AppCompatTextView tvPhone2,
      @NonNull AppCompatTextView tvPriceRange, @NonNull AppCompatTextView tvPropertyType,
      @NonNull AppCompatTextView tvRemark, @NonNull AppCompatTextView tvWechat,
      @NonNull AppCompatTextView tvWorkRegin) {
    this.rootView = rootView;
    this.cbBudget = cbBudget;
    this.cbFollowRecord = cbFollowRecord;
    this.cbOperate = cbOperate;
    this.cbRecommend = cbRecommend;
    this.cbRemark = cbRemark;
    this.constraintFollow = constraintFollow;
    this.constraintOperate = constraintOperate;
    this.group = group;
    this.group1 = group1;
    this.group2 = group2;
    this.group3 = group3;
    this.otherRecycler = otherRecycler;
    this.rcyFollowRecord = rcyFollowRecord;
    this.rcyOperate = rcyOperate;
    this.textMore = textMore;
    this.textMoreRecord = textMoreRecord;
    this.tvAge = tvAge;
    this.tvBuyCert = tvBuyCert;
    this.tvBuyCertLocation = tvBuyCertLocation;
    this.tvBuyPurpose = tvBuyPurpose;
    this.tvChannel = tvChannel;
    this.tvCustGender = tvCustGender;
    this.tvCustGrade = tvCustGrade;
    this.tvCustName = tvCustName;
    this.tvExpectedArea = tvExpectedArea;
    this.tvIntentArea = tvIntentArea;
    this.tvIntentDeveloper = tvIntentDeveloper;
    this.tvIntentProject = tvIntentProject;
    this.tvIntentPurchase = tvIntentPurchase;
    this.tvIntentUnitType = tvIntentUnitType;
    this.tvLiveRegin = tvLiveRegin;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvPhone1 = tvPhone1;
    this.tvPhone2 = tvPhone2;
    this.tvPriceRange = tvPriceRange;
    this.tvPropertyType = tvPropertyType;
    this.tvRemark = tvRemark;
    this.tvWechat = tvWechat;
    this.tvWorkRegin = tvWorkRegin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlowPoolDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlowPoolDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation. Attaching is done by
    // addView just after, and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.flow_pool_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent id, so with 39 lookups only one missing
   * view is reported per failure. Fixing a layout with several gaps can take several runs.
   */
  @NonNull
  public static FlowPoolDetailBinding bind(@NonNull View rootView) {
    int id;
    // break missingId jumps straight to the code after this block. The label and the later String
    // variable share a name but live in separate namespaces, so they do not clash.
    missingId: {
      // id is reassigned before each search, so on a break it still holds the id that failed. For
      // example, if tvPhone1 is absent, the checks stop there and getResourceName is given
      // ViewIds.tvPhone1.
      id = ViewIds.tvCustName;
      AppCompatTextView tvCustName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustName == null) {
        break missingId;
      }

      id = ViewIds.tvCustGender;
      AppCompatTextView tvCustGender = ViewBindings.findChildViewById(rootView, id);
      if (tvCustGender == null) {
        break missingId;
      }

      id = ViewIds.tvPhone1;
      AppCompatTextView tvPhone1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone1 == null) {
        break missingId;
      }

      // tvPhone2 is required just as tvPhone1 is. A layout that shows only one phone number must
      // still contain both views, for example hidden, or binding fails.
      id = ViewIds.tvPhone2;
      AppCompatTextView tvPhone2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone2 == null) {
        break missingId;
      }

      id = ViewIds.tvAge;
      AppCompatTextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = ViewIds.tvWechat;
      AppCompatTextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      id = ViewIds.tvChannel;
      AppCompatTextView tvChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvChannel == null) {
        break missingId;
      }

      // If tvBuyCert and tvLiveRegin were both absent, the message would name tvBuyCert, since it
      // is checked two steps earlier.
      id = ViewIds.tvBuyCert;
      AppCompatTextView tvBuyCert = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyCert == null) {
        break missingId;
      }

      id = ViewIds.tvBuyCertLocation;
      AppCompatTextView tvBuyCertLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyCertLocation == null) {
        break missingId;
      }

      id = ViewIds.tvLiveRegin;
      AppCompatTextView tvLiveRegin = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveRegin == null) {
        break missingId;
      }

      id = ViewIds.tvWorkRegin;
      AppCompatTextView tvWorkRegin = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkRegin == null) {
        break missingId;
      }

      id = ViewIds.tvIntentArea;
      AppCompatTextView tvIntentArea = ViewBindings.findChildViewById(rootView, id);
      if (tvIntentArea == null) {
        break missingId;
      }

      id = ViewIds.tvIntentProject;
      AppCompatTextView tvIntentProject = ViewBindings.findChildViewById(rootView, id);
      if (tvIntentProject == null) {
        break missingId;
      }

      id = ViewIds.tvBuyPurpose;
      AppCompatTextView tvBuyPurpose = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyPurpose == null) {
        break missingId;
      }

      id = ViewIds.tvExpectedArea;
      AppCompatTextView tvExpectedArea = ViewBindings.findChildViewById(rootView, id);
      if (tvExpectedArea == null) {
        break missingId;
      }

      id = ViewIds.tvPriceRange;
      AppCompatTextView tvPriceRange = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceRange == null) {
        break missingId;
      }

      id = ViewIds.tvPropertyType;
      AppCompatTextView tvPropertyType = ViewBindings.findChildViewById(rootView, id);
      if (tvPropertyType == null) {
        break missingId;
      }

      id = ViewIds.tvIntentDeveloper;
      AppCompatTextView tvIntentDeveloper = ViewBindings.findChildViewById(rootView, id);
      if (tvIntentDeveloper == null) {
        break missingId;
      }

      id = ViewIds.tvIntentUnitType;
      AppCompatTextView tvIntentUnitType = ViewBindings.findChildViewById(rootView, id);
      if (tvIntentUnitType == null) {
        break missingId;
      }

      id = ViewIds.tvIntentPurchase;
      AppCompatTextView tvIntentPurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvIntentPurchase == null) {
        break missingId;
      }

      id = ViewIds.tvPaymentMethod;
      AppCompatTextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      // tvCustGrade is looked up near the end of the text fields, though it sits beside
      // tvCustGender and tvCustName in the declarations. Its position here matters only for which
      // id an error reports.
      id = ViewIds.tvCustGrade;
      AppCompatTextView tvCustGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvCustGrade == null) {
        break missingId;
      }

      id = ViewIds.tvRemark;
      AppCompatTextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      // The last two text views are searched for before the check boxes, so a layout missing both
      // textMoreRecord and cbBudget reports textMoreRecord.
      id = ViewIds.textMore;
      AppCompatTextView textMore = ViewBindings.findChildViewById(rootView, id);
      if (textMore == null) {
        break missingId;
      }

      id = ViewIds.textMoreRecord;
      AppCompatTextView textMoreRecord = ViewBindings.findChildViewById(rootView, id);
      if (textMoreRecord == null) {
        break missingId;
      }

      // Check boxes are found through the same generic lookup, and the assignment type
      // AppCompatCheckBox sets the expected class. A view of another class under this id fails
      // with ClassCastException rather than the missing-view error.
      id = ViewIds.cbBudget;
      AppCompatCheckBox cbBudget = ViewBindings.findChildViewById(rootView, id);
      if (cbBudget == null) {
        break missingId;
      }

      id = ViewIds.cbFollowRecord;
      AppCompatCheckBox cbFollowRecord = ViewBindings.findChildViewById(rootView, id);
      if (cbFollowRecord == null) {
        break missingId;
      }

      id = ViewIds.cbOperate;
      AppCompatCheckBox cbOperate = ViewBindings.findChildViewById(rootView, id);
      if (cbOperate == null) {
        break missingId;
      }

      id = ViewIds.cbRecommend;
      AppCompatCheckBox cbRecommend = ViewBindings.findChildViewById(rootView, id);
      if (cbRecommend == null) {
        break missingId;
      }

      id = ViewIds.cbRemark;
      AppCompatCheckBox cbRemark = ViewBindings.findChildViewById(rootView, id);
      if (cbRemark == null) {
        break missingId;
      }

      // Groups are found by id like ordinary views. A Group sits in the view tree as a helper, so
      // it must be declared in the layout with its own id to pass this check.
      id = ViewIds.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = ViewIds.group1;
      Group group1 = ViewBindings.findChildViewById(rootView, id);
      if (group1 == null) {
        break missingId;
      }

      id = ViewIds.group2;
      Group group2 = ViewBindings.findChildViewById(rootView, id);
      if (group2 == null) {
        break missingId;
      }

      id = ViewIds.group3;
      Group group3 = ViewBindings.findChildViewById(rootView, id);
      if (group3 == null) {
        break missingId;
      }

      // The lists are looked up in the order rcyFollowRecord, rcyOperate, otherRecycler. The
      // search moves on to the nested sections only when all three are present.
      id = ViewIds.rcyFollowRecord;
      RecyclerView rcyFollowRecord = ViewBindings.findChildViewById(rootView, id);
      if (rcyFollowRecord == null) {
        break missingId;
      }

      id = ViewIds.rcyOperate;
      RecyclerView rcyOperate = ViewBindings.findChildViewById(rootView, id);
      if (rcyOperate == null) {
        break missingId;
      }

      id = ViewIds.otherRecycler;
      RecyclerView otherRecycler = ViewBindings.findChildViewById(rootView, id);
      if (otherRecycler == null) {
        break missingId;
      }

      // The two nested ConstraintLayouts come last, so a missing constraintOperate is reported
      // only once all 38 earlier lookups have succeeded.
      id = ViewIds.constraintFollow;
      ConstraintLayout constraintFollow = ViewBindings.findChildViewById(rootView, id);
      if (constraintFollow == null) {
        break missingId;
      }

      id = ViewIds.constraintOperate;
      ConstraintLayout constraintOperate = ViewBindings.findChildViewById(rootView, id);
      if (constraintOperate == null) {
        break missingId;
      }

      // Reached only when all 39 lookups found a view. The arguments are reordered here to match
      // the constructor's alphabetical order.
      return new FlowPoolDetailBinding((ConstraintLayout) rootView, cbBudget, cbFollowRecord,
          cbOperate, cbRecommend, cbRemark, constraintFollow, constraintOperate, group, group1,
          group2, group3, otherRecycler, rcyFollowRecord, rcyOperate, textMore, textMoreRecord,
          tvAge, tvBuyCert, tvBuyCertLocation, tvBuyPurpose, tvChannel, tvCustGender, tvCustGrade,
          tvCustName, tvExpectedArea, tvIntentArea, tvIntentDeveloper, tvIntentProject,
          tvIntentPurchase, tvIntentUnitType, tvLiveRegin, tvPaymentMethod, tvPhone1, tvPhone2,
          tvPriceRange, tvPropertyType, tvRemark, tvWechat, tvWorkRegin);
    }
    // getResourceName turns the failed numeric id into its resource name, in package:type/entry
    // form, for the message. It would itself throw Resources.NotFoundException if the id were not
    // a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
