/*
 * Shows a spinner row whose whole row sends taps to the support callback with its adapter
 * position, at most one per 500 ms. bind sets the title from the item and takes the hint only from
 * SpinnerItemData. It then shows the text stored in sharedBinding's sparseArray under the item's
 * id, so stored text comes back each time the row is bound again.
 */
package app.complaint.rulelist

import android.view.View
import app.complaint.rulelist.FormItemKit.FormViewHolder as BaseItemViewHolder
import app.complaint.rulelist.FormItemKit.FormSupport as ItemSupport
import app.ui.binding.CreateSpinnerBinding
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

class SpinnerItemViewHolder(private val binding: CreateSpinnerBinding, support: ItemSupport) :
    BaseItemViewHolder(binding.root, support) {

    init {
        var lastClickTime = 0L
        itemView.setOnClickListener(object : View.OnClickListener {
            @Instrumented
            override fun onClick(view: View) {
                VdsAgent.onClick(this, view)
                val currentTimeMillis = System.currentTimeMillis()
                // Ignore clicks within 500 ms of the previous one
                if (currentTimeMillis - lastClickTime > 500L) {
                    lastClickTime = currentTimeMillis
                    val callback = support.callBack
                    callback.onItemClick(itemView, adapterPosition)
                }
            }
        })
    }

    override fun bind(data: FormItem) {
        binding.title.text = data.title
        if (data is SpinnerItemData) {
            binding.input.hint = data.hint
        }
        // A new CreateData is the fallback when itemId has no stored entry, and it is built on
        // every bind.
        val fetch = sharedBinding.sparseArray.get(data.itemId, CreateData())
        binding.input.text = fetch.text
    }
}
