/*
 * Turns one MiveNoData record into a list cell. The factory reports a fixed view type, names the
 * cell by followId and sets its id from the record's toString. It then inflates a StatsGridBinding
 * and wraps it in the inner holder. The holder wires the statThree click once, when it is created.
 * On each bind it fills the labelled text views from the record, showing empty text for null
 * fields, and shows statThree only when IsLookDetail is true.
 */
package miveno

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.update.setOnSingleClickListener as setDebouncedClick
import app.cell2.CellFactory
import app.cell2.CellSupport
import app.cell2.CellViewHolder
import app.res.LayoutIds
import app.ui.binding.StatsGridBinding
import com.jalratix.fangyouquan.main.data.response.MiveNoData

class MiveNoCell(val data: MiveNoData) : CellFactory {
  override val viewType get() = LayoutIds.VIEW_TYPE_STORE_FOLLOW
  override val cellName get() = data.followId.toString()
  /**
   * Two cells get the same id only when their records give the same toString, so the id changes
   * with whatever fields that string includes.
   */
  override val cellId get() = data.toString()

  /**
   * Inflates with attachToRoot false, because the RecyclerView attaches the view itself; if the
   * binding has no matching inflate method, getMethod throws.
   */
  override fun createHolder(parent: ViewGroup, support: CellSupport): CellViewHolder {
    // Inflates the binding through its static (LayoutInflater, ViewGroup, Boolean) factory
    val inflated = StatsGridBinding::class.java
      .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
      .invoke(null, LayoutInflater.from(parent.context), parent, false)
      ?: throw NullPointerException("null cannot be cast to non-null type com.jalratix.fangyouquan.main.databinding.InstitutionalCellBinding")
    return MiveNoViewHolder(inflated as StatsGridBinding, support)
  }

  inner class MiveNoViewHolder(
    val binding: StatsGridBinding,
    support: CellSupport
  ) : CellViewHolder(binding, support) {
    init {
      // Set in init rather than bind, so there is one listener per holder. It reads position at
      // click time, so a recycled holder reports its current row, and passes statThree's id so the
      // listener knows which child was tapped. With no clickListener the tap does nothing.
      binding.statThree.setDebouncedClick { support.clickListener?.invoke(position, binding.statThree.id) }
    }

    @SuppressLint("SetTextI18n")
    override fun bind(
      itemCell: CellFactory,
      payloads: MutableList<Any?>
    ) {
      // Cells of any other type are skipped, and the views keep whatever they showed before.
      if (itemCell is MiveNoCell) {
        val data = itemCell.data
        // Falls back to empty text so a recycled holder never shows the previous record's time.
        binding.statEight.text = data.FollowTime?.timeText ?: ""
        binding.statTwo.text = "部门类型：${data.StoreTypeStr.orEmpty()}"
        binding.statOne.text = "部门/门店：${data.Name.orEmpty()}"
        binding.statSeven.text = data.dockerString()
        binding.statFive.text = "跟进方式：${data.FollowType.orEmpty()}"
        binding.statFour.text = "跟进人：${data.EmpName.orEmpty()}"
        // A null IsLookDetail counts as false and hides the view.
        binding.statThree.visibility = if (data.IsLookDetail == true) View.VISIBLE else View.GONE
      }
    }
  }
}
