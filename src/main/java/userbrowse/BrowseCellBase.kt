/*
 * Base for the browse cells: it holds one UserBrowseInfo, and each subclass reads it to derive the
 * cell's name, id and displayed fields.
 */
package userbrowse

import app.cell2.CellFactory
import com.jalratix.fangyouquan.main.data.response.UserBrowseInfo

abstract class BrowseCellBase(
    private val browseInfo: UserBrowseInfo,
) : CellFactory {

    /**
     * Fields are joined with no separator, so targetValue "7", title "A" and contentStr "B" give
     * "7AB".
     */
    override val cellName: String
        get() = "${browseInfo.targetValue}${browseInfo.title}${browseInfo.contentStr}"

    /**
     * A null contentStr becomes the text "null".
     */
    override val cellId: String
        get() = "${browseInfo.contentStr}"

    fun getBrowseInfo(): UserBrowseInfo = browseInfo
}
