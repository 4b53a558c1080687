package app.base

import android.view.View

/** 列表视图子项动作监听接口 */
fun interface ItemActionListener {
    /**
     * 子项视图触发动作回调，位置和动作类型由具体实现约定
     *
     * @param view 触发事件的子视图
     * @param position 子项在列表中的位置
     * @param action 动作类型标识
     */
    fun onChildAction(view: View, position: Int, action: Int)
}
