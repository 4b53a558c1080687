/*
 * Binds the settings group of layout_personal_three: fifteen text views, two SwitchCompat toggles
 * and two plain divider Views under a LinearLayout root. Most fields are named differently from
 * their resource ids, so bind is the one place that shows which id fills which field. bind checks
 * the ids in layout order, not field order. It builds the binding only after all seventeen are
 * found, and otherwise throws naming the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Binds the personal page's settings group: share, QR code, institution code, update, help,
     speech and
 * recommendation switches, push, city, privacy, agreement, cancellation,
     cache and ICP record.
 */
public final class LayoutPersonalThreeBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A SwitchCompat read from ViewIds.speech_switch.
   */
  @NonNull
  public final SwitchCompat imageSwitch;

  /**
   * A plain View from ViewIds.line4, typed no more narrowly than View.
   */
  @NonNull
  public final View line4;

  @NonNull
  public final View line9;

  /**
   * The second SwitchCompat, read from ViewIds.switchRecommend.
   */
  @NonNull
  public final SwitchCompat switchRecommend;

  @NonNull
  public final AppCompatTextView textAgreement;

  @NonNull
  public final AppCompatTextView textCancellation;

  @NonNull
  public final AppCompatTextView textCityName;

  /**
   * Filled from ViewIds.clear_cache.
   */
  @NonNull
  public final AppCompatTextView textCleanCache;

  /**
   * Filled from ViewIds.share_app, the first id bind checks.
   */
  @NonNull
  public final AppCompatTextView textDownloadShare;

  /**
   * Filled from ViewIds.icp_record, the last id bind checks.
   */
  @NonNull
  public final AppCompatTextView textFilingNo;

  /**
   * Filled from ViewIds.hroc_code.
   */
  @NonNull
  public final AppCompatTextView textOrganCode;

  @NonNull
  public final AppCompatTextView textPrivacy;

  @NonNull
  public final AppCompatTextView textPushManage;

  /**
   * Filled from ViewIds.my_qr_code.
   */
  @NonNull
  public final AppCompatTextView textQrCode;

  @NonNull
  public final AppCompatTextView textUseHelp;

  @NonNull
  public final AppCompatTextView textVersion;

  /**
   * Filled from ViewIds.check_update; textVersion is a separate view with its own id.
   */
  @NonNull
  public final AppCompatTextView textVersionUpdate;

  /**
   * Parameters come in field order, which differs from the lookup order in bind.
   */
  private LayoutPersonalThreeBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat imageSwitch, @NonNull View line4, @NonNull View line9,
      @NonNull SwitchCompat switchRecommend, @NonNull AppCompatTextView textAgreement,
      @NonNull AppCompatTextView textCancellation, @NonNull AppCompatTextView textCityName,
      @NonNull AppCompatTextView textCleanCache, @NonNull AppCompatTextView textDownloadShare,
      @NonNull AppCompatTextView textFilingNo, @NonNull AppCompatTextView textOrganCode,
      @NonNull AppCompatTextView textPrivacy, @NonNull AppCompatTextView textPushManage,
      @NonNull AppCompatTextView textQrCode, @NonNull AppCompatTextView textUseHelp,
      @NonNull AppCompatTextView textVersion, @NonNull AppCompatTextView textVersionUpdate) {
    this.rootView = rootView;
    this.imageSwitch = imageSwitch;
    this.line4 = line4;
    this.line9 = line9;
    this.switchRecommend = switchRecommend;
    this.textAgreement = textAgreement;
    this.textCancellation = textCancellation;
    this.textCityName = textCityName;
    this.textCleanCache = textCleanCache;
    this.textDownloadShare = textDownloadShare;
    this.textFilingNo = textFilingNo;
    this.textOrganCode = textOrganCode;
    this.textPrivacy = textPrivacy;
    this.textPushManage = textPushManage;
    this.textQrCode = textQrCode;
    this.textUseHelp = textUseHelp;
    this.textVersion = textVersion;
    this.textVersionUpdate = textVersionUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonalThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPersonalThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not parent, reaches bind.
    View root = inflater.inflate(LayoutIds.layout_personal_three, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPersonalThreeBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup for the error message after a break.
    int id;
    // Seventeen lookups each break out on null; only when all succeed is the return below reached.
    missingId: {
      // Checked first, so if share_app and later views are all absent the error names share_app.
      id = ViewIds.share_app;
      AppCompatTextView textDownloadShare = ViewBindings.findChildViewById(rootView, id);
      if (textDownloadShare == null) {
        break missingId;
      }

      id = ViewIds.my_qr_code;
      AppCompatTextView textQrCode = ViewBindings.findChildViewById(rootView, id);
      if (textQrCode == null) {
        break missingId;
      }

      id = ViewIds.hroc_code;
      AppCompatTextView textOrganCode = ViewBindings.findChildViewById(rootView, id);
      if (textOrganCode == null) {
        break missingId;
      }

      id = ViewIds.line9;
      View line9 = ViewBindings.findChildViewById(rootView, id);
      if (line9 == null) {
        break missingId;
      }

      id = ViewIds.check_update;
      AppCompatTextView textVersionUpdate = ViewBindings.findChildViewById(rootView, id);
      if (textVersionUpdate == null) {
        break missingId;
      }

      id = ViewIds.textVersion;
      AppCompatTextView textVersion = ViewBindings.findChildViewById(rootView, id);
      if (textVersion == null) {
        break missingId;
      }

      id = ViewIds.help_center;
      AppCompatTextView textUseHelp = ViewBindings.findChildViewById(rootView, id);
      if (textUseHelp == null) {
        break missingId;
      }

      id = ViewIds.speech_switch;
      // A view under speech_switch that is not a SwitchCompat fails here with ClassCastException.
      SwitchCompat imageSwitch = ViewBindings.findChildViewById(rootView, id);
      if (imageSwitch == null) {
        break missingId;
      }

      id = ViewIds.line4;
      // line4 and line9 are only checked for presence and accepted as any View type.
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = ViewIds.switchRecommend;
      SwitchCompat switchRecommend = ViewBindings.findChildViewById(rootView, id);
      if (switchRecommend == null) {
        break missingId;
      }

      id = ViewIds.push_setting;
      AppCompatTextView textPushManage = ViewBindings.findChildViewById(rootView, id);
      if (textPushManage == null) {
        break missingId;
      }

      id = ViewIds.textCityName;
      AppCompatTextView textCityName = ViewBindings.findChildViewById(rootView, id);
      if (textCityName == null) {
        break missingId;
      }

      id = ViewIds.privacy_policy;
      AppCompatTextView textPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (textPrivacy == null) {
        break missingId;
      }

      id = ViewIds.user_agreement;
      AppCompatTextView textAgreement = ViewBindings.findChildViewById(rootView, id);
      if (textAgreement == null) {
        break missingId;
      }

      id = ViewIds.account_cancellation;
      AppCompatTextView textCancellation = ViewBindings.findChildViewById(rootView, id);
      if (textCancellation == null) {
        break missingId;
      }

      id = ViewIds.clear_cache;
      AppCompatTextView textCleanCache = ViewBindings.findChildViewById(rootView, id);
      if (textCleanCache == null) {
        break missingId;
      }

      id = ViewIds.icp_record;
      AppCompatTextView textFilingNo = ViewBindings.findChildViewById(rootView, id);
      if (textFilingNo == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and the arguments are listed in constructor order.
      return new LayoutPersonalThreeBinding((LinearLayout) rootView, imageSwitch, line4, line9,
          switchRecommend, textAgreement, textCancellation, textCityName, textCleanCache,
          textDownloadShare, textFilingNo, textOrganCode, textPrivacy, textPushManage, textQrCode,
          textUseHelp, textVersion, textVersionUpdate);
    }
    // Resolves the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
