/*
 * Binds an EditMobileItem to its edit field and stores the typed text in FormSupport's sparseArray
 * under the bound itemId. The watcher is added once for each holder, and bind only moves
 * boundItemId, so a recycled holder writes to whichever item it shows now.
 */
package app.complaint.rulelist

import android.text.Editable
import android.text.TextWatcher
import app.complaint.rulelist.FormItemKit.FormSupport
import app.complaint.rulelist.FormItemKit.FormViewHolder
import app.ui.binding.CreateEditMobileBinding

class EditMobileViewHolder(
  private val binding: CreateEditMobileBinding,
  support: FormSupport
) : FormViewHolder(binding.root, support) {

  private var boundItemId = 0

  init {
    binding.content.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
      }

      override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
      }

      // Keyed by item id. A missing entry is created, filled and put back.
      override fun afterTextChanged(p0: Editable?) {
        val data = support.sparseArray.get(boundItemId, CreateData())
        data.value = p0.toString()
        support.sparseArray.put(boundItemId, data)
      }

    })
  }

  override fun bind(data: FormItem) {
    // This must be set before the setText below, because setText fires afterTextChanged; otherwise
    // the new text would be saved under the previous item's id.
    boundItemId = data.itemId
    binding.title.text = data.title
    if (data is EditMobileItem) {
      binding.content.hint = data.hint
    }

    binding.content.setText(sharedBinding.sparseArray.get(data.itemId, CreateData()).value)
  }
}
