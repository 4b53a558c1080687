/*
 * Builds the rows of the form list. FormViewHolderFactory.create matches a row's viewType against
 * the companion's layout ids, inflates that binding and wraps it in the matching holder. Every
 * holder made with one FormSupport shares its image loader, listener and sparseArray, so text
 * typed in a row is stored there by itemId. The view types must be distinct, because the first
 * match in the chain wins and anything unmatched becomes a plain image row.
 */
package app.complaint.rulelist

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BindingViewHolder
import app.base.ItemClickListener
import app.image.ImageLoader
import app.res.LayoutIds
import app.ui.binding.CreateEditBigTextBinding
import app.ui.binding.CreateEditBinding
import app.ui.binding.CreateEditMobileBinding
import app.ui.binding.CreateEmptyImageBinding
import app.ui.binding.CreateImageBinding
import app.ui.binding.CreateSpinnerBinding
import app.ui.binding.ImageItemBinding

class FormItemKit {

  /**
   * These ids are read from LayoutIds once, when the companion is initialised. Items return them
   * as viewType, and the factory compares against them.
   */
  companion object {
    val createEditViewType = LayoutIds.createEditViewType
    val createEditBigTextViewType = LayoutIds.createEditBigTextViewType
    val createEditMobileViewType = LayoutIds.createEditMobileViewType
    val createEmptyImageViewType = LayoutIds.createEmptyImageViewType
    val createImageViewType = LayoutIds.createImageViewType
    val createSpinnerViewType = LayoutIds.createSpinnerViewType
  }

  /**
   * One instance serves a whole list. sparseArray starts with room for 20 entries and grows as
   * more item ids arrive, and the holders here only add or overwrite entries, never remove them.
   */
  class FormSupport(
    val imageLoad: ImageLoader<String>,
    val callBack: ItemClickListener,
    val sparseArray: SparseArray<CreateData> = SparseArray(20)
  ) {
    /** The entered values under the name the create screens read. */
    val textCache: SparseArray<CreateData> get() = sparseArray
  }

  /**
   * Base for every form holder, so that bind receives any FormItem together with the shared
   * FormSupport.
   */
  abstract class FormViewHolder(
    itemView: View,
    support: FormSupport
  ): BindingViewHolder<FormItem, FormSupport>(itemView, support)

  class FormViewHolderFactory {
    /**
     * Builds a new holder on each call. The checks run in order, and the reflective getMethod
     * lookup is repeated every time.
     */
    fun create(viewType: Int, parent: ViewGroup, support: FormSupport): FormViewHolder {
      // Each binding is inflated through its static factory method, looked up by name.
      return if (viewType == createEditViewType) {
        // Passing parent with attachToParent set to false gives the root the parent's layout
        // params without adding it to the parent.
        val binding = CreateEditBinding::class.java
          .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
          .invoke(null, LayoutInflater.from(parent.context), parent, false) as CreateEditBinding
        EditViewHolder(binding, support)
      } else if (viewType == createEditBigTextViewType) {
        val binding = CreateEditBigTextBinding::class.java
          .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
          .invoke(null, LayoutInflater.from(parent.context), parent, false) as CreateEditBigTextBinding
        EditBigTextViewHolder(binding, support)
      } else if (viewType == createEditMobileViewType) {
        val binding = CreateEditMobileBinding::class.java
          .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
          .invoke(null, LayoutInflater.from(parent.context), parent, false) as CreateEditMobileBinding
        EditMobileViewHolder(binding, support)
      } else if (viewType == createSpinnerViewType) {
        val binding = CreateSpinnerBinding::class.java
          .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
          .invoke(null, LayoutInflater.from(parent.context), parent, false) as CreateSpinnerBinding
        SpinnerItemViewHolder(binding, support)
      } else if (viewType == createEmptyImageViewType) {
        val binding = CreateEmptyImageBinding::class.java
          .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
          .invoke(null, LayoutInflater.from(parent.context), parent, false) as CreateEmptyImageBinding
        // The empty-image row gets a clickable holder rather than an image holder.
        ClickableItemViewHolder(binding, support)
      } else if (viewType == createImageViewType) {
        val binding = CreateImageBinding::class.java
          .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
          .invoke(null, LayoutInflater.from(parent.context), parent, false) as CreateImageBinding
        ImageItemViewHolder(binding, support)
      } else {
        // Any viewType not matched above, unknown ones included, becomes a plain image row here.
        val binding = ImageItemBinding::class.java
          .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
          .invoke(null, LayoutInflater.from(parent.context), parent, false) as ImageItemBinding
        PlainItemViewHolder(binding, support)
      }
    }
  }
}
