/*
 * Makes a list row holder whose whole row reports taps; bind ignores the item, so the row shows
 * only what its layout defines. Each tap first goes to the GrowingIO agent, then passes a 500 ms
 * debounce before reaching the support callback with the row view and its current adapter
 * position.
 */
package app.complaint.rulelist

import android.view.View
import app.complaint.rulelist.FormItemKit.FormViewHolder as BaseItemViewHolder
import app.complaint.rulelist.FormItemKit.FormSupport as ItemSupport
import app.ui.binding.CreateEmptyImageBinding
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

class ClickableItemViewHolder(private val binding: CreateEmptyImageBinding, support: ItemSupport) :
    BaseItemViewHolder(binding.root, support) {

    init {
        // The listener closure holds this value, so each holder debounces on its own; starting at
        // 0 lets the first tap pass.
        var lastClickTime = 0L
        itemView.setOnClickListener(object : View.OnClickListener {
            @Instrumented
            override fun onClick(view: View) {
                VdsAgent.onClick(this, view)
                val currentTimeMillis = System.currentTimeMillis()
                // Ignore clicks within 500 ms of the previous one
                if (currentTimeMillis - lastClickTime > 500L) {
                    // Only accepted taps move the mark: after a tap at 1000 ms, one at 1400 gives
                    // 400 and is dropped, while one at 1501 passes.
                    lastClickTime = currentTimeMillis
                    val callback = support.callBack
                    callback.onItemClick(itemView, adapterPosition)
                }
            }
        })
    }

    override fun bind(data: FormItem) {
    }
}
