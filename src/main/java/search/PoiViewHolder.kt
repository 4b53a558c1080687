/*
 * Holds the POI row binding so that PoiAdapter can reach its views.
 */
package search

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemMapPoiBinding

class PoiViewHolder(
  val binding: ItemMapPoiBinding,
) : RecyclerView.ViewHolder(binding.root)
