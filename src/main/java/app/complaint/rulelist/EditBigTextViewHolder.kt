package app.complaint.rulelist

import android.text.Editable
import android.text.TextWatcher
import app.complaint.rulelist.FormItemKit.FormSupport
import app.complaint.rulelist.FormItemKit.FormViewHolder
import app.ui.binding.CreateEditBigTextBinding

class EditBigTextViewHolder(
  private val binding: CreateEditBigTextBinding,
  support: FormSupport
) : FormViewHolder(binding.root, support) {

  private var boundItemId = 0

  init {
    binding.content.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
      }

      override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
      }

      // Stores the text under the bound item's itemId. If nothing is stored yet, get with a
      // default yields a new CreateData, and put writes it back.
      override fun afterTextChanged(p0: Editable?) {
        val data = support.sparseArray.get(boundItemId, CreateData())
        data.value = p0.toString()
        support.sparseArray.put(boundItemId, data)
      }

    })
  }

  override fun bind(data: FormItem) {
    boundItemId = data.itemId
    binding.title.text = data.title
    if (data is EditBigTextItem) {
      binding.content.hint = data.hint
    }

    // Reads by itemId. With nothing stored, a fresh CreateData's value is shown. This setText also
    // runs the watcher above.
    binding.content.setText(sharedBinding.sparseArray.get(data.itemId, CreateData()).value)
  }
}
