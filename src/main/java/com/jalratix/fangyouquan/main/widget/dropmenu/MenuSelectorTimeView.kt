/*
 * A filter panel for choosing a start date and an end date. Tapping either date field opens a date
 * picker that writes into that field. One button clears both fields and reports two empty strings,
 * and the other reports both field texts. Each button then commits so the hosting container
 * closes.
 */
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

class MenuSelectorTimeView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), FilterPanel {

    private val bindingLazy = lazy {
        // Inflated without a parent and attached in init.
        FrameDetailBinding.inflate(LayoutInflater.from(context))
    }

    private val binding get() = bindingLazy.value

    init {
        addView(binding.root)
        binding.apply {
            // Taps are debounced, and each picker writes into the field it was opened from.
            titleText.setDebouncedClick {
                showDatePicker(context, this@apply.titleText)
            }
            subtitleText.setDebouncedClick {
                showDatePicker(context, this@apply.subtitleText)
            }
            priceText.setDebouncedClick {
                this@apply.titleText.text = ""
                this@apply.subtitleText.text = ""
                // Clearing reports empty strings for both ends.
                this@MenuSelectorTimeView.timeSelectCallback?.onMenuSelected("", "")
                commitCallback?.commit()
            }
            actionText.setDebouncedClick {
                // Reports whatever text the fields hold, which may be empty if no date was picked.
                this@MenuSelectorTimeView.timeSelectCallback?.onMenuSelected(
                    this@apply.titleText.text.toString(), this@apply.subtitleText.text.toString()
                )
                commitCallback?.commit()
            }
        }
    }

    /**
     * The click lambdas read these fields only when tapped, so declaring them after init works as
     * long as they are set before the user taps.
     */
    private var commitCallback: Committable? = null
    private var timeSelectCallback: OnMenuSelectedListener? = null

    override fun setExpanded(isExpanded: Boolean) {
        super.setExpanded(isExpanded)
    }

    /**
     * Does nothing, so the chosen dates stay in the fields when the container closes this panel or
     * switches away.
     */
    override fun reset() {

    }

    override fun setCommitCallback(callback: Committable) {
        this.commitCallback = callback
    }

    fun setRestAndSureBack(restAndSureBack: OnMenuSelectedListener) {
        this.timeSelectCallback = restAndSureBack
    }
}
