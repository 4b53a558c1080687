package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseViewHolder
import app.base.EmptyAwareAdapter
import app.base.ItemSelectListener
import com.bumptech.glide.Glide
import com.jalratix.fangyouquan.main.data.response.RealNameAudit
import com.jalratix.fangyouquan.main.databinding.ItemRealNameAuditBinding

/**
 * The staff waiting for real-name audit: name, mobile, company and the two ID-card images. The pass
 * and reject buttons and both images go to the ItemSelectListener with the view clicked.
 */
class AuditAdapter : EmptyAwareAdapter<RealNameAudit>() {
    private var selectListener: ItemSelectListener? = null

    fun setOnItemSelectListener(listener: ItemSelectListener) {
        selectListener = listener
    }

    fun getItem(position: Int): RealNameAudit? = getList().getOrNull(position)

    /** refresh replaces the rows (a first page), otherwise the page is added after them. */
    fun addData(data: List<RealNameAudit>?, refresh: Boolean) = updateList(refresh, data.orEmpty())

    fun notifyRemoved(position: Int) = notifyItemRemoved(position)

    /** Drops the rows, so the list shows its empty row. */
    fun showEmpty(show: Boolean) {
        if (show) {
            getList().clear()
            notifyDataSetChanged()
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<RealNameAudit> =
        AuditHolder(ItemRealNameAuditBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder<RealNameAudit>, position: Int) {
        if (holder is AuditHolder) holder.bind(getList()[position])
    }

    inner class AuditHolder(private val binding: ItemRealNameAuditBinding) : BaseViewHolder<RealNameAudit>(binding) {
        init {
            listOf(binding.btnPass, binding.btnReject, binding.imgCardFront, binding.imgCardBack).forEach { view ->
                view.setOnClickListener { selectListener?.onItemSelected(it, bindingAdapterPosition) }
            }
        }

        override fun bind(data: RealNameAudit) {
            binding.textName.text = "${data.EmpName}  ${data.Mobile}"
            binding.textCompany.text = listOfNotNull(data.ComName, data.StoreName).joinToString(" ")
            binding.textTime.text = data.StartTime
            Glide.with(binding.imgCardFront).load(data.portraitUrl).into(binding.imgCardFront)
            Glide.with(binding.imgCardBack).load(data.nationalEmblemUrl).into(binding.imgCardBack)
        }
    }
}
