/*
 * Copies a picked start and end time into the activity's meeting request and refreshes the meeting
 * list; the index argument is ignored.
 */
package com.jalratix.fangyouquan.main.ui.visitormanage

import app.report2.StartEndTimeData

class MeetingTimeListener(private val activity: StationManageActivity) : (Int, StartEndTimeData) -> Unit {
    override fun invoke(index: Int, time: StartEndTimeData) {
        activity.meetingRequest().MeetingStartTime = time.StartTime
        activity.meetingRequest().MeetingEndTime = time.EndTime
        activity.refreshMeetingList()
    }
}
