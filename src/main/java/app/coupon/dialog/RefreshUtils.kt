/*
 * Extension helpers for paged lists. They end the refresh or load-more animation of a
 * SmartRefreshLayout, and they use page data to decide whether loading more is still allowed. On
 * the first page with a positive row count, they show a Snackbar with the total row count. They
 * also scroll a list back to its top. The hasNext values are true when pageIndex * pageSize has
 * reached rows, meaning the last page has been loaded.
 */
package app.coupon.dialog

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.res.R
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.base.BaseViewBindFragment
import com.jalratix.fangyouquan.main.data.response.PageData
import com.google.android.material.snackbar.Snackbar
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 结束下拉刷新（type 为 1）或上拉加载更多（其余）。
 */
fun SmartRefreshLayout.finishByState(type: Int) {
    if (type == 1) {
        finishRefresh()
    } else {
        finishLoadMore()
    }
}

/**
 * 刷新分页完成后的ui动作
 *
 * 当加载完一页数据后，需要对刷新，显示内容进行调整
 */
fun SmartRefreshLayout.finishPage(
    page: PageData,
    recyclerView: RecyclerView? = null,
) {
    // For example, pageIndex 3, pageSize 20 and rows 55 give 60 >= 55, which is true, so no
    // further page is requested.
    val hasNext = page.pageIndex * page.pageSize >= page.rows
    if (page.pageIndex == 1) {
        (recyclerView?.layoutManager as? LinearLayoutManager)?.apply {
            val firstVisiblePosition = findFirstVisibleItemPosition()
            //如果有显示的条目的话需要移动回开始位置
            if (firstVisiblePosition > -1) {
                scrollToPosition(0)
            }
        }
        finishRefresh()
        //一页过后，如果没有更多的数据了的话就提升能够早点结束
        if (hasNext) {
            finishLoadMoreWithNoMoreData()
        }
    } else {
        if (hasNext) {
            finishLoadMoreWithNoMoreData()
        } else {
            // More pages remain, so only the load-more animation is ended.
            finishLoadMore()
        }
    }
}

/**
 * 刷新分页完成后的ui动作
 *
 * 当加载完一页数据后，需要对刷新，显示内容进行调整
 * [isRefresh]指当前分页是最新数据 [PageData.pageIndex]==1 的情况
 * [pageData]分页信息，用于判断是否分页结束
 */
fun SmartRefreshLayout.finishWithData(isRefresh: Boolean, pageData: PageData? = null) {
    if (isRefresh) {
        finishRefresh()
    } else {
        finishLoadMore()
    }
    pageData?.let {
        val hasNext = it.pageIndex * it.pageSize >= it.rows
        // Passing false re-enables load-more after an earlier last page.
        setNoMoreData(hasNext)
    }
}

fun SmartRefreshLayout.finishByCount(isRefresh: Boolean, loadedCount: Int, totalCount: Int) {
    if (isRefresh) {
        finishRefresh()
    } else {
        finishLoadMore()
    }
    setNoMoreData(loadedCount < totalCount)
}

fun <T : ViewBinding> BaseVBActivity<T>.showActivityPageTip(data: PageData?) {
    data ?: return
    val view: View = findViewById(android.R.id.content)
    // No tip is shown for later pages or for empty results. The total is formatted into
    // R.string.page_total_rows.
    if (data.pageIndex == 1 && data.rows > 0) {
        Snackbar.make(view, getString(R.string.page_total_rows, data.rows), Snackbar.LENGTH_SHORT)
            .show()
    }
}

fun <T : ViewBinding> BaseViewBindFragment<T>.showFragmentPageTip(data: PageData?) {
    data ?: return
    if (data.pageIndex == 1 && data.rows > 0) {
        // A fragment without a view shows no tip.
        view?.apply {
            Snackbar.make(this, getString(R.string.page_total_rows, data.rows), Snackbar.LENGTH_SHORT)
                .show()
        }
    }
}

/**
 * 刷新RecyclerView的滚动到指定位置，如果刷新的位置太大首先设置到指定位置再平滑过渡回0，减少因为列表过长flying世界太长的原因
 */
fun RecyclerView.scrollBackToPosition(backStart: Int = 10) {
    (layoutManager as? LinearLayoutManager)?.apply {
        val firstVisiblePosition = findFirstVisibleItemPosition()
        //如果有显示的条目的话需要移动回开始位置
        if (firstVisiblePosition > -1) {
            // From position 50 with backStart 10, the list jumps to 10 and then glides to 0. From
            // position 5, it glides to 0 directly.
            if (firstVisiblePosition > backStart) {
                scrollToPosition(backStart)
            }
            smoothScrollToPosition(0)
        }
    }
}
