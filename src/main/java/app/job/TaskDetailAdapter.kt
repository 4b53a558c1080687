package app.job

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseViewHolder
import com.jalratix.fangyouquan.main.data.response.WorkTaskDetailData
import app.ui.binding.DetailFormBinding2 as TaskDetailItemBinding

/**
 * There is always exactly one row. It only shows content after setTaskDetail() has been called.
 */
class TaskDetailAdapter : RecyclerView.Adapter<BaseViewHolder<WorkTaskDetailData>>() {

    private var taskDetail: WorkTaskDetailData? = null

    fun setTaskDetail(taskDetailData: WorkTaskDetailData) {
        taskDetail = taskDetailData
        // Row 0 is the only row, so refreshing it is enough to show new data.
        notifyItemChanged(0)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<WorkTaskDetailData>, i: Int) {
        if (holder is TaskDetailViewHolder) {
            // Before setTaskDetail(), the row is created but bind() is never called, so the
            // layout's default texts remain.
            taskDetail?.let {
                holder.bind(it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<WorkTaskDetailData> {
        val binding = TaskDetailItemBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, LayoutInflater.from(parent.context), parent, false) as TaskDetailItemBinding
        return TaskDetailViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return 1
    }

    inner class TaskDetailViewHolder(private val binding: TaskDetailItemBinding) : BaseViewHolder<WorkTaskDetailData>(binding) {
        @SuppressLint("SetTextI18n")
        override fun bind(data: WorkTaskDetailData) {
            val u = binding

            // Plain text fields fall back to an empty string, while the three time lines fall back
            // to "一".
            u.idText.text = data.taskName ?: ""
            u.countryText.text = "项目名称：${data.estateExtName ?: ""}"
            u.nameText.text = "甲方名称：${data.partyCompanyName ?: ""}"
            u.emailText.text = "甲方性质：${data.partyCompanyType ?: ""}"
            u.timeText.text = data.propertyUsage ?: ""
            u.addressText.text = data.address ?: ""
            u.cityText.text = data.sendEmps ?: ""
            u.zipText.text = "派发时间：" + (data.sendTime?.timeText ?: "一")
            u.statusText.text = "响应时间：" + (data.doingTime?.timeText ?: "一")
            u.notesText.text = "完成时间：" + (data.doneTime?.timeText ?: "一")
            u.stateText.text = "任务提交人：" + (data.doneEmpName ?: "")
            // The submitter line is hidden when doneEmpName is null or empty, even though its text
            // is still set above.
            u.stateText.visibility = if (!data.doneEmpName.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
    }
}
