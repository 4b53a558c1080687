/*
 * Binds the daofang row type: the report's detail lines go into a nested list, and two click
 * targets are forwarded to support.callback with the adapter position. The nested adapter and its
 * spacing decoration are attached once in init, so bind only replaces the items and updates the
 * file views.
 */
package app.report.item

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import app.update.setOnSingleClickListener as setOnDebouncedClick
import app.adapter.CellSupport
import app.adapter.ReportDetailAdapter
import app.base.DividerDecoration
import app.report.detail.ReportDetailItem
import app.report.item.StoreManage.StoreManageItem
import app.report.item.StoreManage.StoreManageSupport
import app.report.item.StoreManage.StoreManageViewHolder
import com.jalratix.fangyouquan.main.R
import com.jalratix.fangyouquan.main.databinding.ItemStoreManageDaofangBinding

class DaofangReportViewHolder(binding: ItemStoreManageDaofangBinding, support: StoreManageSupport) : StoreManageViewHolder(binding.root, support) {

    /**
     * Found by id on itemView rather than through binding.
     */
    private val lookFileView = itemView.findViewById<View>(R.id.tvLookFile)
    private val redDotView = itemView.findViewById<View>(R.id.imgRedDot)
    val binding: ItemStoreManageDaofangBinding = binding
    /**
     * Created on its first access, which happens in init.
     */
    private val detailAdapter by lazy {
        ReportDetailAdapter(CellSupport())
    }

    init {

        lookFileView.setOnClickListener {
            support.callback.onItemClick(it, this.adapterPosition)
        }

        // Passes the lookDetail view itself, so the callback can tell this click apart from the
        // tvLookFile click.
        binding.lookDetail.setOnDebouncedClick {
            support.callback.onItemClick(this.binding.lookDetail, this.adapterPosition)
        }
        binding.recycler.adapter = detailAdapter
        val deco = DividerDecoration(itemView.context).apply {
            // The 6f gap is transparent, so rows are spaced apart without a visible line.
            setDividerSize(itemView.context, 6f)
            setDividerColor(Color.TRANSPARENT)
        }
        binding.recycler.addItemDecoration(deco)
    }

    @SuppressLint("SetTextI18n")
    override fun bind(data: StoreManageItem) {
        // When report is null nothing is updated, and the nested list and file views keep whatever
        // the previous item bound to this holder left there.
        data.report?.let {
            // A null detail list becomes an empty list, which clears the nested rows.
            detailAdapter.setItems(it.packageReportDetailData()?.map { detail ->
                ReportDetailItem(detail)
            } ?: emptyList())

            updateUploadFileVisibility(lookFileView, redDotView, it)
        }
    }

}
