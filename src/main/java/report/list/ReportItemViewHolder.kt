/*
 * Binds one report card, made up of a nested list of detail entries and several status views
 * filled by `ReportStatusUtils`. Clicks on the whole card and on `valueText` go to
 * `support.callBack`. Clicks on the caption, title, subtitle and footnote, and on any nested
 * entry, go to `support.currentCallBack`. Every click reports the view and the card's current
 * adapter position.
 */
package report.list

import android.graphics.Color
import app.update.setOnSingleClickListener as setOnSafeClick
import app.base.DividerDecoration
import app.nav.ReportStatusUtils
import app.ui.binding.DetailScreenBinding
import enums.ReportType
import app.report.detail.ReportDetailItem
import app.cell.CellSupport
import app.cell.ReportDetailAdapter

class ReportItemViewHolder(private val binding: DetailScreenBinding, support: ReportItems.ReportSupport) :
    ReportItems.ReportBaseHolder(binding.root, support) {
    /**
     * Created lazily, but `init` reads it when attaching the nested list, so it exists from
     * construction on. A click on any nested entry reports the outer card's position, not the
     * entry's.
     */
    private val imageAdapter by lazy {
        val cellSupport = CellSupport().apply {
            setOnItemClick { _, _ ->
                support.currentCallBack.onItemClick(itemView, adapterPosition)
            }
        }
        ReportDetailAdapter(cellSupport)
    }

    init {
        // 点击整个卡片
        itemView.setOnSafeClick {
            support.callBack.onItemClick(itemView, adapterPosition)
        }
        // `valueText` and `captionText` use the plain click listener rather than the single-click
        // one used by the other views.
        binding.valueText.setOnClickListener {
            support.callBack.onItemClick(it, adapterPosition)
        }
        binding.captionText.setOnClickListener {
            support.currentCallBack.onItemClick(it, adapterPosition)
        }
        binding.titleText.setOnSafeClick {
            support.currentCallBack.onItemClick(binding.titleText, adapterPosition)
        }
        binding.subtitleText.setOnSafeClick {
            support.currentCallBack.onItemClick(binding.subtitleText, adapterPosition)
        }
        binding.footnoteText.setOnSafeClick {
            support.currentCallBack.onItemClick(binding.footnoteText, adapterPosition)
        }
        with(binding.itemList) {
            adapter = imageAdapter
            // A transparent divider of size 6 leaves an empty gap between nested entries instead
            // of drawing a line.
            addItemDecoration(DividerDecoration(itemView.context).apply {
                setDividerSize(itemView.context, 6f)
                setDividerColor(Color.TRANSPARENT)
            })
        }
    }

    override fun bind(data: ReportItems.ReportItem) {
        val data = data.data ?: return
        binding.run {
            // A null detail result becomes an empty list, so the nested list is cleared for that
            // card.
            val list = data.packageReportDetailData(ReportType.Customer)?.map {
                ReportDetailItem(data = it)
            } ?: emptyList()
            imageAdapter.submitList(list)
            ReportStatusUtils.refreshImageView(titleText, data)
            ReportStatusUtils.setAccidImageVisibility(valueText, data)
            ReportStatusUtils.bindUploadHint(captionText, data)
            ReportStatusUtils.setEvaluationVisibility(data, subtitleText, footnoteText)
        }
    }
}
