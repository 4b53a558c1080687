/*
 * Groups three ReferralViewItemData entries: title, yearData and allData.
 */
package model.data

data class ReferralViewData(
    val title: ReferralViewItemData,
    val yearData: ReferralViewItemData,
    val allData: ReferralViewItemData
)
