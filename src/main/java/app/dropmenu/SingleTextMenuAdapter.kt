/*
 * Shows a list of MenuContent entries as text rows and tracks one checked row in checkedPosition.
 * Tapping the checked row unchecks it and reports its query with 0. Tapping another row unchecks
 * the old one, checks the new one, reports it with 1 and then calls editCleanBack. The checked
 * flag lives on each MenuContent, so toggleItem updates the items' flags and checkedPosition
 * together.
 */
package app.dropmenu

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cell2.CellSupport
import app.cell2.CellViewHolder
import app.res.DrawableIds
import app.ui.binding.LayoutSingleTextBinding
import com.jalratix.fangyouquan.main.data.MenuContent

class SingleTextMenuAdapter constructor(
    private val support: CellSupport,
    private val editCleanBack: () -> Unit,
) : RecyclerView.Adapter<CellViewHolder>() {

    private val items by lazy {
        mutableListOf<MenuContent>()
    }

    /**
     * -1 means no row is checked; only this adapter changes it.
     */
    var checkedPosition: Int = -1
        private set

    /**
     * Flag, redraw, report with 1 and the editCleanBack call all happen before checkedPosition
     * moves, so the callbacks still see the previous index.
     */
    private fun checkItem(position: Int) {
        items[position].checked = true
        notifyItemChanged(position)
        support.selectCallback?.invoke(items[position].query, 1)
        editCleanBack.invoke()
        checkedPosition = position
    }

    fun toggleItem(position: Int) {
        if (position == -1) {
            return
        }

        // Example: with row 2 checked, tapping 2 unchecks it, while tapping 5 flips row 2's flag
        // to false and then checks row 5.
        if (checkedPosition != -1 && checkedPosition == position) {
            items[position].checked = false
            notifyItemChanged(position)
            checkedPosition = -1
            support.selectCallback?.invoke(items[position].query, 0)
        } else if (checkedPosition != -1) {
            items[checkedPosition].checked = items[checkedPosition].checked != true
            notifyItemChanged(checkedPosition)
            checkItem(position)
        } else {
            checkItem(position)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(mList: List<MenuContent>) {
        items.clear()
        items.addAll(mList)
        // indexOfFirst yields -1 when nothing is checked, and the first checked entry when several
        // are.
        checkedPosition = items.indexOfFirst { it.checked == true }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: CellViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val content = items[position]
        // Binding a checked row also moves checkedPosition to it, so among several checked rows
        // the last one bound becomes the tracked one.
        if (content.checked == true) {
            checkedPosition = position
        }
        // onCreateViewHolder only creates SingleTextViewHolder, so this branch covers every row.
        when (holder) {
            is SingleTextViewHolder -> {
                // Clearing focus on the root view first takes focus away from whatever view in the
                // window holds it before the toggle runs. The toggle uses the position captured at
                // bind time.
                holder.itemView.setOnClickListener {
                    it.rootView.clearFocus()
                    toggleItem(position)
                }
                val textView = holder.binding.textView
                textView.text = content.query.text
                // The text colour and the background both follow the row's checked flag.
                textView.setTextColor(
                    Color.parseColor(
                        if (content.checked == true)
                            "#FFE53935"
                        else
                            "#FF333333"
                    )
                )
                textView.setBackgroundResource(
                    if (content.checked == true)
                        DrawableIds.singleTextBackgroundChecked
                    else
                        DrawableIds.singleTextBackgroundNormal
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellViewHolder {
        // Creates the binding reflectively
        val binding = LayoutSingleTextBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        ).invoke(
            null,
            LayoutInflater.from(parent.context),
            parent,
            false
        ) as LayoutSingleTextBinding
        return SingleTextViewHolder(binding, support)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
