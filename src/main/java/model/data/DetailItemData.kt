/*
 * Holds one detail row's labels, icons and click types; the text color defaults to an opaque gray
 * parsed from #666666.
 */
package model.data

import android.graphics.Color

data class DetailItemData(
    val leftName: String = "",
    val rightName: String = "",
    val iconId: Int = 0,
    val colorId: Int = Color.parseColor("#666666"),
    val onClickType: Int = 0,
    val extendString: String? = null,
    val imageIcon: Int = 0,
    val imageClickType: Int = 0
)
