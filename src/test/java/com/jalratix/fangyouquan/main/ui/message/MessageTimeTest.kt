/*
 * Tests the custom-range search on the message time screen. Dates are chosen through the date
 * picker, and the search is submitted as an IME search action. A range from 2024-08-01 to
 * 2024-12-31 is refused with a toast, and no screen is started. After the start moves to
 * 2024-12-01, the history screen starts and gets the keyword and both dates, written as
 * yyyy.MM.dd.
 */
package com.jalratix.fangyouquan.main.ui.message

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MessageTimeTest {
    @Before fun start() {
        startMessageServer()
    }

    /**
     * Opens the picker from the clicked field, sets the date and confirms it. month is 1-based
     * here.
     */
    private fun pick(field: View, year: Int, month: Int, day: Int) {
        field.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog counts months from 0, so month 12 is passed as 11.
        picker.updateDate(year, month - 1, day)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the work the confirm click posted, so the field shows the date before the next step
        // reads it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aCustomRangeOverThreeMonthsIsRefusedThenTheHistoryIsSearched() {
        val screen = Robolectric.buildActivity(MessageTimeActivity::class.java).setup().get()
        screen.binding.tvTime4.performClick()
        pick(screen.binding.tvStartTime, 2024, 8, 1)
        pick(screen.binding.tvEndTime, 2024, 12, 31)
        screen.binding.editSearchView.setText("佣金")
        screen.binding.editSearchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // From August 1 to December 31 is about five months, so this toast shows and no activity
        // starts.
        assertEquals("所选时间范围请限制在3个月内", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(screen).nextStartedActivity)

        // Only the start moves, and the end stays at December 31. The one-month range passes, and
        // the same keyword is searched again.
        pick(screen.binding.tvStartTime, 2024, 12, 1)
        screen.binding.editSearchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val history = shadowOf(screen).nextStartedActivity
        assertEquals(MessageHistoryActivity::class.java.name, history.component!!.className)
        assertEquals("佣金", history.getStringExtra("msgSearchKeywords"))
        assertEquals("2024.12.01", history.getStringExtra("msgSearchStartTime"))
        assertEquals("2024.12.31", history.getStringExtra("msgSearchEndTime"))
    }
}
