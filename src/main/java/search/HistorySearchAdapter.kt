/*
 * Shows the search history as a single row of tappable chips. updateHistory replaces the list and
 * redraws everything. The adapter then reports one item, and that one holder rebuilds its chip
 * group from the whole list on every bind. The clean icon and every chip report through the same
 * callback: code 0 with null to clear, code 1 with the chip text to pick an entry.
 * setOnCleanClickListener must run before any click.
 */
package search

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseViewHolder
import app.nav.DensityConverter
import app.ui.binding.LayoutHistorySearchBinding
import com.jalratix.fangyouquan.main.data.entity.SearchEntity

class HistorySearchAdapter : RecyclerView.Adapter<BaseViewHolder<SearchEntity>>() {
  /**
   * lateinit: a click that comes before setOnCleanClickListener throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var cleanClick: (Int, String?) -> Unit
  private var historyList: List<SearchEntity>? = null

  @SuppressLint("NotifyDataSetChanged")
  fun updateHistory(historyList: List<SearchEntity>) {
    this.historyList = historyList
    // A full refresh is needed because the single item draws the whole list.
    notifyDataSetChanged()
  }

  override fun onBindViewHolder(holder: BaseViewHolder<SearchEntity>, position: Int) {
    when (holder) {
      is HistorySearchViewHolder -> {
        holder.bind()
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<SearchEntity> {
    // Inflates the binding through its static (LayoutInflater, ViewGroup, Boolean) factory
    val inflated = LayoutHistorySearchBinding::class.java
      .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
      .invoke(null, LayoutInflater.from(parent.context), parent, false)
      ?: throw NullPointerException("null cannot be cast to non-null type com.jalratix.fangyouquan.main.databinding.LayoutHistorySearchBinding")
    return HistorySearchViewHolder(inflated as LayoutHistorySearchBinding)
  }

  fun setOnCleanClickListener(cleanClick: (Int, String?) -> Unit) {
    this.cleanClick = cleanClick
  }

  override fun getItemCount(): Int {
    // Always 0 or 1: five entries still give one item, which draws all five chips.
    return if (historyList.isNullOrEmpty()) 0 else 1
  }

  inner class HistorySearchViewHolder(private val binding: LayoutHistorySearchBinding) :
    BaseViewHolder<SearchEntity>(binding) {

    init {
      binding.imageClean.setOnClickListener {
        // Code 0 with no text tells the callback to clear the history.
        cleanClick.invoke(0, null)
      }
    }

    fun bind() {
      binding.textTitle.text = "历史搜索"
      binding.chipGroup.run {
        // Clears old chips first, so a rebind does not add duplicates.
        removeAllViews()
        // With a null list, this leaves the run block and the group stays empty.
        val chipList = historyList?.map { it.value } ?: return@run
        chipList.forEach { title ->
          AppCompatTextView(context).also { chip ->
            val heightDp = DensityConverter(chip.context).dpToPx(18f).toInt() // 转换为像素
            val paddingDp = 7
            chip.height = heightDp
            chip.setPadding(paddingDp, 0, paddingDp, 0)
            chip.gravity = Gravity.CENTER
            chip.background = GradientDrawable().apply {
              shape = GradientDrawable.RECTANGLE
              setColor(Color.parseColor("#F8F8F8"))  // 背景色
              cornerRadius = 10f  // 圆角半径
            }
            chip.setTextColor(Color.parseColor("#666666")) // 设置字体颜色
            chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
          }.apply {
            text = title
            setOnClickListener {
              // Code 1 carries the tapped entry's text.
              cleanClick.invoke(1, title)
            }
          }.also {
            addView(it)
          }
        }
      }
    }
  }
}
