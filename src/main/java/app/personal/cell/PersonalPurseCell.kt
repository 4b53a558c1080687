/*
 * A cell carrying a list of PersonalIcon. createHolder inflates the purse layout and hands it to
 * PersonalPurseViewHolder, which does all the per-icon binding.
 */
package app.personal.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import app.cell2.CellFactory
import cellholder.CellSupport
import cellholder.CellViewHolder
import databinding.LayoutPersonalPurseBinding
import app.dialog.PersonalIcon
import app.res.LayoutIds

class PersonalPurseCell(val data : List<PersonalIcon>) : CellFactory {

    override val viewType get() = LayoutIds.layout_personal_purse

    /**
     * Name and id come from the list's toString. Two cells whose lists print alike therefore share
     * an id, and so do two cells with empty lists.
     */
    override val cellName get() = data.toString()

    override val cellId get() = data.toString()

    override fun createHolder(parent: ViewGroup, support: CellSupport): CellViewHolder {
        // The binding's static inflate method is looked up by name
        val binding = LayoutPersonalPurseBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, LayoutInflater.from(parent.context), parent, false) as LayoutPersonalPurseBinding
        return PersonalPurseViewHolder(binding, support)
    }
}
