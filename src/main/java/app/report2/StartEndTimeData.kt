/*
 * Mutable start and end time strings, both defaulting to empty.
 */
package app.report2

data class StartEndTimeData(
    var StartTime: String = "",
    var EndTime: String = ""
)
