/*
 * Binds one report detail panel, which holds a nested list of customer detail cells, an optional
 * scan QR code, an optional party A code image and several status views filled by
 * ReportStatusUtils. Every click is forwarded with the holder's adapter position. Taps on
 * itemView, the QR image and the action text go through support.callBack, and the other views use
 * support.currentCallBack. bind reads data.data and returns at once when it is null, so no view is
 * changed in that case.
 */
package report.list

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import app.base.DividerDecoration
import app.ui.binding.DetailPanelBinding
import app.cell.CellSupport
import app.cell.ReportDetailAdapter
import app.ui.ext.setGone
import app.ui.ext.setVisible
import app.report.detail.ReportDetailItem
import app.update.setOnSingleClickListener as setSafeClick
import app.activity.ktx.setSafeLongClick
import app.res.ViewIds
import app.nav.ReportStatusUtils
import enums.ReportType

class ReportSectionHolder(
    private val binding: DetailPanelBinding,
    support: ReportItems.ReportSupport
) : ReportItems.ReportBaseHolder(binding.root, support) {

    /**
     * A tap on any inner cell is reported as a tap on this whole item at the holder's position,
     * not at the cell's own index.
     */
    private val adapter: ReportDetailAdapter by lazy {
        ReportDetailAdapter(CellSupport().apply {
            setOnItemClick { _, _ ->
                support.currentCallBack.onItemClick(itemView, adapterPosition)
            }
        })
    }
    private val qrImage = findView(ViewIds.imgQrCode) as ImageView
    private val qrTitle = findView(ViewIds.tvQrCode) as AppCompatTextView

    private val partyACodeImage = findView(ViewIds.imgPartyACode) as ImageView
    private val partyACodeTitle = findView(ViewIds.tvPartyACode) as AppCompatTextView

    init {
        itemView.setSafeClick { support.callBack.onItemClick(itemView, adapterPosition) }
        qrImage.setSafeClick { support.callBack.onItemClick(qrImage, adapterPosition) }
        binding.actionText.setSafeClick { support.callBack.onItemClick(binding.actionText, adapterPosition) }
        binding.leftIcon.setOnClickListener { support.currentCallBack.onItemClick(it, adapterPosition) }
        binding.statusText.setOnClickListener { support.currentCallBack.onItemClick(it, adapterPosition) }
        // The right icon, footer and description respond to long presses rather than taps.
        binding.rightIcon.setSafeLongClick({ support.currentCallBack.onItemClick(binding.rightIcon, adapterPosition) })
        binding.footerText.setSafeLongClick({ support.currentCallBack.onItemClick(binding.footerText, adapterPosition) })
        binding.descriptionText.setSafeLongClick({ support.currentCallBack.onItemClick(binding.descriptionText, adapterPosition) })
        // Reading adapter here creates it, so the lazy block runs during construction.
        binding.itemList.adapter = adapter
        val itemDecoration = DividerDecoration(itemView.context).apply {
            setDividerSize(itemView.context, 6f)
            setDividerColor(0)
        }
        binding.itemList.addItemDecoration(itemDecoration)
        partyACodeImage.setOnClickListener { support.currentCallBack.onItemClick(it, adapterPosition) }
    }

    @SuppressLint("SetTextI18n")
    override fun bind(data: ReportItems.ReportItem) {
        val file = data.file
        val repData = data.data ?: return
        //客源信息
        val customer = repData.packageReportDetailData(ReportType.Customer)
        // A null customer list sets an empty list, so cells from an earlier bind are cleared.
        adapter.setItems(customer?.map { ReportDetailItem(it) } ?: listOf())
        //扫一扫二维码
        val showFYQQrCode = repData.showFYQQrCode
        // Only 1 shows the QR views, and any other value, or none, hides them.
        if (showFYQQrCode?.toInt() == 1) {
            qrImage.setVisible()
            qrTitle.setVisible()
            loadImage(qrImage, repData.QRCodeUrl)
            highlightPrefixA(qrTitle)
        } else {
            qrImage.setGone()
            qrTitle.setGone()
        }
        // Only the first file relation is checked. Its first file's URL is used only when its
        // TargetName is Report_PartyACode.
        val partyACode = file?.fileRelations?.getOrNull(0)
        val partyACodeUrl = when (partyACode?.TargetName) {
            "Report_PartyACode" -> partyACode?.Files?.getOrNull(0)?.fileUrl
            else -> null
        }
        // Null and empty URLs both hide the image and the title together.
        if (partyACodeUrl.isNullOrEmpty()) {
            partyACodeImage.setVisibility(View.GONE)
            partyACodeTitle.setVisibility(View.GONE)
        } else {
            partyACodeImage.setVisibility(View.VISIBLE)
            // This image is loaded through sharedBinding.imageLoad, unlike the QR image, which
            // uses loadImage.
            sharedBinding.imageLoad.load(partyACodeImage, partyACodeUrl)
            highlightPrefixB(partyACodeTitle)
            partyACodeTitle.setVisibility(View.VISIBLE)
        }
        ReportStatusUtils.setAccidImageVisibility(binding.leftIcon, repData)
        ReportStatusUtils.refreshImageView(binding.rightIcon, repData)
        ReportStatusUtils.bindUploadHint(binding.statusText, repData)
        // This call and the next both receive actionText, so swapping them may change what that
        // view ends up showing.
        ReportStatusUtils.setConfirmBillVisibility(binding.actionText, repData)
        ReportStatusUtils.setOnlineWatchText(binding.actionText, repData)
        ReportStatusUtils.setEvaluationVisibility(repData, binding.footerText, binding.descriptionText)
    }
}
