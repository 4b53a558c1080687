/*
 * Binds one report and its attached files into a list item: a nested list of report detail rows,
 * six tappable views and two optional QR code images. Every tap passes the report and the tapped
 * view's id to the single callback, so the receiver tells the views apart by id. The nested
 * adapter and its decoration are set up once per holder. On each bind, the holder replaces the
 * adapter data and sets visibility on both branches, because a holder is reused across rows.
 */
package app.adapters

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import app.activity.ktx.setSpanText
import app.base.BaseViewHolder
import app.base.DividerDecoration
import app.fyq.getUserType
import app.network.GlideEngine
import app.res.R
import com.jalratix.fangyouquan.main.databinding.ItemTokeCustomerBinding as TokeCustomerBinding
import app.ui.ext.setGone
import app.ui.ext.setVisible
import app.cell.CellSupport
import app.cell.ReportDetailAdapter
import com.jalratix.fangyouquan.main.data.response.ReportData
import com.jalratix.fangyouquan.main.data.response.ReportManageData
import enums.ReportType
import app.report.detail.ReportDetailItem

class ReportManageViewHolder(
    private val binding: TokeCustomerBinding,
    private val stringGlideEngine: GlideEngine<Drawable>,
    private val callBack: (ReportData, Int) -> Unit
) :
    BaseViewHolder<ReportManageData>(binding) {
    /**
     * Created on first access, which happens in the init block, so each holder keeps one adapter
     * for its lifetime.
     */
    private val adapter: ReportDetailAdapter by lazy {
        ReportDetailAdapter(CellSupport())
    }

    init {
        binding.recyclerView.apply {
            adapter = this@ReportManageViewHolder.adapter
            addItemDecoration(DividerDecoration(itemView.context).apply {
                setDividerSize(itemView.context, 6f)
                setDividerColor(Color.TRANSPARENT)
            })
        }
    }

    @SuppressLint("SetTextI18n", "CheckResult")
    override fun bind(data: ReportManageData) {
        val report = data.report
        val reportFile = data.reportFile
        binding.run {
//各按钮点击统一回调，由view id区分
            btnRecord.setOnClickListener { v ->
                callBack.invoke(report, v.id)
            }
            imageContactChannel.setOnClickListener { v ->
                callBack.invoke(report, v.id)
            }
            btnOurAgent.setOnClickListener { v ->
                callBack.invoke(report, v.id)
            }
            btnCustomerAgent.setOnClickListener { v ->
                callBack.invoke(report, v.id)
            }
            imgQr.setOnClickListener { v ->
                callBack.invoke(report, v.id)
            }
            imgMainQr.setOnClickListener { v ->
                callBack.invoke(report, v.id)
            }
            // A null detail list from packageReportDetailData becomes an empty list, which clears
            // rows left over from a previous binding.
            adapter.setData(
                report.packageReportDetailData(ReportType.UploadDaikanProtect)
                    ?.map { ReportDetailItem(it) }
                    ?: emptyList()
            )

            //有对接人且用户类型为2时显示
            val  isHasDockers=     if(report.companyDockers.isNullOrEmpty()) true else false
          // isHasDockers is true when companyDockers is null or empty, so its negation means
          // dockers exist.
          if (!isHasDockers && getUserType()==2) {
                  imageContactChannel.setVisible()
        }else{
            imageContactChannel.setGone()
        }

            tvQrText.setSpanText(tvQrText.resources.getString(R.string.fyq_visit_qr_code), 0, 2)
            tvMainQrText.setSpanText(tvMainQrText.resources.getString(R.string.main_visit_qr_code), 0, 2)

            // When showFYQQrCode is null, imgQr and tvQrText are hidden.
            report.showFYQQrCode.let {
                // Any value other than 1 hides both views, and the QR URL is loaded only on the
                // visible branch.
                if (it == 1) {
                    imgQr.setVisible()
                    tvQrText.setVisible()
                    stringGlideEngine.load(report.QRCodeUrl).into(imgQr)
                } else {
                    imgQr.setGone()
                    tvQrText.setGone()
                }
            }


            // Only the first file relation counts, and only when its TargetName is
            // Report_PartyACode; its first file's URL is used, and a missing list, element or
            // field yields null.
            val fileUrl = reportFile?.fileRelations?.getOrNull(0)
                ?.takeIf { it.TargetName == "Report_PartyACode" }
                ?.Files?.getOrNull(0)?.fileUrl
            // Null and empty URLs both hide the main QR image and its label.
            if (fileUrl.isNullOrEmpty()) {
                imgMainQr.visibility = View.GONE
                tvMainQrText.visibility = View.GONE
            } else {
                imgMainQr.visibility = View.VISIBLE
                stringGlideEngine.load(fileUrl).into(imgMainQr)
                tvMainQrText.visibility = View.VISIBLE
            }

        }
    }


}
