/*
 * Shows channel customer records as list rows, and gives EmptyAwareAdapter an empty-state layout
 * to use when there are none. createItemViewHolder inflates one row binding per holder.
 * onBindViewHolder takes the ResultData at the position from getList() and passes it to the
 * holder's bind, which fills the avatar, texts, tag chips and level badge. Each of the five action
 * buttons reports its click to the adapter's listCallback with the clicked view and the row
 * position, so the listener tells the actions apart by the view.
 */
package app.adapters

import android.annotation.SuppressLint
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.base.BaseViewHolder
import app.base.EmptyAwareAdapter
import app.base.ItemClickListener
import app.image.GlideStringImageLoader
import app.prefs.getPref
import app.res.Drawables
import com.jalratix.fangyouquan.main.data.response.ResultData
import com.jalratix.fangyouquan.main.databinding.ItemChannelCustomerBinding
import com.jalratix.fangyouquan.main.databinding.LayoutChannelEmptyBinding
import com.growingio.android.sdk.autoburry.VdsAgent

@Suppress("PropertyName")
class ChannelAdapter(
    val stringGlideEngine: GlideStringImageLoader,
    listCallback: ItemClickListener?,
) : EmptyAwareAdapter<ResultData>(listCallback) {
    /**
     * Passing false for attachToRoot inflates the layout without adding it to the parent, leaving
     * that step to the RecyclerView.
     */
    override fun inflateEmptyBinding(parent: ViewGroup): ViewBinding =
        LayoutChannelEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ResultData> {
        val binding =
            ItemChannelCustomerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChannelViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<ResultData>, position: Int) {
        // Only ChannelViewHolder rows are bound here; any other holder type is left as inflated.
        if (holder is ChannelViewHolder) {
            holder.bind(getList()[position])
        }
    }

    inner class ChannelViewHolder(private val binding: ItemChannelCustomerBinding) :
        BaseViewHolder<ResultData>(binding) {
        init {
            // All five buttons dispatch the same way. bindingAdapterPosition is read at click
            // time, so it reflects moves since binding and is RecyclerView.NO_POSITION (-1) while
            // the row is being removed; that value is passed to the listener as it is.
            binding.callButton.setOnClickListener {
                // VdsAgent records the click for GrowingIO analytics before the listener runs.
                VdsAgent.lambdaOnClick(it)
                listCallback?.onItemClick(it, bindingAdapterPosition)
            }
            binding.messageButton.setOnClickListener {
                VdsAgent.lambdaOnClick(it)
                listCallback?.onItemClick(it, bindingAdapterPosition)
            }
            binding.editButton.setOnClickListener {
                VdsAgent.lambdaOnClick(it)
                listCallback?.onItemClick(it, bindingAdapterPosition)
            }
            binding.detailButton.setOnClickListener {
                VdsAgent.lambdaOnClick(it)
                listCallback?.onItemClick(it, bindingAdapterPosition)
            }
            binding.tagButton.setOnClickListener {
                VdsAgent.lambdaOnClick(it)
                listCallback?.onItemClick(it, bindingAdapterPosition)
            }
        }

        @SuppressLint("SetTextI18n")
        override fun bind(data: ResultData) {
            val context = itemView.context
            // When the stored IsStopCooperate preference, with a default of 0, equals 1, the tag
            // button is disabled and greyed out.
            if (context.getPref("IsStopCooperate", 0) == 1) {
                binding.tagButton.apply {
                    isEnabled = false
                    colorFilter = ColorMatrixColorFilter(
                        ColorMatrix().apply {
                            // Saturation 0 maps every colour to its grey value, so the button's
                            // image is drawn in greyscale.
                            setSaturation(0F)
                        }
                    )
                }
            }

            // The default head drawable covers the loading state, a null source and a failed load.
            stringGlideEngine.load(
                view = binding.imageHead,
                source = data.AgentUrl,
                placeholder = Drawables.defaultHead,
                fallback = Drawables.defaultHead,
                error = Drawables.defaultHead,
            )
            binding.nameText.text = data.nameAndPhone()
            binding.channelText.text = "渠道：${data.ChannelName.orEmpty()}"
            binding.sourceText.text = "来源：${data.ChannelRemark.orEmpty()}"
            // A missing CreateTime or timeText gives an empty string instead of null.
            binding.timeText.text = data.CreateTime?.timeText.orEmpty()
            binding.projectText.text = data.isReportProject()
            data.setTag(binding.chipGroup)
            // Levels A to D each pick their badge drawable. Any other value, null included, passes
            // 0, which removes the background, so a recycled row shows no badge from its previous
            // item.
            binding.levelBadge.setBackgroundResource(
                when (data.custLevel) {
                    "A" -> Drawables.customerLevelA
                    "B" -> Drawables.customerLevelB
                    "C" -> Drawables.customerLevelC
                    "D" -> Drawables.customerLevelD
                    else -> 0
                }
            )
        }
    }
}
