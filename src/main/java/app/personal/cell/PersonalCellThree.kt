/*
 * Builds a settings-style list cell around one EmployeeData and wires its rows to the shared click
 * callback. createHolder inflates the layout, and the holder's init registers eleven debounced row
 * listeners once per holder. Each listener reports the current position and the tapped view's id
 * through support.viewClickCallback. bind runs on every rebind: it shows or hides the switch and
 * organisation-code rows from the data, writes a user's switch toggle back into the EmployeeData,
 * stores the recommendation switch in preferences, and refreshes the version and city text.
 */
package app.personal.cell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.cell2.CellFactory
import cellholder.CellSupport
import cellholder.CellViewHolder
import com.jalratix.fangyouquan.main.data.response.EmployeeData
import databinding.LayoutPersonalThreeBinding
import app.fyq.FyqApplication
import app.fyq.getCityName
import app.activity.ktx.setDebounceClick
import app.prefs.getPref
import app.prefs.getVersionName
import app.prefs.putPref
import app.res.LayoutIds
import java.util.Locale

/**
 * The cell's only state is mEmployeeData, and the holder's bind reads it from the cell being bound
 * rather than from the cell that created the holder.
 */
class PersonalCellThree(val mEmployeeData: EmployeeData) : CellFactory {

    override val viewType get() = LayoutIds.layout_personal_three

    /**
     * Both names are fixed strings, so every instance reports the same id whatever its
     * mEmployeeData holds.
     */
    override val cellName get() = "PersonalCellThree"
    override val cellId get() = "PersonalCellThree"

    /**
     * inflate is static, so it is invoked with a null receiver. Passing false keeps the new view
     * detached while the parent still supplies its layout params.
     */
    override fun createHolder(parent: ViewGroup, support: CellSupport): CellViewHolder {
        // The binding's static inflate method is looked up by name
        val binding = LayoutPersonalThreeBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, LayoutInflater.from(parent.context), parent, false) as LayoutPersonalThreeBinding
        return ViewHolder(binding, support)
    }

    inner class ViewHolder(
        private val binding: LayoutPersonalThreeBinding, support: CellSupport
    ) : CellViewHolder(binding, support){

        /**
         * Listeners are attached once here, not in bind, so rebinding a holder adds none. position
         * is read when the tap happens, not when the listener is set.
         */
        init {
            binding.textDownloadShare.setDebounceClick {
                support.viewClickCallback?.invoke(position, binding.textDownloadShare.id)
            }

            binding.textQrCode.setDebounceClick {
                support.viewClickCallback?.invoke(position, binding.textQrCode.id)
            }

            binding.textOrganCode.setDebounceClick {
                support.viewClickCallback?.invoke(position, binding.textOrganCode.id)
            }

            binding.textVersionUpdate.setDebounceClick {
                support.viewClickCallback?.invoke(position, binding.textVersionUpdate.id)
            }

            binding.textUseHelp.setDebounceClick {
                support.viewClickCallback?.invoke(position, binding.textUseHelp.id)
            }

            binding.textPushManage.setDebounceClick {
                support.viewClickCallback?.invoke(position, binding.textPushManage.id)
            }

            binding.textPrivacy.setDebounceClick {
                support.viewClickCallback?.invoke(position, binding.textPrivacy.id)
            }

            binding.textAgreement.setDebounceClick {
                support.viewClickCallback?.invoke(position, binding.textAgreement.id)
            }

            binding.textCancellation.setDebounceClick {
                support.viewClickCallback?.invoke(position, binding.textCancellation.id)
            }

            binding.textCleanCache.setDebounceClick {
                support.viewClickCallback?.invoke(position, binding.textCleanCache.id)
            }

            binding.textFilingNo.setDebounceClick {
                support.viewClickCallback?.invoke(position, binding.textFilingNo.id)
            }
        }

        override fun bind(itemCell: CellFactory, payloads: MutableList<Any>) {
            (itemCell as? PersonalCellThree)?.run {
                // Only an IsHave of exactly true shows the switch and its divider; null and false
                // both hide them.
                binding.imageSwitch.visibility = if (mEmployeeData.IsHave == true) View.VISIBLE else View.GONE
                binding.line4.visibility = if (mEmployeeData.IsHave == true) View.VISIBLE else View.GONE

                binding.imageSwitch.visibility = if (mEmployeeData.IsHave == true) View.VISIBLE else View.GONE
                // The listener left from an earlier bind is still attached when isChecked is set.
                // The isPressed check below keeps this programmatic change from being reported.
                binding.imageSwitch.isChecked = mEmployeeData.IsOpen == true
                // Only a change made while the button is pressed by the user is written back or
                // reported.
                binding.imageSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (buttonView.isPressed) {
                        // The shared EmployeeData is changed in place, so a later bind of the same
                        // cell restores the toggled state.
                        mEmployeeData.IsOpen = isChecked
                        this@ViewHolder.support.viewClickCallback?.invoke(position,binding.imageSwitch.id)
                    }
                }

                // When no value is stored yet, the switch starts checked.
                binding.switchRecommend.isChecked = FyqApplication.instance.getPref("PersonalRecommendation",true)
                binding.switchRecommend.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (buttonView.isPressed) {
                        // Nothing else is notified here; the stored value is the only record of
                        // this switch.
                        FyqApplication.instance.putPref("PersonalRecommendation",isChecked)
                    }
                }
                // The row shows only when userType is 2 and hroc_Code is non-null. For example,
                // userType 2 with a null code hides it, and userType 1 with a code hides it too.
                val isShowUserOrgCode = mEmployeeData.userType != null && mEmployeeData.userType == 2 && mEmployeeData.hroc_Code != null
                binding.textOrganCode.visibility = if (isShowUserOrgCode) View.VISIBLE else View.GONE
                binding.line9.visibility = if (isShowUserOrgCode) View.VISIBLE else View.GONE
                // The text is formatted even when the row is hidden. Locale.CHINA fixes the
                // formatting locale whatever the device setting is.
                val userOrganCode = String.format(Locale.CHINA,"机构码: %s", mEmployeeData.hroc_Code)
                binding.textOrganCode.text = userOrganCode

                // Version and city are reread on every bind, so they follow changes without the
                // cell being rebuilt.
                binding.textVersion.text = FyqApplication.instance.getVersionName()
                binding.textCityName.text = getCityName()
            }
        }
    }
}
