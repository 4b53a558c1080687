/*
 * A data-less cell whose holder only forwards taps on two rows, the password row and the info row,
 * to support.viewClickCallback with the current position and the view id. It defines no bind of
 * its own.
 */
package app.personal.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import app.cell2.CellFactory
import cellholder.CellSupport
import cellholder.CellViewHolder
import databinding.LayoutPersonalTwoBinding
import app.activity.ktx.setDebounceClick
import app.res.LayoutIds

class PersonalCellTwo : CellFactory {

    override val viewType get() = LayoutIds.layout_personal_two

    override val cellName get() = "PersonalCellTwo"
    /**
     * A fixed id, so every instance of this cell reports the same identity.
     */
    override val cellId get()= "PersonalCellTwo"

    override fun createHolder(parent: ViewGroup, support: CellSupport): CellViewHolder {
        // The binding's static inflate method is looked up by name
        val binding = LayoutPersonalTwoBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, LayoutInflater.from(parent.context), parent, false) as LayoutPersonalTwoBinding
        return ViewHolder(binding, support)
    }

    inner class ViewHolder(
        private val binding: LayoutPersonalTwoBinding, support: CellSupport
    ) : CellViewHolder(binding, support){

        /**
         * Listeners are wired once per holder; the position is read at tap time.
         */
        init {
            binding.textChangePassWord.setDebounceClick {
                support.viewClickCallback?.invoke(position, binding.textChangePassWord.id)
            }
            binding.textInfoRequire.setDebounceClick {
                support.viewClickCallback?.invoke(position, binding.textInfoRequire.id)
            }
        }
    }
}
