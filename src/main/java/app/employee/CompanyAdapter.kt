/*
 * Shows a flat list of companies in a RecyclerView, one row per CompanyData with its name and an
 * arrow that appears only when the company has a next level. setItems replaces the whole list and
 * clearItems empties it, each followed by a full refresh. A row tap is passed to the
 * ItemSelectListener with the row's position, which callers turn back into data through getItem.
 */
package app.employee

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.jalratix.fangyouquan.main.data.response.CompanyData

import app.base.ItemSelectListener
import app.res.LayoutIds
import app.res.ViewIds

class CompanyAdapter(private val clickListener: ItemSelectListener) :
    RecyclerView.Adapter<CompanyAdapter.CompanyViewHolder>() {

    private val companies = ArrayList<CompanyData>()

    fun clearItems() {
        companies.clear()
        notifyDataSetChanged()
    }

    /**
     * Returns null instead of throwing for positions outside the list, including
     * RecyclerView.NO_POSITION (-1), which a tap can report while its row is being removed or
     * rebound.
     */
    fun getItem(position: Int): CompanyData? {
        return companies.getOrNull(position)
    }

    fun setItems(items: List<CompanyData>) {
        companies.clear()
        companies.addAll(items)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: CompanyViewHolder, position: Int) {
        val item = companies[position]
        // isHaveNext is nullable; comparing with true makes null hide the arrow just like false.
        holder.bind(item.isHaveNext == true, item.name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompanyViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(LayoutIds.itemCompany, parent, false)

        return CompanyViewHolder(view, clickListener)
    }

    override fun getItemCount(): Int {
        return companies.size
    }

    class CompanyViewHolder(
        itemView: View, private val clickCallback: ItemSelectListener
    ) : RecyclerView.ViewHolder(itemView) {

        private val titleView: AppCompatTextView = itemView.findViewById(ViewIds.tvCompanyName)
        private val imageView: AppCompatImageView = itemView.findViewById(ViewIds.ivNext)

        init {
            itemView.setOnClickListener {
                clickCallback.onItemSelected(it, adapterPosition)
            }
        }

        fun bind(next: Boolean, title: String?) {

            imageView.visibility = if (next) View.VISIBLE else View.GONE

            titleView.text = title

        }
    }
}
