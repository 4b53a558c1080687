/*
 * Lists map POIs with one selected row marked by a check image. updateSelection redraws only the
 * old and new rows. setItems resets the selection to the first row. Each row shows the POI name
 * and its distance from selectedLocation. Tapping a row sends its location and position to
 * moveListener.
 */
package search

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.update.setOnSingleClickListener as setDebouncedClickListener
import app.base.PlaceholderAdapter
import app.ui.binding.ItemMapPoiBinding
import app.ui.ext.setInvisible
import app.ui.ext.setVisible
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.PoiInfo
import com.baidu.mapapi.utils.DistanceUtil

class PoiAdapter(private val moveListener: (LatLng, Int) -> Unit) :
  PlaceholderAdapter<PoiInfo>() {
  private var selectedPosition = 0
  /**
   * -1 means there is no earlier selection.
   */
  private var previousPosition = -1

  fun updateSelection(position: Int) {
    previousPosition = selectedPosition
    selectedPosition = position
    // For example, if row 2 is selected, updateSelection(5) sets previous to 2 and selected to 5,
    // then redraws rows 5 and 2.
    notifyItemChanged(position)
    notifyItemChanged(previousPosition)
  }

  var selectedLocation: LatLng? = null

  /**
   * Null when the list is empty or the selected index is past its end.
   */
  val selectedPoi
    get() = items.getOrNull(selectedPosition)

  override fun setItems(list: List<PoiInfo>?) {
    // Reset before super.setItems, so the new rows bind with the first one checked.
    previousPosition = -1
    selectedPosition = 0
    super.setItems(list)
  }

  override fun createItemViewHolder(parent: ViewGroup, viewType: Int, inflater: LayoutInflater): RecyclerView.ViewHolder {
    // Inflates the binding through its static (LayoutInflater, ViewGroup, Boolean) factory
    val inflated = ItemMapPoiBinding::class.java
      .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
      .invoke(null, LayoutInflater.from(parent.context), parent, false)
      ?: throw NullPointerException("null cannot be cast to non-null type com.jalratix.fangyouquan.main.databinding.ItemMapPoiBinding")
    val binding = inflated as ItemMapPoiBinding
    return PoiViewHolder(binding)
  }

  @SuppressLint("SetTextI18n")
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (holder) {
      is PoiViewHolder -> {
        val poiItem = items[position]

        // The listener is replaced on each bind and reads bindingAdapterPosition when clicked, so
        // it reports the row's current position.
        holder.itemView.setDebouncedClickListener {
          moveListener.invoke(poiItem.location, holder.bindingAdapterPosition)
        }

        val binding = holder.binding
        if (selectedPosition == holder.bindingAdapterPosition) {
          binding.imageCheck.setVisible()
        } else {
          binding.imageCheck.setInvisible()
        }
        binding.textName.text = poiItem.name
        // Distance in meters, cut to a whole number by toInt: 123.9 becomes 123.
        val distance = DistanceUtil.getDistance(selectedLocation, poiItem.location).toInt()
        binding.textDescription.text = "${distance}m内 | ${poiItem.address}"
      }
    }
  }
}
