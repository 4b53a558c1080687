/*
 * Lists a project's log entries in a dialog that spans the screen width. setProjectData stores the
 * name and entries. onCreate runs once, on the first show: it sets the title line and attaches a
 * timeline decoration and the adapter, so a later name change never reaches the title. Each show
 * stretches the window to the screen width and rebuilds the cells from the stored entries, so
 * entries set between shows appear on the next show.
 */
package app.report2

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialog
import app.base.TimelineDecoration
import app.cell.CellSupport
import app.cell.ReportDetailAdapter
import app.calvavo.MingYuanLogCell
import app.res.Styles
import app.ui.binding.RecyclerTextsBinding
import com.jalratix.fangyouquan.main.data.response.MingYuanLogData

class MingYuanLogDialog(context: Context) : AppCompatDialog(context, Styles.dialog_theme) {

    private var projectName: String? = null

    private val binding by lazy { RecyclerTextsBinding.inflate(layoutInflater) }
    private val adapter by lazy { ReportDetailAdapter(CellSupport()) }
    private val mingYuanLogs = arrayListOf<MingYuanLogData>()

    fun setProjectData(projectName: String, mingYuanLogs: List<MingYuanLogData>) {
        this.projectName = projectName
        // Clearing before addAll makes repeated calls replace the entries rather than append to
        // them; because the entries are copied into this list, later changes to the caller's list
        // are not seen.
        this.mingYuanLogs.clear()
        this.mingYuanLogs.addAll(mingYuanLogs)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.run {
            projectName?.let {
                if (it.isNotEmpty()) {
                    labelText.text = String.format("明源项目：%s", it)
                }
            }

            recyclerView.addItemDecoration(TimelineDecoration(context))
            recyclerView.adapter = adapter
        }
        setContentView(binding.root)


    }

    override fun show() {
        super.show()
        val window = this@MingYuanLogDialog.window
        if (window != null) {
            val lp = window.attributes
            val d = context.resources.displayMetrics
            lp.width = d.widthPixels
            window.attributes = lp
        }
        val displayList = arrayListOf<MingYuanLogCell>()
        mingYuanLogs.forEach {
            displayList.add(MingYuanLogCell(it))
        }
        adapter.setItems(displayList)
    }
}
