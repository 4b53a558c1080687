/*
 * Lets the user pick a message search range, either one of three preset periods or two dates
 * chosen in pickers, plus optional keywords, and opens MessageHistoryActivity with them. Tab
 * clicks go through selectTab, which swaps the highlight, shows the custom date row only for the
 * fourth tab and stores the choice in mSelectedTab. An editor action on the search field calls
 * submitSearch, which computes the range for that tab, rejects missing dates or a span over three
 * months, and passes keywords and dates as intent extras. Dates are written and parsed as
 * yyyy.MM.dd strings throughout.
 */
package com.jalratix.fangyouquan.main.ui.message

import android.app.DatePickerDialog
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import databinding.MessageTimeBinding
import app.activity.ktx.hideSystemBars
import app.activity.ktx.launchActivity
import res.Drawables
import app.res.ViewIds
import app.activity.ktx.initToolbar as initTitleBar
import app.ui.ext.showToastText
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class MessageTimeActivity : BaseVBActivity<MessageTimeBinding>(), View.OnClickListener {

    // 0 近30天, 1 近3个月, 2 6个月前至3个月前, 3 自定义时间
    private var mSelectedTab = 0

    /**
     * Returns early when the tab is already selected; as mSelectedTab starts at 0, tapping the
     * first tab before any other changes nothing. The previously selected tab is passed as the
     * inactive one, so only it is reset while the new one is highlighted.
     */
    private fun selectTab(active: AppCompatTextView, showCustom: Boolean, tab: Int) {
        if (mSelectedTab == tab) {
            return
        }
        hideKeyboard()
        // reset last selected
        when (mSelectedTab) {
            0 -> highlightTab(active, binding.tvTime1)
            1 -> highlightTab(active, binding.tvTime2)
            2 -> highlightTab(active, binding.tvTime3)
            3 -> highlightTab(active, binding.tvTime4)
        }
        // Leaving the custom tab also clears both picked dates, so returning to it requires
        // picking them again.
        setCustomDateVisible(showCustom)
        mSelectedTab = tab
    }

    private fun hideKeyboard() {
        binding.editSearchView.hideSystemBars()
        binding.editSearchView.clearFocus()
    }

    private fun formatDateRange(
        startDate: Date,
        endDate: Date
    ): Pair<String, String> {
        val f: DateFormat = SimpleDateFormat("yyyy.MM.dd", Locale.CANADA)
        val startTime = f.format(startDate)
        val endTime = f.format(endDate)
        return startTime to endTime
    }

    private fun getLast30DaysRange(): Pair<String, String> {
        val calendar = Calendar.getInstance()
        val endDate = calendar.time
        // Start is 30 days before today and end is today.
        calendar.add(Calendar.DATE, -30)
        val startDate = calendar.time
        return formatDateRange(startDate, endDate)
    }

    private fun getLast3MonthsRange(): Pair<String, String> {
        val calendar = Calendar.getInstance()
        // 结束时间是今天
        val endDate = calendar.time
        // Calendar clamps the day when the target month is shorter, e.g. from the 31st of May the
        // start becomes the last day of February.
        calendar.add(Calendar.MONTH, -3)
        // 开始时间是3个月之前（日期不变）
        val startDate = calendar.time
        return formatDateRange(startDate, endDate)
    }

    private fun getCustomRange(): Pair<String?, String?> {
        val startTime = binding.tvStartTime.text?.toString()
        val endTime = binding.tvEndTime.text?.toString()
        return startTime to endTime
    }

    private fun getSixMonthsRange(): Pair<String, String> {
        val calendar = Calendar.getInstance()
        // 现在往前推6个月，然后再往后推3个月，得到后3个月的推
        calendar.add(Calendar.MONTH, -6)
        val startDate = calendar.time
        calendar.add(Calendar.MONTH, 3)
        val endDate = calendar.time
        return formatDateRange(startDate, endDate)
    }

    /**
     * Compares calendar months only, ignoring the day. Both strings must be yyyy.MM.dd or parse
     * throws; they come only from the range functions and the date picker, which use that pattern.
     */
    private fun isRangeOverThreeMonths(
        startTime: String,
        endTime: String
    ): Boolean {
        val f: DateFormat = SimpleDateFormat("yyyy.MM.dd", Locale.CANADA)
        // start time
        val startCalendar = Calendar.getInstance()
        startCalendar.time = f.parse(startTime)
        val startYear = startCalendar.get(Calendar.YEAR)
        val startMonth = startCalendar.get(Calendar.MONTH)
        // end time
        val endCalendar = Calendar.getInstance()
        endCalendar.time = f.parse(endTime)
        val endYear = endCalendar.get(Calendar.YEAR)
        val endMonth = endCalendar.get(Calendar.MONTH)
        // to months difference
        val totalStartMonth = startYear * 12 + startMonth
        val totalEndMonth = endYear * 12 + endMonth
        // E.g. start in year Y month 10 and end in Y+1 month 1 give (Y*12+13) - (Y*12+10) = 3,
        // allowed; month 0 to month 4 of one year gives 4, rejected.
        return totalEndMonth - totalStartMonth > 3
    }


    private fun highlightTab(active: AppCompatTextView, inactive: AppCompatTextView) {
        active.setBackgroundResource(Drawables.bgTabSelected)
        active.setTextColor(Color.parseColor("#EE4848"))
        inactive.setBackgroundResource(Drawables.bgTabNormal)
        inactive.setTextColor(Color.parseColor("#333333"))
    }

    private fun setCustomDateVisible(show: Boolean) {
        // GONE, not INVISIBLE, so the hidden custom rows take no layout space.
        val visibility = if (show) View.VISIBLE else View.GONE
        binding.customTimeLine.visibility = visibility
        binding.customTimeLayout.visibility = visibility
        if (!show) {
            binding.tvStartTime.text = null
            binding.tvEndTime.text = null
        }
    }

    private fun showDatePicker(toUpdate: AppCompatTextView) {
        // The picker opens on today's date; the chosen date is written with the same pattern
        // isRangeOverThreeMonths parses.
        val cal = Calendar.getInstance(Locale.CHINA)
        val year = cal.get(Calendar.YEAR)
        val month = cal.get(Calendar.MONTH)
        val day = cal.get(Calendar.DAY_OF_MONTH)

        DatePickerDialog(this, { _, y, m, d ->
            // 用户选完日期后回调
            cal.set(y, m, d)
            val date = cal.time
            val f = SimpleDateFormat("yyyy.MM.dd", Locale.CANADA)
            toUpdate.text = f.format(date)
        }, year, month, day).show()
    }

    private fun submitSearch() {
        // The three preset tabs always yield both dates; only the custom tab can yield null or
        // empty ones, from an unpicked field.
        val range: Pair<String?, String?> = when (mSelectedTab) {
            0 -> getLast30DaysRange()
            1 -> getLast3MonthsRange()
            2 -> getSixMonthsRange()
            else -> getCustomRange()
        }
        val startTime = range.first
        val endTime = range.second
        if (startTime.isNullOrEmpty()) {
            showToastText("请选择开始时间")
            return
        }
        if (endTime.isNullOrEmpty()) {
            showToastText("请选择结束时间")
            return
        }
        if (isRangeOverThreeMonths(startTime, endTime)) {
            showToastText("所选时间范围请限制在3个月内")
            return
        }
        val keywords = binding.editSearchView.text?.toString()
        // These extra keys must match the ones MessageHistoryActivity.init reads; keywords may be
        // null or empty.
        launchActivity(
            MessageHistoryActivity::class.java,
            "msgSearchKeywords" to keywords,
            "msgSearchStartTime" to startTime,
            "msgSearchEndTime" to endTime
        )
    }

    private fun init() {
        initTitleBar("历史消息")

        binding.tvTime1.setOnClickListener(this)
        binding.tvTime2.setOnClickListener(this)
        binding.tvTime3.setOnClickListener(this)
        binding.tvTime4.setOnClickListener(this)
        binding.tvStartTime.setOnClickListener(this)
        binding.tvEndTime.setOnClickListener(this)
        // Any editor action hides the keyboard and submits; returning true consumes the event.
        binding.editSearchView.setOnEditorActionListener { _, _, _ ->
            hideKeyboard()
            submitSearch()
            true
        }
    }

    override fun onViewBound(bundle: Bundle?) {
        init()
    }

    override fun genericViewBinding() = MessageTimeBinding.inflate(layoutInflater)

    override fun onClick(view: View?) {
        // A null view or an unlisted id is ignored.
        when (view?.id) {
            ViewIds.tvTime1 -> selectTab(binding.tvTime1, false, 0)
            ViewIds.tvTime2 -> selectTab(binding.tvTime2, false, 1)
            ViewIds.tvTime3 -> selectTab(binding.tvTime3, false, 2)
            ViewIds.tvTime4 -> selectTab(binding.tvTime4, true, 3)
            ViewIds.tvStartTime -> showDatePicker(binding.tvStartTime)
            ViewIds.tvEndTime -> showDatePicker(binding.tvEndTime)
        }
    }
}
