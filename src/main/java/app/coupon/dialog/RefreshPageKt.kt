package app.coupon.dialog

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.base.BaseViewBindFragment
import com.jalratix.fangyouquan.main.data.response.PageData
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/** The refresh helpers called with the layout or the screen as their first argument. */
fun finishPage(layout: SmartRefreshLayout, page: PageData, recyclerView: RecyclerView? = null) = layout.finishPage(page, recyclerView)

fun <T : ViewBinding> showActivityPageTip(activity: BaseVBActivity<T>, data: PageData?) = activity.showActivityPageTip(data)

fun <T : ViewBinding> showFragmentPageTip(fragment: BaseViewBindFragment<T>, data: PageData?) = fragment.showFragmentPageTip(data)

/** A first page ends the refresh, a later one the load-more. */
fun SmartRefreshLayout.finishWithData(pageData: PageData) = finishWithData(pageData.pageIndex == 1, pageData)
