/*
 * Shows home-screen notice cards in a RecyclerView, one card per key of a map of notice lists.
 * setNotices replaces the map and redraws. Position 0 always reads the 公告 list and every other
 * position reads the 资讯 list. getItemViewType picks a full or compact layout, onCreateViewHolder
 * inflates the matching holder, and bind fills it, using the first item as the header and later
 * items as extra text lines. Taps report back through callback as (adapter position, 0) for the
 * card body and (adapter position, 1) for the look-more view.
 */
package app.home

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.update.setOnSingleClickListener as throttleClick
import app.network.GlideEngine
import app.res.NoticeTagBackgrounds
import app.ui.binding.CardItemBinding
import app.ui.binding.ItemCardBinding
import com.jalratix.fangyouquan.main.data.response.NoticeData

class NoticeListAdapter(
    private val requestBuilder: GlideEngine<Drawable>,
    private val callback: (Int, Int) -> Unit
) : RecyclerView.Adapter<NoticeViewHolder>() {

    /**
     * Holds the lists keyed by the 公告 and 资讯 strings; its size is the item count, so a map with
     * only one key shows one card.
     */
    private val noticeMap = HashMap<String, List<NoticeData>>()

    fun getNotices(position: Int): List<NoticeData>? {
        // Position 0 maps to 公告 and any other position to 资讯; a missing key yields null, and bind
        // then leaves the views unchanged.
        return noticeMap[if (position == 0) "公告" else "资讯"]
    }

    fun setNotices(map: HashMap<String, List<NoticeData>>?) {
        // A null or empty map is ignored, so the cards keep showing the previous data.
        if (map.isNullOrEmpty()) return
        noticeMap.clear()
        noticeMap.putAll(map)
        // A full redraw is used because both the item count and the view types can change with the
        // new map.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: NoticeViewHolder, position: Int) {
        holder.bind(getNotices(position), requestBuilder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoticeViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType comes from getItemViewType: 1 inflates the full card, and any other value
        // inflates the compact one.
        return when (viewType) {
            1 -> {
                val itemViewBind = ItemCardBinding.inflate(inflater, parent, false)
                FullNoticeViewHolder(itemViewBind, callback)
            }
            else -> {
                val itemViewBind = CardItemBinding.inflate(inflater, parent, false)
                CompactNoticeViewHolder(itemViewBind, callback)
            }
        }
    }

    override fun getItemCount(): Int {
        return noticeMap.size
    }

    // Compact layout (0) when the news list has a pinned item, full layout (1) otherwise
    override fun getItemViewType(position: Int): Int {
        // Position 0 always takes the full layout. For example, when a 资讯 item is pinned, position
        // 0 gets 1 and position 1 gets 0.
        if (position != 0) {
            val top = noticeMap["资讯"]?.firstOrNull { it.isTop == 1 }
            if (top != null) return 0
        }
        return 1
    }

    class FullNoticeViewHolder(
        private val binding: ItemCardBinding,
        private val callback: (Int, Int) -> Unit
    ) :
        NoticeViewHolder(binding.root) {

        /**
         * bindingAdapterPosition is read when the tap happens, so the callback gets the holder's
         * current position rather than the one at creation.
         */
        init {
            binding.tvTitle.throttleClick {
                callback(bindingAdapterPosition, 0)
            }
            binding.tvDesc.throttleClick {
                callback(bindingAdapterPosition, 0)
            }
            binding.imgCover.throttleClick {
                callback(bindingAdapterPosition, 0)
            }
            // The second callback argument separates look-more taps (1) from taps on the card body
            // (0).
            binding.tvLookMore.throttleClick {
                callback(bindingAdapterPosition, 1)
            }
        }

        override fun bind(list: List<NoticeData>?, requestBuilder: GlideEngine<Drawable>) {
            // Only the first item fills the header views; an empty or null list leaves them as
            // they were.
            val data = list?.firstOrNull()
            if (data != null) {
                binding.tvTitle.text = data.noticeTitle
                // noticeType 1 gets the 公告 label and background; any other type gets the 资讯 ones.
                if (data.noticeType == 1) {
                    binding.tvTag.text = "公告"
                    binding.tvTag.setBackgroundResource(NoticeTagBackgrounds.announcement)
                } else {
                    binding.tvTag.text = "资讯"
                    binding.tvTag.setBackgroundResource(NoticeTagBackgrounds.news)
                }
                // A pinned item that is not type 1 uses its top picture. Otherwise the first
                // attached image's path is used, or null when there is none. For example,
                // noticeType 2 with isTop 1 loads topPicUrl, while noticeType 1 with isTop 1 loads
                // imgInfos[0].filePath.
                val url =
                    if (data.noticeType != 1 && data.isTop == 1) data.topPicUrl else data.imgInfos?.getOrNull(
                        0
                    )?.filePath
                requestBuilder.clone().load(url).into(binding.imgCover)
                binding.tvDesc.text = data.noticeDescription ?: ""
                binding.tvDate.text = data.addDateStr ?: ""
            }
            // Each item after the first becomes a link line: its tag, if any, then four spaces,
            // then its title. Items at index 1 to 3 fill the three extra text views, and later
            // items are not shown.
            list?.forEachIndexed { index, it ->
                val isIndex0 = index == 0
                if (!isIndex0) {
                    val spannableStringBuilder = SpannableStringBuilder()
                    if (!it.tagName.isNullOrEmpty()) {
                        appendTag(it, spannableStringBuilder)
                        spannableStringBuilder.append("    ")
                    }
                    if (it.noticeTitle.isNotEmpty()) {
                        spannableStringBuilder.append(it.noticeTitle)
                    }
                    when (index) {
                        1 -> setLinkText(
                            binding.textOtherAnnouncements,
                            spannableStringBuilder,
                            it.newDetailPageUrl ?: ""
                        )

                        2 -> setLinkText(
                            binding.textOtherAnnouncementsTwo,
                            spannableStringBuilder,
                            it.newDetailPageUrl ?: ""
                        )

                        3 -> setLinkText(
                            binding.textOtherAnnouncementsThree,
                            spannableStringBuilder,
                            it.newDetailPageUrl ?: ""
                        )
                    }
                }
            }
        }

    }

    /**
     * Follows the same flow as the full card, but with no description view, a fixed 资讯 tag and
     * room for two extra lines.
     */
    class CompactNoticeViewHolder(
        private val binding: CardItemBinding,
        private val callback: (Int, Int) -> Unit
    ) :
        NoticeViewHolder(binding.root) {

        init {
            // Only the cover and the look-more view take clicks here; the title has no listener.
            binding.imgCover.throttleClick {
                callback(bindingAdapterPosition, 0)
            }
            binding.tvLookMore.throttleClick {
                callback(bindingAdapterPosition, 1)
            }
        }

        override fun bind(list: List<NoticeData>?, requestBuilder: GlideEngine<Drawable>) {
            val data = list?.firstOrNull()
            if (data != null) {
                // The tag is always 资讯, whatever the item's noticeType.
                binding.tvTag.text = "资讯"
                binding.tvTag.setBackgroundResource(NoticeTagBackgrounds.news)
                val url =
                    if (data.noticeType != 1 && data.isTop == 1) data.topPicUrl else data.imgInfos?.getOrNull(
                        0
                    )?.filePath
                requestBuilder.clone().load(url).into(binding.imgCover)
                binding.tvTitle.text = data.noticeTitle
                binding.tvDate.text = data.addDateStr ?: ""
            }
            list?.forEachIndexed { index, it ->
                val isIndex0 = index == 0
                if (!isIndex0) {
                    val spannableStringBuilder = SpannableStringBuilder()
                    if (!it.tagName.isNullOrEmpty()) {
                        appendTag(it, spannableStringBuilder)
                        spannableStringBuilder.append("    ")
                    }
                    if (it.noticeTitle.isNotEmpty()) {
                        spannableStringBuilder.append(it.noticeTitle)
                    }
                    // Only indexes 1 and 2 have views in this layout; index 3 and beyond are
                    // skipped.
                    when (index) {
                        1 -> setLinkText(
                            binding.textOtherAnnouncements,
                            spannableStringBuilder,
                            it.newDetailPageUrl ?: ""
                        )

                        2 -> setLinkText(
                            binding.textOtherAnnouncementsTwo,
                            spannableStringBuilder,
                            it.newDetailPageUrl ?: ""
                        )
                    }
                }
            }
        }
    }

}
