package app.nav

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * Money and ratios as the screens show them. Amounts round half up to cents: the retained form
 * always shows two decimals, the others drop trailing zeros. A missing amount counts as zero.
 */
object PriceFormatter {
    private fun pattern(pattern: String, value: Double?): String =
        DecimalFormat(pattern).apply { roundingMode = RoundingMode.HALF_UP }.format(value ?: 0.0)

    /** 1234.5 gives "1234.50". */
    fun formatPriceRetain(value: Double?) = pattern("0.00", value)

    fun formatPriceRetain(value: String?) = formatPriceRetain(value?.toDoubleOrNull())

    /** An amount of a prepaid batch under the new settlement is not shown ("—"); else as retained. */
    fun formatPriceWithPrepay(value: Double?, isPrepayment: Int?, newReturn: Boolean) =
        if (isPrepayment == 1 && newReturn) "—" else formatPriceRetain(value)

    /** 1234.50 gives "1234.5", 100.00 gives "100". */
    fun formatPrice(value: Double?) = pattern("0.##", value)

    fun formatPriceTrimmed(value: Double?) = formatPrice(value)

    fun format(value: Double?) = formatPrice(value)

    fun formatNumber(value: Double?) = formatPrice(value)

    /** A ratio held in percent: 6.0 gives "6". */
    fun formatRatio(value: Double?) = formatPrice(value)

    fun formatPercent(value: Double?) = formatRatio(value) + "%"

    /** "¥" and the amount, the sign drawn smaller. */
    fun formatPriceSpan(context: Context, value: Double?): CharSequence =
        SpannableString("¥" + formatPrice(value)).apply {
            setSpan(RelativeSizeSpan(0.6f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

    /** The text size (sp) an amount is shown at: smaller as it gets longer. */
    fun getMoneyTextSize(text: String): Float = when {
        text.length <= 4 -> 30f
        text.length <= 6 -> 24f
        else -> 18f
    }
}
