package com.jalratix.fangyouquan.main.widget.dropmenu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.update.setOnSingleClickListener as setDebouncedClick
import com.jalratix.fangyouquan.main.widgetKTX.showDatePicker
import app.dropmenu.Committable
import app.dropmenu.FilterPanel
import app.dropmenu.OnMenuSelectedListener
import app.ui.binding.FrameDetailBinding

/**
 * Date-range panel with start and end fields. Reset reports empty strings, confirm reports the
 * text shown, and both then close the menu.
 */
class MenuSelectorTimeView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), FilterPanel {

    /**
     * Inflated without a parent and attached in init through addView.
     */
    private val bindingLazy = lazy {
        FrameDetailBinding.inflate(LayoutInflater.from(context))
    }

    private val binding get() = bindingLazy.value

    init {
        addView(binding.root)
        binding.apply {
            // The callbacks are read at click time, so setters called after construction still
            // take effect.
            textStartTime.setDebouncedClick {
                context.showDatePicker(this@apply.textStartTime)
            }
            textEndTime.setDebouncedClick {
                context.showDatePicker(this@apply.textEndTime)
            }
            textRest.setDebouncedClick {
                this@apply.textStartTime.text = ""
                this@apply.textEndTime.text = ""
                // Empty start and end tell the listener that no range is set.
                this@MenuSelectorTimeView.timeSelectCallback?.onMenuSelected("", "")
                commitCallback?.commit()
            }
            textSure.setDebouncedClick {
                this@MenuSelectorTimeView.timeSelectCallback?.onMenuSelected(
                    this@apply.textStartTime.text.toString(), this@apply.textEndTime.text.toString()
                )
                commitCallback?.commit()
            }
        }
    }

    private var commitCallback: Committable? = null
    private var timeSelectCallback: OnMenuSelectedListener? = null

    override fun setExpanded(isExpanded: Boolean) {
        super.setExpanded(isExpanded)
    }

    override fun reset() {

    }

    override fun setCommitCallback(callback: Committable) {
        this.commitCallback = callback
    }

    fun setRestAndSureBack(restAndSureBack: OnMenuSelectedListener) {
        this.timeSelectCallback = restAndSureBack
    }
}
