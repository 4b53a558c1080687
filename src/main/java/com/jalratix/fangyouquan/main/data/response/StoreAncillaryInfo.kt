/*
 * Models a store's ancillary details as a list of name/value entries plus two license coordinates,
 * and turns that list into display cells. ancillaryInfo splits the list at a marker entry. Entries
 * ahead of the marker become header or detail cells one by one, entries after it are grouped, and
 * the marker itself is dropped.
 */
package com.jalratix.fangyouquan.main.data.response

import app.cell2.CellFactory
import app.list.cells.AncillaryCell
import app.list.cells.StoreCell2
import app.list.cells.StoreHeadCell
import res.ResourceIds
import com.squareup.moshi.JsonClass
import model.data.DetailItemData
import model.data.HeadData

@JsonClass(generateAdapter = true)
data class StoreAncillaryInfo(
    val AncillaryContent: List<AncillaryContent?>?,
    val businessLicenseBaiduLat: Double?,
    val businessLicenseBaiduLng: Double?
) {
    // Items before the business-info entry become single cells; items after it go into one ancillary cell.
    fun ancillaryInfo(): List<CellFactory> {
        val list = ArrayList<CellFactory>()


        // If no entry matches, the result is -1, so no single cells are built and every entry goes
        // to the grouped cell. A null list gives 0, and the result is empty.
        val startIndex = AncillaryContent?.indexOfFirst { it?.value == "业务信息" } ?: 0


        val cells = AncillaryContent?.take(startIndex.coerceAtLeast(0))?.map {
            if (it?.name == "Title") {
                StoreHeadCell(
                    HeadData(
                        it.value ?: "",
                        isShowRightName = false
                    )
                )
            } else {
                StoreCell2(
                    DetailItemData(
                        it?.name ?: "",
                        it?.value ?: "",
                        iconId = if (it?.name == "营业执照地址") {
                            ResourceIds.licenseAddressLabel
                        } else {
                            0
                        },
                        onClickType = if (it?.name == "营业执照地址") {
                            10
                        } else {
                            0
                        },
                    )
                )
            }
        } ?: listOf()
        list.addAll(cells)


        // With 5 entries and the marker at index 2, drop is 3 and extraSize is 2, so the last two
        // entries are grouped.
        val drop = startIndex + 1
        val extraSize = (AncillaryContent?.size ?: 0) - drop
        if (extraSize > 0) {
            val remainingItems = AncillaryContent?.takeLast(extraSize) ?: listOf()
            list.add(AncillaryCell(remainingItems))
        }

        return list
    }
}
