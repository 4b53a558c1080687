/*
 * Opens a report-creation screen in one of six modes and fills its customer and estate views from
 * intent extras and the clipboard. Each companion start method builds an intent with an integer
 * "reportType" and, depending on the method, a parcelable "customerInfo" or "estateInfo" or an
 * integer list "rule_id". initConfigFinish, an override from CreateReportActivity, reads that type
 * back and dispatches to one setup method. Each setup method decides which views allow deletion
 * and most then go through pasteClipboard, which hands trimmed clipboard text to copyPhone and
 * continues in a callback. Types 3 and 5 show a loading dialog and do nothing for 3000 ms.
 */
package com.jalratix.fangyouquan.main.ui.report

import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.jalratix.fangyouquan.main.data.request.EstateReportRule
import com.jalratix.fangyouquan.main.data.response.EstateListData
import com.jalratix.fangyouquan.main.data.response.HouseDetailResponse
import com.jalratix.fangyouquan.main.data.response.ReportData
import com.jalratix.fangyouquan.main.data.response.ReportRemarkData
import com.jalratix.fangyouquan.main.data.response.ResultData
import kotlinx.coroutines.launch
import app.prefs.getPref
import com.jalratix.fangyouquan.main.widgetKTX.getClipboardItem

class ReportActivity : CreateReportActivity(){

    companion object {

        /**
         * This is the only report type given a name; the other start methods pass 0, 1, 4 or 5 as
         * literals. initConfigFinish maps 3 to estateReport.
         */
        const val REPORT_TYPE_ESTATE = 3

        fun startFromResult(context: Context,resultData: ResultData){
            // The first flag is true exactly when the result has no customer name, so an empty
            // CustName gives true. startFromReport and startWithCustomer always pass false here,
            // and startWithEstate passes true.
            val info = EditCustomerInfo(
                resultData.CustName.isNullOrEmpty(),
                resultData.CustName,
                resultData.mobile,
                resultData.ContactNumberCode,
                resultData.ContactNumberValue,
                null,
                ArrayList(),
                Sex = resultData.Sex
            )

            val intent = Intent(context,ReportActivity::class.java).apply {
                putExtra("customerInfo",info)
                // Type 1 routes to initCustomerFromCopy, where the customer view cannot be deleted
                // but the estate view can.
                putExtra("reportType",1)
            }
            context.startActivity(intent)
        }

        fun startFromReport(context: Context,report: ReportData){
            val info = EditCustomerInfo(
                false,
                report.custName,
                report.ContactNumber,
                report.ContactNumberCode,
                report.ContactNumberValue,
                null,
                ArrayList(),
                Sex = report.Sex
            )

            val intent = Intent(context,ReportActivity::class.java).apply {
                putExtra("customerInfo",info)
                putExtra("reportType",1)
            }
            context.startActivity(intent)
        }

        fun startWithCustomer(context: Context,
                              name: String,
                              mobile: String,
                              contactNumberCode: String,
                              contactNumberValue: String,
                              sex: Int?){
            val info = EditCustomerInfo(
                false,
                name,
                mobile,
                contactNumberCode,
                contactNumberValue,
                null,
                ArrayList(),
                Sex = sex
            )
            val intent = Intent(context,ReportActivity::class.java).apply {
                putExtra("customerInfo",info)
                putExtra("reportType",1)
            }
            context.startActivity(intent)
        }

        fun startWithRules(context: Context,ruleIds: ArrayList<Int>){
            val intent = Intent(context,ReportActivity::class.java).apply {
                putIntegerArrayListExtra("rule_id",ruleIds)
                putExtra("reportType",REPORT_TYPE_ESTATE)
            }
            context.startActivity(intent)
        }

        fun startWithEstate(context: Context,
                            estateDetail:EstateListData,
                            name: String,mobile: String,
                            contactNumberCode:String,
                            contactNumberValue:String){

            val customerInfo =
                EditCustomerInfo(
                true,
                name,
                mobile,
                contactNumberCode,
                contactNumberValue,
                null,
                ArrayList()
            )
            // Reads the "mustHaveOneDocker" preference and falls back to 0 when it is unset. The
            // same value goes into EditEstateInfo in startWithHouseDetail.
            val dockerCount = context.getPref("mustHaveOneDocker",0)

            val estateInfo = EditEstateInfo(estateDetail,dockerCount)
            val intent = Intent(context,ReportActivity::class.java).apply {
                putExtra("customerInfo",customerInfo)
                putExtra("estateInfo",estateInfo)
                putExtra("reportType",4)
            }
            context.startActivity(intent)
        }

        fun startWithHouseDetail(context: Context,houseDetailResponse: HouseDetailResponse){
            val dockerCount = context.getPref("mustHaveOneDocker",0)

            // Overwrites RemakeList on the caller's own response object before wrapping it, so the
            // caller sees the added remark afterwards.
            houseDetailResponse.RemakeList = buildRemarks(houseDetailResponse)

            val estateInfo = EditEstateInfo(houseDetailResponse, dockerCount)

            val intent = Intent(context,ReportActivity::class.java).apply {
                putExtra("estateInfo",estateInfo)
                putExtra("reportType",5)
            }
            context.startActivity(intent)
        }

        fun startBlank(context: Context){
            val intent = Intent(context,ReportActivity::class.java).apply {
                putExtra("reportType",0)
            }
            context.startActivity(intent)
        }

        /**
         * Copies the other remarks of [houseDetailResponse] and appends a "房号" remark holding its full property name.
         */
        private fun buildRemarks(houseDetailResponse: HouseDetailResponse):ArrayList<ReportRemarkData>{
            val mapRemarks = ArrayList<ReportRemarkData>()
            // If ReportOtherRemarkList is null, the result holds only the "房号" remark. Otherwise
            // it is the original list plus one, for example 3 remarks become 4.
            houseDetailResponse.ReportOtherRemarkList?.let { mapRemarks.addAll(it) }
            mapRemarks.add(ReportRemarkData(
                1,
                0,
                null,
                "房号",
                houseDetailResponse.fullPropertyName
            ))
            return mapRemarks
        }
    }

    override fun initConfigFinish() {
        // A missing extra defaults to 0 and so to defaultReport. A value outside 0 to 5 matches no
        // branch, so only setReportType runs.
        setReportType(intent.getIntExtra("reportType",0))
        when(getReportType()){
            0 -> defaultReport()
            1 -> initCustomerFromCopy()
            2 -> initCustomerFromDetail()
            3 -> estateReport()
            4 -> channelReport()
            5 -> carefullyReport()
        }
    }

    private fun carefullyReport(){
        loadingDialog()
        // Setup waits 3000 ms after the loading dialog appears; this branch never calls
        // dismissLoading itself.
        binding.customerView.postDelayed({
            binding.customerView.setCanDel(true)
            binding.estateView.setCanDel(false)
            val estateInfo = intent.getParcelableExtra<EditEstateInfo>("estateInfo")

            pasteClipboard {
                estateInfo?.let {
                    // Inside the coroutine, addEstate and the (-1, 10) update call run only after
                    // remoteReportEstate returns.
                    lifecycleScope.launch {
                        remoteReportEstate(it)
                        binding.estateView.addEstate(it)
                        binding.customerView.getUpdateListener()?.invoke(-1, 10)
                    }
                    // These two lines run straight after launch without waiting for the coroutine,
                    // so loadRecommendRules may start before the estate has been added to the
                    // view.
                    recommendReq.ruleId = it.ruleId
                    loadRecommendRules()
                }
                // Runs whether or not an estate extra was present.
                refreshCustomerState()
            }
        }, 3000L)
    }

    private fun channelReport(){
        // Unlike the other modes, the customer is added directly here and the clipboard is never
        // read. The customer view is locked and the estate view can be deleted.
        binding.customerView.setCanDel(false)
        binding.estateView.setCanDel(true)
        val customerInfo = intent.getParcelableExtra<EditCustomerInfo>("customerInfo")
        customerInfo?.let { binding.customerView.addCustomer(it) }
        val estateInfo = intent.getParcelableExtra<EditEstateInfo>("estateInfo")
        estateInfo?.let {
            lifecycleScope.launch {
                remoteReportEstate(it)
                binding.estateView.addEstate(it)
            }
        }
    }

    /**
     * The callback runs only if copyPhone invokes its lambda, so everything placed inside the
     * callback depends on copyPhone.
     */
    private fun pasteClipboard(callback: () -> Unit){
        val item = getClipboardItem(this)
        // A null clipboard item or null text becomes an empty string, so copyPhone always receives
        // a non-null value.
        val content = item?.text?.toString()?.trim() ?: ""
        copyPhone(content) { callback.invoke() }
    }

    /**
     * This method differs from initCustomerFromCopy only in letting the customer view be deleted.
     */
    private fun initCustomerFromDetail(){
        binding.customerView.setCanDel(true)
        binding.estateView.setCanDel(true)
        val customerInfo = intent.getParcelableExtra<EditCustomerInfo>("customerInfo")
        pasteClipboard {
            customerInfo?.let { binding.customerView.addCustomer(it) }
        }
    }

    private fun initCustomerFromCopy(){
        binding.customerView.setCanDel(false)
        binding.estateView.setCanDel(true)
        val customerInfo = intent.getParcelableExtra<EditCustomerInfo>("customerInfo")
        pasteClipboard {
            customerInfo?.let { binding.customerView.addCustomer(it) }
        }
    }

    private fun estateReport(){
        loadingDialog()
        binding.customerView.postDelayed({
            binding.customerView.setCanDel(true)
            binding.estateView.setCanDel(false)
            val ruleId = intent.getIntegerArrayListExtra("rule_id")
            // dismissLoading is called only inside this branch, that is, only when the "rule_id"
            // extra is present.
            ruleId?.let {
                dismissLoading()
                pasteClipboard {
                    // An empty rule list still dismisses loading and reads the clipboard, but
                    // loads no rules.
                    if (it.isNotEmpty()){
                        lifecycleScope.launch {
                            // Wraps the whole id list into one EstateReportRule request.
                            loadEstateRules(EstateReportRule(it))
                        }
                    }
                }
            }
        }, 3000L)
    }

    private fun defaultReport(){
        binding.customerView.setCanDel(true)
        binding.estateView.setCanDel(true)
        pasteClipboard {
            // Sends the same (-1, 10) pair that carefullyReport sends after adding its estate.
            binding.customerView.getUpdateListener()?.invoke(-1, 10)
        }
    }
}
