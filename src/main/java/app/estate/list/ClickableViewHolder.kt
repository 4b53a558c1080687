/*
 * Binds a row whose whole view calls the list callback's onActionClick when tapped. Taps that come
 * within 500 ms of the last accepted tap are dropped, and the item data is never read.
 */
package app.estate.list

import android.view.View
import com.jalratix.fangyouquan.main.databinding.ItemErrorBinding
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

class ClickableViewHolder(binding: ItemErrorBinding, support: EstateListItems.ListSupport) : EstateListItems.BaseListViewHolder(binding.root, support) {
    override fun bind(data: EstateListItems.ListItem) {
        // This counter is captured by the listener and starts at 0, so the first tap always
        // passes. Each bind creates a new listener with its own counter.
        var lastClickTime: Long = 0
        itemView.setOnClickListener(object : View.OnClickListener {
            @Instrumented
            override fun onClick(v: View) {
                VdsAgent.onClick(this, v)
                val now = System.currentTimeMillis()
                // 500ms 内的重复点击忽略
                if (now - lastClickTime > 500) {
                    lastClickTime = now
                    this@ClickableViewHolder.sharedBinding.listCallback.onActionClick()
                }
            }
        })
    }
}
