package app.base

import android.view.View

interface ItemSelectListener {

    /**
     * 实现条目筛选
     *
     * @param view 筛选的页面
     * @param position 筛选的条目
     */
    fun onItemSelected(view: View, position: Int)
}
