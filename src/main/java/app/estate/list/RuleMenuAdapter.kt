/*
 * Shows a strip of rule menu entries, each with an image loaded through a clone of the given Glide
 * engine and a title. At most one entry is selected, and its title is red. A tap on an image goes
 * through selectHandler, which toggles or moves the selection and then passes the selected
 * position, or -1 for none, to callback. selectByAdId does the same from code. Selection changes
 * are sent with the titleColor payload, so only the title color is redrawn and the image is not
 * reloaded.
 */
package app.estate.list

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.network.GlideEngine
import app.res.LayoutIds
import app.res.ViewIds
import com.jalratix.fangyouquan.main.data.response.RuleMenuData
import com.growingio.android.sdk.autoburry.VdsAgent

class RuleMenuAdapter(
        private val glide: GlideEngine<Drawable>, private val callback: (Int) -> Unit
) : RecyclerView.Adapter<RuleMenuAdapter.RuleMenuViewHolder>() {
    private val mList = mutableListOf<RuleMenuData>()
    fun getRuleMenu(index: Int): RuleMenuData? {
        return mList.getOrNull(index)
    }
    private var loaded: Boolean = false
    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<RuleMenuData>) {
        loaded = true
        mList.clear()
        mList.addAll(list)
        notifyDataSetChanged()
    }
    override fun onBindViewHolder(holder: RuleMenuViewHolder, position: Int) {
        val tempData = mList[position]
        glide.clone().load(tempData.fileUrl).into(holder.image)
        holder.updateSelected(selectedPosition == position)
        holder.title.text = tempData.adTitle
    }
    /**
     * A bind whose payloads include the title-color marker only recolors the title. Any other
     * bind, including a full one with empty payloads, falls back to the full bind.
     */
    override fun onBindViewHolder(holder: RuleMenuViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.contains(POSITION_TITLE_COLOR)) {
            holder.updateSelected(selectedPosition == position)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RuleMenuViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(LayoutIds.item_rule_menu, parent, false)
        return RuleMenuViewHolder(itemView,selectHandler)
    }
    /**
     * -1 means nothing is selected. The red title follows this value through the payload updates.
     */
    private var selectedPosition = -1
    /**
     * Tapping the selected entry clears the selection. Tapping another entry refreshes the old row
     * and then the new one. For example, with 2 selected, a tap on 5 recolors rows 2 and 5, and
     * callback gets 5. A second tap on 5 recolors row 5, and callback gets -1.
     */
    private val selectHandler:(position:Int)->Unit={ position->
        if (position==selectedPosition){
            val oldPosition = selectedPosition
            selectedPosition=-1
            notifyItemChanged(oldPosition,POSITION_TITLE_COLOR)
        }else{
            val oldPosition = selectedPosition
            notifyItemChanged(oldPosition,POSITION_TITLE_COLOR)
            selectedPosition = position
            notifyItemChanged(selectedPosition,POSITION_TITLE_COLOR)
        }
        callback(selectedPosition)
    }
    fun selectByAdId(adId: Long) {
        // adId is narrowed to Int before comparing, so an id beyond Int range is cut to its low 32
        // bits. An unknown id changes nothing and does not call back.
        val index=mList.indexOfFirst { it.ADID==adId.toInt() }
        if (index>-1){
            // Unlike a tap, picking the entry that is already selected keeps it selected and still
            // calls back.
            if (selectedPosition>-1 && selectedPosition!=index){
                notifyItemChanged(selectedPosition, POSITION_TITLE_COLOR)
            }
            selectedPosition=index
            notifyItemChanged(selectedPosition,POSITION_TITLE_COLOR)
            callback(selectedPosition)
        }
    }
    override fun getItemCount() = mList.size
    class RuleMenuViewHolder(itemView: View, callback: (Int) -> Unit) : RecyclerView.ViewHolder(itemView) {
        val title: AppCompatTextView = itemView.findViewById(ViewIds.tvRule)
        val image: AppCompatImageView = itemView.findViewById(ViewIds.imgRule)
        init {
            image.setOnClickListener { view ->
                VdsAgent.lambdaOnClick(view)
                // The position is read at tap time, so the handler gets the row's current adapter
                // position.
                callback(bindingAdapterPosition)
            }
        }
        fun updateSelected(selected: Boolean) {
            if (selected) {
                title.setTextColor(Color.RED)
            } else {
                title.setTextColor(Color.BLACK)
            }
        }
    }
    companion object {
        private const val POSITION_TITLE_COLOR="titleColor"
    }
}
