/*
 * Row holder that keeps the single-text binding reachable, so the adapter can set the row's text,
 * colour and background.
 */
package app.dropmenu

import app.cell2.CellSupport
import app.cell2.CellViewHolder
import app.ui.binding.LayoutSingleTextBinding

class SingleTextViewHolder constructor(
    val binding: LayoutSingleTextBinding,
    support: CellSupport
) : CellViewHolder(binding, support)
