/*
 * Binds one comment row from a CommentCell: the evaluator text depends on the query type, the
 * referral lines show only when a referral id exists, and up to three tag labels are rebuilt from
 * a comma-separated string. The vote button listener is set once per holder, not on each bind.
 */
package app.list.cells

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import app.cell.CellSupport
import app.cell.CellViewHolder
import app.cell2.CellFactory
import app.ui.binding.ItemMyCommentBinding

/**
 * 点评列表条目Cell的ViewHolder
 * 绑定ItemMyCommentBinding视图
 */
class CommentHolder(
    private val binding: ItemMyCommentBinding,
    support: CellSupport
) : CellViewHolder(binding, support) {

    /**
     * adapterPosition is read at click time, so the callback gets the row this holder shows at
     * that moment. Nothing is sent when callback is null.
     */
    init {
        // 设置按钮点击事件，回调当前位置和控件id
        binding.voteButton.setOnClickListener { v ->
            support.callback?.invoke(adapterPosition, v.id)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bind(itemCell: CellFactory, payloads: List<Any>) {
        if (itemCell is CommentCell) {
            val data = itemCell.commentData

            // 根据评价类型设置评价人文本
            when (data.queryType) {
                // Type 1 shows only the agent, and isAnonymous == 1 replaces the name with "匿名".
                // Type 3 adds the evaluatee on a first line, e.g. anonymous with a null evaluatee
                // gives "被评价人：\n经纪人:匿名". Any other type shows only the evaluatee.
                1 -> {
                    val displayName = if (data.isAnonymous == 1) "匿名" else data.empName
                    binding.evaluatorText.text = "经纪人:$displayName"
                }
                3 -> {
                    val displayName = if (data.isAnonymous == 1) "匿名" else data.empName
                    binding.evaluatorText.text = "被评价人：${data.evaluateeEmpName ?: ""}\n经纪人:$displayName"
                }
                else -> {
                    binding.evaluatorText.text = "被评价人：${data.evaluateeEmpName ?: ""}"
                }
            }

            // 报备项目文本
            binding.textReportProject.apply {
                // Both report lines stay hidden unless referralId is non-empty. Their text is
                // still set below, with null fields shown as blank.
                isVisible = !data.referralId.isNullOrEmpty()
            }
            binding.textReportClient.apply {
                isVisible = !data.referralId.isNullOrEmpty()
            }
            binding.textReportProject.text = "-  [报备项目：${data.ruleName ?: ""}]"
            binding.textReportClient.text = "-  [报备客户：${data.custInfo ?: ""}]"
            // 评价来源文本
            binding.sourceText.text = "评价来源：${data.sourceStr}"

            // 评价时间文本
            binding.timeText.text = "评价时间：${data.createTime}"

            // 星级评分
            binding.ratingBar.numStars = data.rate ?: 0
            // numStars equals the rate, so every shown star is filled: rate 4 gives four full
            // stars, and a null rate gives none.
            binding.ratingBar.rating = (data.rate?.toFloat())?: 0f

            // 标签（最多3个）
            binding.chipGroup.removeAllViews()
            // Old tags are cleared first because the holder is recycled. For example, "a,b,c,d"
            // splits into four tags and only a, b and c are added.
            val tagStr = data.tags
            if (!tagStr.isNullOrEmpty()) {
                val tags = tagStr.split(",")
                addTagViews(binding.chipGroup, tags)
            }
        }
    }


    private fun addTagViews(chipGroup: com.google.android.material.chip.ChipGroup, tags: List<String>) {
        if (tags.isEmpty()) return

        // 只取前3个标签
        tags.take(3).forEachIndexed { index, tag ->
            val tagView = createTagView(tag, chipGroup.context)
            chipGroup.addView(tagView)
        }
    }


    /**
     * 创建标签视图
     */
    private fun createTagView(tag: String, context: android.content.Context): View {
        val tagView = TextView(context).apply {
            setBackgroundColor(Color.parseColor("#FDE7E7"))
            setTextColor(Color.parseColor("#EE4848"))
            textSize = 10f
            text = tag
            setPadding(4, 0, 4, 0)
        }
        return tagView
    }
}
