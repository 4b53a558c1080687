/*
 * Holds one contract's dynamics record as decoded from JSON and renders its process steps as one
 * colored line of text. stringProcessScan walks contractProcess in list order, joins the step
 * names with ">" and colors each segment by the step's Value.
 */
package com.jalratix.fangyouquan.main.data.response

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContractDynamicsData(
    val contractId: Int?,
    val contractNo: String?,
    val contractProcess: List<ContractProcess>?,
    val contractType: Int?,
    val lastAuditRemark: String?,
    val lastAuditTime: String?,
    val lastLineType: Int?,
    val nodeType: Int?,
    val roleName: String?,
    val roleNameStr: String?,
    val status: Int?,
    val storeName: String?,
    val h5ContractDetailUrl: String?
) {

    /**
     * Returns an empty builder when contractProcess is null or empty. For example, steps A (Value
     * 1) and B (Value 3) give "A>B", with "A>" spanned in the Value 1 color and "B" in the Value 3
     * color.
     */
    fun stringProcessScan(): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        contractProcess?.let {
            for ((index, process) in it.withIndex()) {
                // The segment start is taken before appending, so the span covers the name plus
                // its separator.
                val start = builder.length
                builder.append(process.Name)
                // No ">" goes after the last step, so there is no trailing separator.
                if (index < it.size - 1) {
                    builder.append(">")
                }
                // Unknown states get no span and keep the default text color
                val color: Int? = when (process.Value) {
                    1 -> Color.parseColor("#E6A23C")
                    2 -> Color.parseColor("#EE4848")
                    3 -> Color.parseColor("#999999")
                    else -> null
                }
                color?.let { builder.setSpan(ForegroundColorSpan(it), start, builder.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE) }
            }
        }
        return builder
    }

}
