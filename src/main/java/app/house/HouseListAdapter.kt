/*
 * Binds house list responses from the items list kept by PlaceholderAdapter into
 * HouseListViewHolder rows. Images load through the request builder handed in at construction, and
 * row taps report the tapped view together with its response.
 */
package app.house

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.update.setOnSingleClickListener as setDebouncedClick
import app.base.PlaceholderAdapter
import app.network.GlideEngine
import app.res.LayoutIds
import com.jalratix.fangyouquan.main.data.response.HouseListResponse

class HouseListAdapter(
    private val requestBuilder: GlideEngine<Drawable>,
    private val callBackListener: (View, HouseListResponse) -> Unit
) : PlaceholderAdapter<HouseListResponse>() {


    override fun createItemViewHolder(parent: ViewGroup, viewType: Int, inflater: LayoutInflater): RecyclerView.ViewHolder {
        return HouseListViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.itemHouseList, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HouseListViewHolder) {
            val item = items[position]
            // Set again on every bind so that a recycled row reports the item now at this
            // position, not the one it showed before.
            holder.itemView.setDebouncedClick { callBackListener.invoke(holder.itemView, item) }
            holder.bind(item, requestBuilder)
        }
    }


}
