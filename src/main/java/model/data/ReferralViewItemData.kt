/*
 * Holds a shown label, an optional text color (null when unset) and webString.
 */
package model.data

data class ReferralViewItemData(
    val showName: String = "",
    val textColor: Int? = null,
    val webString: String = ""
)
