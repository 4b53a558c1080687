/*
 * Backs a customer picker list whose rows are Item objects kept in the inherited list, along with
 * one loading, one empty and one error placeholder. The placeholder methods and replaceItems each
 * build a new list and pass it to apply, which diffs it against the current list by getKey before
 * swapping the contents. Selection is not kept in the items but in s.cache, keyed by uid, and
 * getSelectedCustomers reads it back from there.
 */
package customer.picker

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.base.BaseItemAdapter
import com.jalratix.fangyouquan.main.data.response.CustomerData
import customer.picker.CustomerSelectItems.*

class CustomerSelectAdapter(
  private val s: Support,
) : BaseItemAdapter<Item, ItemViewHolder>() {
  // The same placeholder instances are used each time one is shown, rather than new ones.
  private val loadingItem = LoadingItem()
  private val errorItem = ErrorItem()
  private val emptyItem = EmptyItem()

  init {
    // The list starts with the loading placeholder before any data arrives.
    list.add(loadingItem)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
    return CustomerSelectItems.createViewHolder(viewType, parent, s)
  }

  override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
    holder.bind(list[position])
  }

  override fun getItemViewType(position: Int): Int = list[position].getViewType()

  fun toggleSelection(position: Int, uid: String) {
    if (s.cache.containsKey(uid)) {
      s.cache.remove(uid)
    } else {
      // If the row's getData returns null, nothing is stored, so the row cannot be selected.
      list[position].getData()?.let { data -> s.cache[uid] = data }
    }
    // The diff in apply compares only keys, so a change in selection has to be redrawn here by
    // hand.
    notifyItemChanged(position)
  }

  fun showLoading() {
    apply(arrayListOf(loadingItem))
  }

  fun showEmpty() {
    apply(arrayListOf(emptyItem))
  }

  fun showError() {
    apply(arrayListOf(errorItem))
  }

  // Unless replacing, the new items are appended after the current ones.
  fun replaceItems(temp: List<Item>, emptyAsReplace: Boolean) {
    val next = arrayListOf<Item>().apply {
      addAll(temp)
      // With list [A, B] and temp [C], the result is [A, B, C] when not replacing and [C] when
      // replacing; a placeholder at the front stays there when not replacing.
      if (!emptyAsReplace) addAll(0, list)
    }
    apply(next)
  }

  fun getSelectedCustomers(): ArrayList<CustomerData> {
    return arrayListOf<CustomerData>().apply {
      // Customers come back in the cache's iteration order, not the order of the list.
      s.cache.forEach { add(it.value) }
    }
  }

  private fun apply(temp: ArrayList<Item>) {
    // calculateDiff runs at once on this thread and reads list, so it has to finish before the
    // list is cleared below.
    val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
      override fun getOldListSize(): Int = list.size

      override fun getNewListSize(): Int = temp.size

      override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return list[oldItemPosition].getKey() == temp[newItemPosition].getKey()
      }

      override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Contents are also judged by key, so an item whose key is the same but whose fields
        // changed is not redrawn by the diff.
        return list[oldItemPosition].getKey() == temp[newItemPosition].getKey()
      }
    })
    list.clear()
    list.addAll(temp)
    // Updates are sent only after list holds the new items, so rebinding reads the new data.
    result.dispatchUpdatesTo(this)
  }
}
