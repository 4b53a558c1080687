/*
 * A cell factory for the whole set of hot search groups together with a day value. It inflates a
 * RadioListBinding and hands it, with the support object, to HotSearchViewHolder.
 */
package search

import android.view.LayoutInflater
import android.view.ViewGroup
import app.cell2.CellFactory
import app.cell2.CellSupport
import app.cell2.CellViewHolder
import app.res.LayoutIds
import app.ui.binding.RadioListBinding
import com.jalratix.fangyouquan.main.data.response.HotSearchData

class HotSearchRuleCell(
  val data: List<HotSearchData>,
  val day: Int
) : CellFactory {
  override val viewType get() = LayoutIds.VIEW_TYPE_HOT_SEARCH_DATA
  override val cellName get() = "HotSearchRuleCell"
  /**
   * The name and id are fixed, so only one such cell can be told apart in a list, and new data or
   * a new day arrives under the same id.
   */
  override val cellId get() = "HotSearchRuleCell"

  override fun createHolder(
    parent: ViewGroup,
    support: CellSupport
  ): CellViewHolder {
    // Inflates the binding through its static (LayoutInflater, ViewGroup, Boolean) factory
    val inflated = RadioListBinding::class.java
      .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
      .invoke(null, LayoutInflater.from(parent.context), parent, false)
      ?: throw NullPointerException("null cannot be cast to non-null type com.jalratix.fangyouquan.main.databinding.LayoutHotSearchRuleBinding")
    return HotSearchViewHolder(inflated as RadioListBinding, support)
  }
}
