/*
 * Shows a bottom sheet of store button rows built from the configs passed to setStoreBtnConfigs.
 * That call must come before show, because show reads the lateinit list. Each show rebuilds and
 * resubmits the cells, so the latest list appears. Tapping a row dismisses the sheet and passes
 * the row's item to the callback.
 */
package app.report2

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import app.base.DividerDecoration
import app.cell2.CellSupport
import app.cell2.ReportDetailAdapter
import app.calvavo.StoreBtnCell
import app.res.StyleIds
import app.ui.binding.StoreBtnBinding
import callbacks.Callback1
import com.jalratix.fangyouquan.main.data.response.StoreBtnConfig
import com.google.android.material.bottomsheet.BottomSheetDialog

class StoreButtonDialog(
    context: Context, private val callBack: Callback1<Any, Unit>
) : BottomSheetDialog(context, StyleIds.bottomSheetDialogStyle) {
    private lateinit var storeBtnConfigs: List<StoreBtnConfig>;

    private val adapter: ReportDetailAdapter by lazy {
        ReportDetailAdapter(CellSupport().apply {
            setItemClick { item, position ->
                run {
                    clickBack(item, position)
                }
            }
        })
    }
    private val binding: StoreBtnBinding by lazy {
        StoreBtnBinding.inflate(layoutInflater)
    }

    private fun clickBack(
        item: Any,
        position: Int,
    ) {
        // Dismisses first, then passes the tapped item on; the position is not forwarded.
        this.dismiss()
        callBack.invoke(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.recyclerView.apply {
            val dividerDecoration =
                DividerDecoration(this.context).apply { setDividerColor(Color.parseColor("#999999")) }
            addItemDecoration(dividerDecoration)
            // The qualified this is needed because inside apply, adapter names the RecyclerView's
            // own property.
            adapter = this@StoreButtonDialog.adapter
        }
        setContentView(binding.root)
    }

    override fun show() {
        super.show()
        val lookCells = storeBtnConfigs.map {
            StoreBtnCell(it)
        }
        adapter.submitCells(lookCells)
    }

    fun setStoreBtnConfigs(storeBtnConfigs: List<StoreBtnConfig>) {
        this.storeBtnConfigs = storeBtnConfigs
    }
}
