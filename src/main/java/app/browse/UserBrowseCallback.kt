/*
 * Single-method callback that passes a possibly null UserBrowseData to its implementer.
 */
package app.browse

import com.jalratix.fangyouquan.main.data.response.UserBrowseData

interface UserBrowseCallback {

    fun getValue(data: UserBrowseData?)
}
