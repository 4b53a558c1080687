/*
 * Shows a fixed number of title tabs from strings stored by position and highlights at most one of
 * them. Unlike MenuTabAdapter, tapping the selected tab again deselects it, and a position with no
 * stored title binds as an empty tab. Every accepted tap redraws all rows before forwarding to the
 * caller's callback, and close() clears the selection and redraws every row.
 */
package app.dropmenu

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.ItemSelectListener
import app.res.ColorRes
import app.res.DrawableIds
import app.ui.binding.ItemDropTabBinding
import app.ui.ext.setTextColorResource
import com.jalratix.fangyouquan.main.widget.dropmenu.DropMenuContainer

class TitleTabAdapter(
    private var listSize: Int,
    private val listClickCallback: ItemSelectListener
) : RecyclerView.Adapter<TitleTabAdapter.TitleTabViewHolder>(), DropMenuContainer.CloseCallback {

    private var selectedPosition = -1

    private val titles = SparseArray<String>(listSize)

    private val itemClickListener = object : ItemSelectListener {
        override fun onItemSelected(view: View, position: Int) {
            // Compares against the number of stored titles, so a position past that count is
            // dropped without any callback.
            if (titles.size() <= position) {
                return
            }
            // A tap toggles the highlight. For example, with tab 1 selected, tapping 1 clears it
            // to -1, while tapping 3 moves it to 3.
            if (position == selectedPosition) {
                selectedPosition = -1
                notifyDataSetChanged()
            } else {
                selectedPosition = position
                notifyDataSetChanged()
            }
            listClickCallback.onItemSelected(view, position)
        }

    }

    /**
     * Only stores the text. The tab shows it on its next bind.
     */
    fun putTitle(position: Int, text: String) {
        titles.put(position, text)
    }


    override fun onBindViewHolder(holder: TitleTabViewHolder, position: Int) {
        holder.itemView.setOnClickListener {
            itemClickListener.onItemSelected(holder.itemView, holder.adapterPosition)
        }
        // The empty-string default lets a position with no title bind as a blank tab with its icon
        // hidden.
        if (titles[position, ""].isEmpty()) {
            holder.binding.title.text = ""
            holder.binding.icon.visibility = View.GONE
        } else {
            holder.binding.title.text = titles[position]
            holder.binding.icon.visibility = View.VISIBLE
        }
        if (position == selectedPosition) {
            holder.binding.title.setTextColorResource(ColorRes.selected)
            holder.binding.icon.setImageResource(DrawableIds.titleTabIconSelected)
        } else {
            holder.binding.title.setTextColorResource(ColorRes.normal)
            holder.binding.icon.setImageResource(DrawableIds.titleTabIconNormal)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TitleTabViewHolder {
        // Creates the binding reflectively
        val binding = ItemDropTabBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        ).invoke(
            null,
            LayoutInflater.from(parent.context),
            parent,
            false
        ) as ItemDropTabBinding
        return TitleTabViewHolder(binding)
    }

    /**
     * The count is fixed at construction, whatever number of titles has been put.
     */
    override fun getItemCount(): Int {
        return listSize
    }

    class TitleTabViewHolder(
        val binding: ItemDropTabBinding
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Every row is redrawn, not just the selected one, so no tab stays highlighted once the menu
     * closes.
     */
    override fun close() {
        if (selectedPosition != -1) {
            selectedPosition = -1
        }
        notifyDataSetChanged()
    }
}
