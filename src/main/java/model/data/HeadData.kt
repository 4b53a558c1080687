/*
 * Holds a header row; isShowRightName has no default, so every caller must pass it.
 */
package model.data

import app.res.ResourceIds

data class HeadData(
    val leftName: String = "",
    val rightName: String = "",
    val onClickType: Int = 0,
    val iconId: Int = ResourceIds.defaultHeadIcon,
    val isShowRightName: Boolean
)
