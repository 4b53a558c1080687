package app.complaint.rulelist

import app.complaint.item.ItemType

/**
 * Form row contract: viewType picks the holder; itemId keys entered values.
 */
interface FormItem {
  val viewType: Int
  val itemId: Int
  val title: String

  val editType: ItemType
}
