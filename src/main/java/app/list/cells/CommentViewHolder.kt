/*
 * Shows one comment record. The constructor wires the action view's click to the shared
 * CellSupport callback. bindItem writes the source, evaluatee, report, time, rating and tag views
 * from a CommentItemCell and ignores other cell types. Tag chips are rebuilt from scratch on every
 * bind.
 */
package app.list.cells

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import app.cell.CellSupport
import app.cell.CellViewHolder
import app.cell2.CellFactory
import app.ui.binding.ItemMyCommentBinding
import com.google.android.material.chip.ChipGroup

class CommentViewHolder(private val binding: ItemMyCommentBinding, support: CellSupport) : CellViewHolder(binding, support) {
    init {
        binding.actionView.setOnClickListener { v -> onClick(support, this, v) }
    }

    companion object {
        private fun onClick(support: CellSupport, holder: CommentViewHolder, v: View) {
            // The callback receives the position at click time and the action view's id; if no
            // itemClick is set, the click does nothing.
            support.itemClick?.invoke(holder.adapterPosition(), v.id)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bindItem(
        itemCell: CellFactory,
        payloads: MutableList<Any>
    ) {
        if(itemCell is CommentItemCell){
            val bean =  itemCell.data

            this.binding.textSource.text= "评价来源：" + bean.sourceStr

            // queryType 1 shows only the agent line, and 3 shows the evaluatee and then the agent
            // on a new line. Any other value shows only the evaluatee. An isAnonymous value of 1
            // replaces the agent name with the word for anonymous.
            when(bean.queryType) {
                1->{
                    binding.textEvaluatee.text =  "经纪人:" +  if(bean.isAnonymous == 1) "匿名" else bean.empName
                }
                3 -> {
                    binding.textEvaluatee.text =
                        "被评价人：" +  (bean.evaluateeEmpName ?: "") + "\n经纪人:" + if(bean.isAnonymous == 1) "匿名" else bean.empName
                }
                else -> {
                    binding.textEvaluatee.text = "被评价人：" + (bean.evaluateeEmpName ?: "")
                }
            }

            // Both report lines are hidden when referralId is null or empty, and their text is
            // still set below in either case.
            this.binding.textReportProject.visibility =  if(bean.referralId.isNullOrEmpty()) View.GONE else View.VISIBLE
            this.binding.textReportClient.visibility =  if(bean.referralId.isNullOrEmpty()) View.GONE else View.VISIBLE

            this.binding.textReportProject.text = "-  [报备项目：${bean.ruleName ?:""}]"
            this.binding.textReportClient.text = "-  [报备客户：${bean.custInfo ?:""}]"

            this.binding.textTime.text = "评价时间：" + bean.createTime
            // numStars and rating both take rate, so a rate of 4 draws four filled stars and a
            // null rate draws none.
            this.binding.ratingBar.numStars = bean.rate ?: 0
            this.binding.ratingBar.rating = (bean.rate ?: 0).toFloat()
            // Clearing first keeps chips from a record bound earlier out of a recycled row.
            this.binding.chipGroup.removeAllViews()
            if( !bean.tags.isNullOrEmpty()) {
                bindTags(this.binding.chipGroup, bean.tags.split(","))
            }
        }
    }

    // Shows at most the first three tags
    private fun bindTags(chipGroup: ChipGroup, tags: List<String>) {
        if(tags.isNotEmpty()){
            tags.forEachIndexed { ix, tag ->
                if(ix <=2){
                    val show = tag
                    val tv = createTagView(show, chipGroup.context)
                    chipGroup.addView(tv)
                }
            }
        }

    }

    private fun createTagView(showTagName: String, context: Context): View {
        val tv = TextView(context)
        tv.setBackgroundColor(Color.parseColor("#FDE7E7"))
        tv.setTextColor(Color.parseColor("#EE4848"))
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10F)
        tv.text = showTagName
        // The padding is in pixels, while the text size above is in sp.
        tv.setPadding(4, 0,4,0)
        return tv
    }
}
