/*
 * Lists room types from setRoomList, drawing each with a cover image, a media badge, the room
 * counts, size, price and a colored status label. The cover comes from the first VR entry, else
 * the first video, else the first plain image, and is loaded through a clone of the shared Glide
 * request so per-row loads do not alter the shared builder. Taps go to the callback set by
 * setOnItemClickCallback, which must be set before any row is created because onCreateViewHolder
 * hands this lateinit field to each holder. getPositionOffset turns a row index into a running
 * count of media entries.
 */
package app.estate.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.jalratix.fangyouquan.main.data.response.RoomTypeItem
import app.network.GlideEngine
import app.res.LayoutIds
import app.res.ResourceIdMapF
import app.res.ViewIds

class RoomTypeAdapter(
    private val requestBuilder: GlideEngine<Drawable>
) : RecyclerView.Adapter<RoomTypeAdapter.RoomViewHolder>() {

    /**
     * Both reads of this list are guarded by roomCount, which stays 0 until setRoomList assigns
     * it.
     */
    private lateinit var mRoomList: List<RoomTypeItem>
    private lateinit var callback: (Int) -> Unit
    private var roomCount = 0

    class RoomViewHolder(
        itemView: View, private val callback: (Int) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {

        val roomImage: AppCompatImageView = itemView.findViewById(ViewIds.img_room)
        val mediaImage: AppCompatImageView = itemView.findViewById(ViewIds.img_media)
        val typeText: AppCompatTextView = itemView.findViewById(ViewIds.tv_room_type)
        val sizeText: AppCompatTextView = itemView.findViewById(ViewIds.tv_room_size)
        val priceText: AppCompatTextView = itemView.findViewById(ViewIds.tv_room_price)
        val statusText: AppCompatTextView = itemView.findViewById(ViewIds.tv_room_status)

        init {
            itemView.setOnClickListener { v -> onItemClick(v) }
        }

        private fun onItemClick(v: View) {
            // Position is read at tap time and passed unchanged to the adapter's callback.
            callback(adapterPosition)
        }

    }

    fun setOnItemClickCallback(block: (Int) -> Unit) {
        callback = block
    }

    // Counts the media entries of all rooms before the position; a room without media counts as one
    fun getPositionOffset(position: Int): Int {
        // A position at or past the row count returns 0 rather than a total. Example: a room with
        // 2 VRs and 1 image, then a room with no media, then any room: position 2 gives 3 + 1 = 4.
        if (position >= roomCount) return 0
        var num = 0
        for (i in 0 until position) {
            val room = mRoomList[i]
            val vrSize = room.vRs?.size ?: 0
            val videoSize = room.videos?.size ?: 0
            val imageSize = room.images.size
            // takeIf turns a zero total into null so the elvis operator supplies 1.
            num += (vrSize + videoSize + imageSize).takeIf { it != 0 } ?: 1
        }
        return num
    }

    override fun getItemViewType(position: Int): Int {
        // Every row reports the same view type, so all holders come from one layout and can be
        // reused for any row.
        return 80
    }

    override fun getItemCount(): Int = roomCount

    fun setRoomList(list: List<RoomTypeItem>) {
        // roomCount holds the size at this call, so getItemCount sees later changes to a mutable
        // list only after setRoomList runs again; notifyDataSetChanged then rebinds every row.
        roomCount = list.size
        mRoomList = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomViewHolder {
        return RoomViewHolder(
            LayoutInflater.from(parent.context).inflate(LayoutIds.item_room_type, parent, false), callback
        )
    }

    override fun onBindViewHolder(holder: RoomViewHolder, position: Int) {

        val item = mRoomList[position]
        var firstImage: String? = null

        // The badge and cover are set in every branch because recycled holders would otherwise
        // keep the previous room's badge.
        if (!item.vRs.isNullOrEmpty()) {
            holder.mediaImage.visibility = View.VISIBLE
            holder.mediaImage.setImageResource(ResourceIdMapF.ic_vr)
            firstImage = item.vRs[0].DefaultPicUrl
        } else if (!item.videos.isNullOrEmpty()) {
            holder.mediaImage.visibility = View.VISIBLE
            holder.mediaImage.setImageResource(ResourceIdMapF.ic_video)
            firstImage = item.videos[0].DefaultPicUrl
        } else {
            holder.mediaImage.visibility = View.GONE
            // With no images getOrNull gives null, and that null is what gets loaded.
            firstImage = item.images.getOrNull(0)
        }

        requestBuilder.clone().load(firstImage).into(holder.roomImage)

        item.run {
            // The first count is always shown, the other two only when non-zero, e.g. counts 3, 0,
            // 2 give 3室2卫.
            holder.typeText.text = buildString {
                append("${countF}室")
                if (countT != 0) append("${countT}厅")
                if (countW != 0) append("${countW}卫")
            }
            holder.sizeText.text = squareText
            holder.priceText.text = totalPriceText
            // Null or empty status hides the label; otherwise one value maps to the for-sale
            // background, three values to sold-out, and any other value to the default one.
            if (avilStatus.isNullOrEmpty()) {
                holder.statusText.visibility = View.GONE
            } else {
                holder.statusText.visibility = View.VISIBLE
                holder.statusText.text = avilStatus
                holder.statusText.setBackgroundResource(
                    when (avilStatus) {
                        "待售" -> ResourceIdMapF.bg_status_for_sale
                        "售空", "售完", "售馨" -> ResourceIdMapF.bg_status_sold_out
                        else -> ResourceIdMapF.bg_status_other
                    }
                )
            }

        }

    }

}
