/*
 * Lists ReportManageData rows using ReportManageViewHolder, which receives the image engine and
 * callBack when it is created. The base adapter gets null as its click listener, so callBack,
 * typed on ReportData and an Int, is the only click route set up here.
 */
package app.adapters

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseViewHolder
import app.base.EmptyAwareAdapter
import app.network.GlideEngine
import com.jalratix.fangyouquan.main.data.response.ReportData
import com.jalratix.fangyouquan.main.data.response.ReportManageData
import com.jalratix.fangyouquan.main.databinding.ItemTokeCustomerBinding

@Suppress("PropertyName")
class ReportAdapter(
    private val stringGlideEngine: GlideEngine<Drawable>,
    private val callBack: (ReportData, Int) -> Unit,
) : EmptyAwareAdapter<ReportManageData>(null) {
    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<ReportManageData> {
        val binding =
            ItemTokeCustomerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Every holder shares the same engine and callback instances held by the adapter.
        return ReportManageViewHolder(binding, stringGlideEngine, callBack)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<ReportManageData>, position: Int) {
        // Holders of any other type are skipped.
        if (holder is ReportManageViewHolder) {
            holder.bind(getList()[position])
        }
    }
}
