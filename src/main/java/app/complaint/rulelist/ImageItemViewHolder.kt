/*
 * Shows one image row. bind loads the item's path into the image view through the shared image
 * loader. Only the delete button listens for taps. A delete tap goes to the GrowingIO agent, then
 * through a 500 ms debounce, and then to the support callback with the delete view itself, so the
 * handler can tell it apart from a tap on the whole row.
 */
package app.complaint.rulelist

import android.view.View
import app.complaint.rulelist.FormItemKit.FormViewHolder as BaseItemViewHolder
import app.complaint.rulelist.FormItemKit.FormSupport as ItemSupport
import app.ui.binding.CreateImageBinding
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

class ImageItemViewHolder(val binding: CreateImageBinding, support: ItemSupport) :
    BaseItemViewHolder(binding.root, support) {

    init {
        var lastClickTime = 0L
        binding.delete.setOnClickListener(object : View.OnClickListener {
            @Instrumented
            override fun onClick(view: View) {
                VdsAgent.onClick(this, view)
                val currentTimeMillis = System.currentTimeMillis()
                // Ignore clicks within 500 ms of the previous one
                if (currentTimeMillis - lastClickTime > 500L) {
                    lastClickTime = currentTimeMillis
                    val callback = support.callBack
                    callback.onItemClick(binding.delete, adapterPosition)
                }
            }
        })
    }

    override fun bind(data: FormItem) {
        // Items of other types leave the image view as it was.
        if (data is ImageItemData) {
            val imageLoader = sharedBinding.imageLoad
            imageLoader.load(binding.image, data.path)
        }
    }

}
