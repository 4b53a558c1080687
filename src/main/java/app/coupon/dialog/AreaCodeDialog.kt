/*
 * Bottom sheet dialog that lists area codes and reports the chosen one. ensureAdapter creates the
 * adapter once, so setData and initViews can be called in either order and share one adapter.
 * Tapping a row that is not already selected moves the highlight, passes its position and item to
 * the listener set through setOnSelected, and closes the dialog.
 */
package app.coupon.dialog

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.AreaCodeDialogBinding
import com.jalratix.fangyouquan.main.data.response.PhoneAreaCodeData
import com.google.android.material.bottomsheet.BottomSheetDialog

class AreaCodeDialog(context: Context) : BottomSheetDialog(context) {
    private lateinit var mAdapter: AreaCodeAdapter

    private var onSelected: ((Int, PhoneAreaCodeData) -> Unit)? = null

    private fun ensureAdapter() {
        if (!::mAdapter.isInitialized) {
            // The lambda reads mAdapter only when a row is tapped, which is after the assignment
            // has finished.
            mAdapter = AreaCodeAdapter {
                // Tapping the row that is already selected does nothing, and the dialog stays
                // open.
                if (mAdapter.getSelectedIndex() != it) {
                    mAdapter.setSelectedIndex(it)

                    val item = mAdapter.getItem(it)
                    if (item != null) {
                        onSelected?.invoke(it, item)
                    }
                    dismiss()
                }
            }
        }
    }

    fun initViews() {
        val binding = AreaCodeDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        binding.recyclerView.addItemDecoration(dividerItemDecoration)

        ensureAdapter()

        binding.recyclerView.adapter = mAdapter
    }

    /**
     * currentValue is compared with each item's value. Passing null leaves the highlighting to
     * each item's checked flag.
     */
    fun setData(list: MutableList<PhoneAreaCodeData>, currentValue: String?) {
        ensureAdapter()
        mAdapter.submitList(list, currentValue)
    }

    fun setOnSelected(black: (Int, PhoneAreaCodeData) -> Unit) {
        this.onSelected = black
    }
}
