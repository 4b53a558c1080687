/*
 * A cell factory for one HotSearchData group. It is named by the group's title and identified by
 * its toString. It creates a HotSearchPageCell holder and passes along the item callback, so taps
 * in the nested list reach the caller.
 */
package search

import android.view.LayoutInflater
import android.view.ViewGroup
import app.cell2.CellFactory
import app.cell2.CellSupport
import app.cell2.CellViewHolder
import app.res.LayoutIds
import app.ui.binding.HotSearchPageItemBinding
import com.jalratix.fangyouquan.main.data.response.HotSearchData
import com.jalratix.fangyouquan.main.data.response.XFSearchData

class HotSearchDataCell(
  val data: HotSearchData,
  private val itemOnclick: (XFSearchData) -> Unit
) : CellFactory {
  override val viewType get() = LayoutIds.VIEW_TYPE_HOT_SEARCH_LIST_DATA
  override val cellName get() = data.title
  override val cellId get() = data.toString()

  /**
   * The callback is passed in when the holder is created. A holder reused for a later cell keeps
   * the callback from the cell that created it.
   */
  override fun createHolder(parent: ViewGroup, support: CellSupport): CellViewHolder {
    // Inflates the binding through its static (LayoutInflater, ViewGroup, Boolean) factory
    val inflated = HotSearchPageItemBinding::class.java
      .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
      .invoke(null, LayoutInflater.from(parent.context), parent, false)
      ?: throw NullPointerException("null cannot be cast to non-null type com.jalratix.fangyouquan.main.databinding.HotSearchPageItemBinding")
    return HotSearchPageCell(
      inflated as HotSearchPageItemBinding,
      support,
      itemOnclick
    )
  }
}
