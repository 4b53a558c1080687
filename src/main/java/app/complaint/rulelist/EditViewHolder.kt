/*
 * Binds an EditItem to its text field. The watcher, added once for each holder, saves every edit
 * in FormSupport's sparseArray under boundItemId, and bind changes only that id and the shown
 * text.
 */
package app.complaint.rulelist

import android.text.Editable
import android.text.TextWatcher
import app.complaint.rulelist.FormItemKit.FormSupport
import app.complaint.rulelist.FormItemKit.FormViewHolder
import app.ui.binding.CreateEditBinding

class EditViewHolder(
  private val binding: CreateEditBinding,
  support: FormSupport
) : FormViewHolder(binding.root, support) {

  private var boundItemId = 0

  init {
    binding.content.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
      }

      override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
      }

      // Saves under the bound itemId, creating the CreateData on first edit.
      override fun afterTextChanged(p0: Editable?) {
        val data = support.sparseArray.get(boundItemId, CreateData())
        data.value = p0.toString()
        support.sparseArray.put(boundItemId, data)
      }

    })
  }

  override fun bind(data: FormItem) {
    binding.title.text = data.title
    if (data is EditItem) {
      binding.content.hint = data.hint
    }

    // This is assigned before setText, because setText runs afterTextChanged, which saves under
    // boundItemId; the title and hint above do not fire the watcher.
    boundItemId = data.itemId
    binding.content.setText(sharedBinding.sparseArray.get(data.itemId, CreateData()).value)
  }
}
