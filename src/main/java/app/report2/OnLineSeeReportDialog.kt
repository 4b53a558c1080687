/*
 * Shows a report as a list of cells. When online viewing has not started, it adds a time cell with
 * start and end pickers plus submit and cancel buttons. bind fills the header and cells, and it
 * must run before the copy or feedback button is tapped. Picked times go into one shared
 * StartEndTimeData. Submit passes that object to the callback without closing the dialog, and
 * dismiss clears it.
 */
package app.report2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialog
import androidx.core.view.isVisible
import app.update.setOnSingleClickListener as debounceClick
import app.ui.ext.showContextToastRes
import com.jalratix.fangyouquan.main.widgetKTX.showDateTimePicker
import app.nav.DateFormatter
import app.nav.DensityConverter
import app.cell2.CellSupport
import app.cell2.CellFactory as MultiCell
import app.cell2.ReportDetailAdapter
import app.calvavo.TakeALookItemCell
import app.calvavo.TimeCell
import app.res.ResourceIdMapM
import app.res.StyleIds
import app.res.ViewIds
import app.ui.binding.CardDetailBinding
import callbacks.Callback2
import com.jalratix.fangyouquan.main.data.response.OnLineSeeReportReq
import com.jalratix.fangyouquan.main.ui.WebActivity

class OnLineSeeReportDialog(

    context: Context,
    themeId: Int = StyleIds.dialogStyle,
    val callBack: Callback2<Int, StartEndTimeData, Unit>,

    ) : AppCompatDialog(context, themeId) {
    /**
     * One instance for the dialog's lifetime, held by the TimeCell, so edits here appear after
     * updateCell.
     */
    private val timeData: StartEndTimeData by lazy {
        StartEndTimeData()
    }

    /**
     * Gets the clicked cell's index and the clicked child view's id, stores the formatted time,
     * then refreshes only that cell with a key naming the changed field.
     */
    private fun itemViewClick(position: Int, id: Int) {
        if (id == ViewIds.textStarTime) {
            context.showDateTimePicker(format = "yyyy-MM-dd HH:mm", callback = { time ->
                timeData.StartTime = DateFormatter.formatDate("yyyy-MM-dd HH:mm", time)
                adapter.updateCell(position, "StartTime")
            })
        } else if (id == ViewIds.textEndTime) {
            context.showDateTimePicker(format = "yyyy-MM-dd HH:mm", callback = { time ->
                timeData.EndTime = DateFormatter.formatDate("yyyy-MM-dd HH:mm", time)
                adapter.updateCell(position, "EndTime")
            })
        }
    }

    private val adapter: ReportDetailAdapter by lazy {
        ReportDetailAdapter(CellSupport().apply {
            setOnItemViewClick { positon, id ->
                itemViewClick(positon, id)
            }
        })
    }
    private val binding: CardDetailBinding by lazy {
        CardDetailBinding.inflate(layoutInflater)
    }
    private lateinit var onLineSeeReportReq: OnLineSeeReportReq

    override fun dismiss() {
        super.dismiss()
        // Clearing after super.dismiss keeps the same object, so reopening starts with empty
        // times.
        timeData.apply {
            this.EndTime = ""
            this.StartTime = ""
        }
        // bind appends the TimeCell last, so index size - 1 addresses it; with no TimeCell nothing
        // is refreshed.
        adapter.cells.filterIsInstance<TimeCell>().apply {
            if (this.isNotEmpty()) {
                adapter.updateCell(adapter.cells.size - 1, "")
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.apply {
            recyclerView.adapter = adapter
            commit.debounceClick {
                // Passes the commit view's id so the callback can tell where the click came from;
                // the dialog stays open.
                callBack.invoke(commit.id, timeData)
            }
            btnCancle.debounceClick {
                dismiss()
            }
            imageClose.debounceClick {
                dismiss()
            }
            textCope.debounceClick {
                val clipboardManager =
                    context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Reads the lateinit request, so bind must have run first.
                val clipData = ClipData.newPlainText("text", onLineSeeReportReq.CopyContent)
                clipboardManager.setPrimaryClip(clipData)
                binding.showContextToastRes(context, ResourceIdMapM.copySuccess)
            }
            textFeedback.debounceClick {
                WebActivity.Companion.start(context, onLineSeeReportReq.SeeDisputeUrl ?: "")
            }
        }
        setContentView(binding.root)
    }

    fun bind(onLineSeeReportReq: OnLineSeeReportReq) {
        this.onLineSeeReportReq = onLineSeeReportReq
        val cells = mutableListOf<MultiCell>()

        binding.apply {
            unitText.text = onLineSeeReportReq.custInfo()
            // IsStartOnlineSee of 1 shows copy and the close icon and hides commit and cancel; any
            // other value, null included, does the opposite.
            textCope.isVisible = onLineSeeReportReq.IsStartOnlineSee == 1
            textFeedback.isVisible = onLineSeeReportReq.OnlineStatus == 2
            commit.isVisible = !(onLineSeeReportReq.IsStartOnlineSee == 1)
            btnCancle.isVisible = !(onLineSeeReportReq.IsStartOnlineSee == 1)
            imageClose.isVisible = onLineSeeReportReq.IsStartOnlineSee == 1
            val dataList =
                onLineSeeReportReq.packageData().map { item -> TakeALookItemCell(item) }
            cells.addAll(dataList)
            // Same as != 1, since null also differs from 1; for example null or 0 adds the time
            // cell.
            if (onLineSeeReportReq.IsStartOnlineSee == null || onLineSeeReportReq.IsStartOnlineSee != 1) {
                cells.add(TimeCell(timeData))
            }
        }
        adapter.submitCells(cells)
    }

    override fun show() {
        super.show()
        window?.apply {
            val params = this.attributes
            // If dpToPx gives 120 for 40f on a 1080-pixel-wide screen, the width becomes 960; the
            // height keeps the theme value.
            params.width =
                (context.resources.displayMetrics.widthPixels.toFloat() - DensityConverter(context).dpToPx(40f)).toInt()
            attributes = params
        }
    }
}
