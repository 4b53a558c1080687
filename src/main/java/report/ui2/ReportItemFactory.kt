package report.ui2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ViewTypes
import app.base.ItemSelectListener

/**
 * The rows of ReportListAdapter and their holders. A row's view type is the layout the adapter
 * inflates for it: the loading and the empty rows only show their layout.
 */
class ReportItemFactory {

    interface ReportListItem {
        val viewType: Int
    }

    class ReportLoadingItem : ReportListItem {
        override val viewType: Int get() = ViewTypes.loadingType()
    }

    class ReportEmptyItem : ReportListItem {
        override val viewType: Int get() = ViewTypes.emptyType()
    }

    class ReportItemSupport(val callBack: ItemSelectListener)

    open class ReportItemViewHolder(view: View, val support: ReportItemSupport) : RecyclerView.ViewHolder(view) {
        open fun bind(item: ReportListItem) {}
    }

    fun createViewHolder(viewType: Int, view: View, support: ReportItemSupport): ReportItemViewHolder =
        ReportItemViewHolder(view, support)
}
