/*
 * Shows hot search terms as one row of chips, reusing the history layout. updateHotSearches
 * replaces the list and redraws. The adapter reports one item when the list has entries, and that
 * one holder rebuilds every chip from the whole list on each bind. The clean icon is hidden here.
 * Tapping a chip passes its searchKey to the hotSearchClick callback given to the constructor.
 */
package search

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseViewHolder
import app.nav.DensityConverter
import app.ui.binding.LayoutHistorySearchBinding
import com.jalratix.fangyouquan.main.data.response.HotSearch

class HotSearchAdapter(
  val hotSearchClick: (String) -> Unit
) : RecyclerView.Adapter<BaseViewHolder<HotSearch>>() {
  /**
   * Null until the first update, which gives an item count of 0.
   */
  private var hotSearchList: List<HotSearch>? = null

  @SuppressLint("NotifyDataSetChanged")
  fun updateHotSearches(hotSearchList: List<HotSearch>) {
    this.hotSearchList = hotSearchList
    notifyDataSetChanged()
  }

  override fun onBindViewHolder(holder: BaseViewHolder<HotSearch>, position: Int) {
    when (holder) {
      is HotSearchViewHolder -> {
        holder.bind()
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<HotSearch> {
    // Inflates the binding through its static (LayoutInflater, ViewGroup, Boolean) factory
    val inflated = LayoutHistorySearchBinding::class.java
      .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
      .invoke(null, LayoutInflater.from(parent.context), parent, false)
      ?: throw NullPointerException("null cannot be cast to non-null type com.jalratix.fangyouquan.main.databinding.LayoutHistorySearchBinding")
    return HotSearchViewHolder(inflated as LayoutHistorySearchBinding)
  }

  override fun getItemCount(): Int {
    // One item holds the whole chip row: ten terms still give a count of 1.
    return if (hotSearchList.isNullOrEmpty()) 0 else 1
  }

  inner class HotSearchViewHolder(private val binding: LayoutHistorySearchBinding) :
    BaseViewHolder<HotSearch>(binding) {
    fun bind() {
      binding.textTitle.text = "热门搜索"
      // Hidden because this list offers no clear action, although the shared layout includes the
      // icon.
      binding.imageClean.visibility = View.GONE
      binding.chipGroup.run {
        // Cleared on every bind, so rebinding does not stack duplicate chips.
        removeAllViews()
        // If the list is null, the safe calls skip the loop and no chips are added.
        hotSearchList?.map { it.searchKey }?.forEach { title ->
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
              // Sends only the term text, not the HotSearch object.
              hotSearchClick.invoke(title)
            }
          }.also {
            addView(it)
          }
        }
      }
    }
  }
}
