/*
 * Opens an app screen from a JSON payload, then queues background work with the payload's message
 * id. route handles "DaiBan" items first: it opens a detail URL or a business screen chosen by
 * menu type, and returns at once. Other payloads are dispatched on JumpPageName. Some branches
 * fill a shared Intent that is started after the when, while others launch through their own
 * helper or enqueue work and return early. Only payloads that reach the end of route enqueue
 * MessageIntentService with MessageIdentifier, so every early return also skips that step. canJump
 * lets callers check beforehand whether route has a target to open.
 */
package app.nav

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import androidx.core.os.bundleOf
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.res.ViewIds
import com.jalratix.fangyouquan.main.data.request.CustomerReq
import com.jalratix.fangyouquan.main.data.request.ReportReq
import com.jalratix.fangyouquan.main.data.response.ChatWebData
import com.jalratix.fangyouquan.main.data.response.CustomerWebData
import com.jalratix.fangyouquan.main.data.response.H5EstateIDJson
import com.jalratix.fangyouquan.main.data.response.StoreDetailData
import com.jalratix.fangyouquan.main.data.response.WebPager
import com.jalratix.fangyouquan.main.intentService.AVChatWork
import com.jalratix.fangyouquan.main.intentService.MessageIntentService
import com.jalratix.fangyouquan.main.ui.JumpActivity
import com.jalratix.fangyouquan.main.ui.WebActivity
import com.jalratix.fangyouquan.main.ui.brokerreview.BrokerReviewActivity
import com.jalratix.fangyouquan.main.ui.businessmanage.UpComingActivity
import com.jalratix.fangyouquan.main.ui.company.store.StoreActivity
import com.jalratix.fangyouquan.main.ui.complaint.ComplaintDetailActivity
import com.jalratix.fangyouquan.main.ui.coupon.CertificationAuditActivity
import com.jalratix.fangyouquan.main.ui.coupon.MyCouponActivity
import com.jalratix.fangyouquan.main.ui.coupon.detail.ExchangeCouponActivity
import com.jalratix.fangyouquan.main.ui.customer.detail.CustomerDetailActivity
import com.jalratix.fangyouquan.main.ui.estate.detail.ProjectDetailActivity
import com.jalratix.fangyouquan.main.ui.galvoTor.GalvoTorActivity
import com.jalratix.fangyouquan.main.ui.leavemsg.LeaveMsgDetailActivity
import com.jalratix.fangyouquan.main.ui.map.StoreMapActivity
import com.jalratix.fangyouquan.main.ui.message.CustomerListActivity
import com.jalratix.fangyouquan.main.ui.notice.noticedetail.NoticeDetailActivity
import com.jalratix.fangyouquan.main.ui.projectcustomer.ProjectCustomerActivity
import com.jalratix.fangyouquan.main.ui.report.ReportActivity
import com.jalratix.fangyouquan.main.ui.storemanage.StoreManageActivity
import com.jalratix.fangyouquan.main.ui.toke.TokeActivity
import com.jalratix.fangyouquan.main.ui.visitormanage.StationDetailActivity
import com.jalratix.fangyouquan.main.ui.visitormanage.StationManageActivity
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory as AdapterFactory
import config.ConfigKeys
import enums.ReportType
import app.prefs.getPref
import app.activity.ktx.launchActivity
import org.json.JSONObject

/**
 * Holds no fields; each call builds its own Moshi and Intent, so calls share no state.
 */
object NotificationRouter {

    /**
     * True when the payload is a "DaiBan" item or names any JumpPageName. optString yields "" for
     * a missing key, so an absent JumpPageName counts as empty.
     */
    private fun needsJump(jsonObject: JSONObject): Boolean {
        return "DaiBan" == jsonObject.optString("AuditType") ||
            !TextUtils.isEmpty(jsonObject.optString("JumpPageName"))
    }

    /**
     * Opens the page described by the JSON payload and hands its message id on.
     */
    fun route(context: Context, json: JSONObject) {
        // KotlinJsonAdapterFactory lets Moshi build reflection-based adapters for the Kotlin data
        // classes that the JumpParam branches below parse.
        val moshi: Moshi = Moshi.Builder()
            .add(AdapterFactory())
            .build()

        val intent = Intent()
        // The context need not be an Activity, and starting an activity from a non-Activity
        // context requires FLAG_ACTIVITY_NEW_TASK. The flag is set once here and carried by every
        // branch that uses this intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // "DaiBan" items open their detail URL, or else the screen for their menu type
        if ("DaiBan" == json.optString("AuditType")) {
            val detailUrl = json.optString("DetailUrl")
            val menuType = json.optString("MenuType")
            // A non-blank DetailUrl takes priority over MenuType, so a payload carrying both opens
            // the web page.
            if (detailUrl != null && !detailUrl.isBlank()) {
                intent.setClass(context, WebActivity::class.java)
                intent.putExtra("WEB_URL", detailUrl)
                context.startActivity(intent)
            } else if (menuType != null && !menuType.isBlank()) {
                val displayName = json.optString("DisplayName") ?: ""
                // MenuType must parse as an Int. "12" opens business screen 12 with the
                // DisplayName, while "abc" yields null and nothing opens.
                menuType.toIntOrNull()?.let { ActivityNavigator.openBusinessScreen(context, it, displayName) }
            }
            // Returns before the try block and the message id step, so DaiBan items never enqueue
            // MessageIntentService.
            return
        }

        // Any exception in this block, from bad JSON, a failed parse or a failed launch, is caught
        // below, and the message id step still runs afterwards.
        try {
            val jumpPageName = json.optString("JumpPageName") ?: ""
            val jumpParamString = json.optString("JumpParam")
            var jumpParamObj: JSONObject? = null
            
            if (!jumpParamString.isBlank()) {
                // JumpParam is parsed up front for every page. Malformed JumpParam throws
                // JSONException here, so no branch runs.
                jumpParamObj = JSONObject(jumpParamString)
            }

            // Branches without a return only configure the intent and fall through to the single
            // startActivity after the when. Branches with a return launch on their own and skip
            // the message id step. An unmatched page name leaves the intent without a target
            // class.
            when (jumpPageName) {
                "CashOutDetailPage" -> intent.setClass(context, ExchangeCouponActivity::class.java)
                
                "ReportDetailListPage" -> {
                    val fyqStatus = jumpParamObj?.optString("FYQStatus") ?: ""
                    intent.setClass(context, StoreManageActivity::class.java)
                    // This branch has the same target as StoreReportDetailPage; the IsReferral
                    // extra is the only difference between them.
                    intent.putExtra("IsReferral", true)
                    intent.putExtra("MSG_FYQ_STATUS", fyqStatus)
                }

                "StoreReportDetailPage" -> {
                    val fyqStatus = jumpParamObj?.optString("FYQStatus") ?: ""
                    intent.setClass(context, StoreManageActivity::class.java)
                    intent.putExtra("MSG_FYQ_STATUS", fyqStatus)
                }

                "MyWalletPage" -> {
                    val bigType = jumpParamObj?.optString("CouponType")?.toIntOrNull() ?: 0
                    // Missing or non-numeric values fall back to 0 and 1. For example, CouponType
                    // "3" with no CouponCardStatus gives big type 3 and small type 1.
                    val smallType = jumpParamObj?.optString("CouponCardStatus")?.toIntOrNull() ?: 1
                    
                    intent.putExtra("COUPON_BIG_TYPE", bigType)
                    intent.putExtra("COUPON_SMALL_TYPE", smallType)
                    intent.setClass(context, MyCouponActivity::class.java)
                }

                "CustomerGalvoTorPage" -> intent.setClass(context, GalvoTorActivity::class.java)

                "NoticeDetailPage" -> {
                    if (jumpParamObj != null) {
                        val nid = jumpParamObj.optString("NID")
                        // NID must consist only of digits before toInt is called; otherwise the
                        // target class stays unset.
                        if (nid != null && TextUtils.isDigitsOnly(nid)) {
                            intent.setClass(context, NoticeDetailActivity::class.java)
                            intent.putExtra("NID", nid.toInt())
                        }
                    }
                }

                "ChatPager" -> {
                    if (jumpParamString.isNotEmpty()) {
                        val web = moshi.adapter(ChatWebData::class.java).fromJson(jumpParamString)
                        // Only a non-empty accid starts the AVChatWork job, and no activity is
                        // opened for this page.
                        if (!web?.accid.isNullOrEmpty() && web != null) {
                            web.accid?.let { accid ->
                                val workRequest = OneTimeWorkRequestBuilder<AVChatWork>()
                                    .setInputData(workDataOf("ACCID" to accid))
                                    .build()
                                // enqueue only schedules the work; WorkManager runs it later.
                                WorkManager.getInstance(context).enqueue(workRequest)
                            }
                        }
                    }
                    return
                }

                "CashActivationDetailPage" -> {
                    // JumpActivity picks which screen to show from the ACTIVITY_TITLE key in the
                    // bundle.
                    val activityIntent = bundleOf("ACTIVITY_TITLE" to ConfigKeys.BonusDetails.key)
                    JumpActivity.start(context, activityIntent)
                    return
                }

                "DealReviewPage" -> {
                    val tabType = jumpParamObj?.optString("TabType") ?: ""
                    intent.setClass(context, UpComingActivity::class.java)
                    intent.putExtra("ACTIVITY_TITLE", "待审成交")
                    intent.putExtra("FLOW_TYPE", tabType)
                }

                "StoreDetail" -> {
                    if (jumpParamString.isNotEmpty()) {
                        val web = moshi.adapter(StoreDetailData::class.java).fromJson(jumpParamString)
                        // DEPT_ID is null when the adapter returns null.
                        val activityIntent = bundleOf(
                            "ACTIVITY_TITLE" to ConfigKeys.StoreDetail.key,
                            "DEPT_ID" to web?.deptId
                        )
                        JumpActivity.start(context, activityIntent)
                    }
                    return
                }

                "StoreEdit" -> {
                    if (jumpParamString.isNotEmpty()) {
                        val web = moshi.adapter(StoreDetailData::class.java).fromJson(jumpParamString)
                        // Falls back to an empty dept id when JumpParam parses to null.
                        StoreActivity.launch(context, web?.deptId ?: "", 2)
                    }
                    return
                }

                "VisitorManagerPage" -> {
                    // fromJson runs here without an emptiness check. An empty JumpParam makes
                    // Moshi throw, and the catch then skips the launch.
                    val req = moshi.adapter(ReportReq::class.java).fromJson(jumpParamString)
                    intent.setClass(context, StationManageActivity::class.java)
                    intent.putExtra("JUMP_PAGE_DATA", req)
                }

                "JumpWebPage" -> {
                    if (jumpParamString.isNotEmpty()) {
                        val pager = moshi.adapter(WebPager::class.java).fromJson(jumpParamString)
                        // A missing url is passed on as "".
                        WebActivity.start(context, pager?.url ?: "")
                    }
                    return
                }

                "RuleCustomers" -> {
                    // optInt accepts either a number or a numeric string, and gives 0 when the key
                    // is absent or cannot be parsed.
                    val fyqStatus = jumpParamObj?.optInt("FYQStatus") ?: 0
                    launchActivity(context, ProjectCustomerActivity::class.java, "MSG_FYQ_STATUS" to fyqStatus)
                    return
                }

                "AuditEmployeePage" -> intent.setClass(context, BrokerReviewActivity::class.java)

                "JumpEstateDetail" -> {
                    if (jumpParamString.isNotEmpty()) {
                        val web = moshi.adapter(H5EstateIDJson::class.java).fromJson(jumpParamString)
                        launchActivity(context, ProjectDetailActivity::class.java, "rule_id" to web?.ruleId)
                    }
                    return
                }

                "ReportDetail" -> {
                    val referralId = jumpParamObj?.optString("ReferralID") ?: ""
                    intent.setClass(context, StationDetailActivity::class.java)
                    // Opens the station detail screen in its RuleCustomer report mode for the
                    // given ReferralID, which becomes "" when missing.
                    intent.putExtra("ReportType", ReportType.RuleCustomer.value)
                    intent.putExtra("referral_id", referralId)
                }

                "EvaluationDetail" -> {
                    // A missing or non-numeric EvaluationId becomes review id 0.
                    val reviewId = jumpParamObj?.optString("EvaluationId")?.toIntOrNull() ?: 0
                    val activityIntent = bundleOf(
                        "ACTIVITY_TITLE" to ConfigKeys.CommentDetail.key,
                        "REVIEW_ID" to reviewId
                    )
                    JumpActivity.start(context, activityIntent)
                    return
                }

                "AuditRealEmployeePage" -> intent.setClass(context, CertificationAuditActivity::class.java)

                "ComplaintMesDetailPage" -> {
                    if (jumpParamObj != null) {
                        val cmid = jumpParamObj.optString("CMID")
                        // Uses the same digit check as NoticeDetailPage; the id is passed as an
                        // Int extra named CMID.
                        if (cmid != null && TextUtils.isDigitsOnly(cmid)) {
                            intent.setClass(context, ComplaintDetailActivity::class.java)
                            intent.putExtra("CMID", cmid.toInt())
                        }
                    }
                }

                "NearbyStoreMap" -> {
                    launchActivity(context, StoreMapActivity::class.java)
                    return
                }

                "AllCustomersPage" -> {
                    // As with VisitorManagerPage, an empty JumpParam throws inside fromJson and no
                    // list opens.
                    val req = moshi.adapter(CustomerReq::class.java).fromJson(jumpParamString)
                    intent.setClass(context, CustomerListActivity::class.java)
                    intent.putExtra("JUMP_PAGE_DATA", req)
                }

                "CustomerDetailPage" -> {
                    val customerId = jumpParamObj?.optString("CustomerID") ?: ""
                    val customerCode = jumpParamObj?.optString("CustomerCode") ?: ""
                    
                    // The detail screen is targeted only when at least one of the two ids is
                    // present. Both ids are passed, whether empty or not.
                    if (customerId.isNotEmpty() || customerCode.isNotEmpty()) {
                        intent.setClass(context, CustomerDetailActivity::class.java)
                        intent.putExtra("customer_id", customerId)
                        intent.putExtra("customer_code", customerCode)
                    }
                }
                
                "LeavingMesDetailPage" -> {
                    if (jumpParamObj != null) {
                        val cmid = jumpParamObj.optString("CMID")
                        // Reads CMID from the payload but passes it to the screen under the MID
                        // extra.
                        if (cmid != null && TextUtils.isDigitsOnly(cmid)) {
                            intent.setClass(context, LeaveMsgDetailActivity::class.java)
                            intent.putExtra("MID", cmid.toInt())
                        }
                    }
                }

                "ChannelAcquisitionDetails" -> {
                    // Opens a screen by view id rather than through the shared intent, then
                    // returns.
                    TokeActivity.start(context, ViewIds.channelAcquisitionDetails)
                    return
                }

                "ReportCustomer" -> {
                    if (jumpParamString.isNotEmpty()) {
                        val customerData = moshi.adapter(CustomerWebData::class.java).fromJson(jumpParamString)
                        // ReportActivity is started only when the adapter returns an object.
                        if (customerData != null) {
                            ReportActivity.startWithCustomer(
                                context, 
                                customerData.custName.toString(), 
                                customerData.contactNumberValue.toString(), 
                                customerData.contactNumberCode.toString(), 
                                customerData.contactNumberValue.toString(), 
                                customerData.sex
                            )
                        }
                    }
                    return
                }
            }
            // The single launch point for every branch that does not return early.
            context.startActivity(intent)
        } catch (e: Exception) {
            // Failures are silent unless the DEBUGGABLE preference is true; in that case the full
            // payload is logged.
            if (getPref(context, "DEBUGGABLE", false)) {
                Log.i("打出", "apply:$json ")
            }
        }

        // Hand the message id on to MessageIntentService
        val messageIdentifier = json.optString("MessageIdentifier")
        // Reached after both a successful launch and a caught failure, but not after DaiBan items
        // or any early-returning branch. An empty or missing MessageIdentifier enqueues nothing.
        if (!TextUtils.isEmpty(messageIdentifier)) {
            val workRequest = OneTimeWorkRequestBuilder<MessageIntentService>()
                .setInputData(workDataOf("MESSAGE_ID" to messageIdentifier))
                .build()
            // As with the chat job, this only queues the work; it does not wait for it to run.
            WorkManager.getInstance(context).enqueue(workRequest)
        }
    }

    /**
     * Public wrapper over needsJump. It returns true for DaiBan items and for any non-empty
     * JumpPageName, including names that route has no branch for.
     */
    fun canJump(jsonObject: JSONObject): Boolean {
        return needsJump(jsonObject)
    }
}
