/*
 * Shows a store's figures in an undimmed bottom sheet. setStoreData must be called first, because
 * show does nothing while no store is set. Otherwise show opens the sheet, writes the score into
 * the footer and refills the adapter with the rows from dialogShowCell. Tapping the header opens
 * the store detail screen through JumpActivity and passes the store's id.
 */
package app.report2

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.cell.CellSupport
import app.cell.ReportDetailAdapter
import config.ConfigKeys
import app.ui.binding.ListScreenBinding
import com.jalratix.fangyouquan.main.data.request.ReportDetailData
import com.jalratix.fangyouquan.main.data.response.StoreData
import app.report.detail.ReportDetailItem
import com.jalratix.fangyouquan.main.ui.JumpActivity

class StoreDetailDialog(context: Context) : BottomSheetDialog(context) {

    private var storeData: StoreData? = null

    private val binding by lazy { ListScreenBinding.inflate(layoutInflater) }

    private val adapter by lazy { ReportDetailAdapter(CellSupport()) }

    init {
        // A dim amount of 0 leaves the screen behind the sheet undarkened.
        window?.setDimAmount(0f)
    }

    fun setStoreData(storeData: StoreData) {
        this.storeData = storeData
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.run {
            // storeData is read when the header is tapped, so the tap uses the store that was set
            // most recently.
            headerText.setOnClickListener {
                JumpActivity.start(
                    context,
                    bundleOf(
                        "ACTIVITY_TITLE" to ConfigKeys.StoreDetail.key,
                        "DEPT_ID" to storeData!!.storeId
                    )
                )
            }
            list.adapter = adapter
        }
        setContentView(binding.root)
    }

    @SuppressLint("SetTextI18n")
    override fun show() {
        storeData?.run {
            super.show()
            // ScoreValue is written as is with the 分 suffix; for example, a ScoreValue of 85 gives
            // the footer text 85分.
            binding.footerText.text = "${ScoreValue}分"
            adapter.setItems(dialogShowCell())
        }
    }
}

/** The store's figures as the dialog's detail rows; a missing figure shows as an empty value. */
private fun StoreData.dialogShowCell(): List<ReportDetailItem> = listOf(
    "公司" to CompanyName,
    "地址" to Address,
    "报备量" to RecordCount?.toString(),
    "带看量" to VisitCount?.toString(),
    "成交量" to DealCount?.toString(),
    "成交率" to DealRatio?.toString(),
    "主营类型" to FocusEstType,
    "主营楼盘" to FocusRule,
).map { (key, value) -> ReportDetailItem(ReportDetailData(key, null, value ?: "")) }
