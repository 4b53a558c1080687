/*
 * Shows one store's fixed details beside editable request fields and forwards user input through
 * two lambdas. Taps on the owner name call clickListener with the adapter position and the code
 * 10. Name edits and the old-store checkbox call updateListener with the codes 500 and 602 and the
 * new value. bind fills the views from the CompanyData and the ReqUpdateStore.
 */
package store.ui

import android.text.Editable
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.coupon.dialog.SimpleTextWatcher
import app.res.ViewIds
import com.jalratix.fangyouquan.main.data.request.ReqUpdateStore
import com.jalratix.fangyouquan.main.data.response.CompanyData

class StoreViewHolder(
    itemView: View,
    private val clickListener: (Int, Int) -> Unit,
    private val updateListener: (Int, String?) -> Unit
) :
    RecyclerView.ViewHolder(itemView) {

    private val parentNameView = itemView.findViewById<AppCompatTextView>(ViewIds.tvParentName)
    private val nameInput = itemView.findViewById<AppCompatEditText>(ViewIds.etName)
    private val cityView = itemView.findViewById<AppCompatTextView>(ViewIds.tvCity)
    private val codeView = itemView.findViewById<AppCompatTextView>(ViewIds.tvCode)
    private val ownerView = itemView.findViewById<AppCompatTextView>(ViewIds.tvShopOwnerName)
    private val mobileView = itemView.findViewById<AppCompatTextView>(ViewIds.tvShopOwnerMobile)
    private val oldCheckBox = itemView.findViewById<AppCompatCheckBox>(ViewIds.cbOldStore)

    init {
        ownerView.setOnClickListener {
            clickListener(
                adapterPosition,
                10
            )
        }
        nameInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                updateListener(500, s?.toString())
            }
        })
        oldCheckBox.setOnCheckedChangeListener { _, isChecked ->
            updateListener(602, if (isChecked) "1" else "0")
        }
    }

    fun bind(store: CompanyData, reqParameter: ReqUpdateStore) {
        parentNameView.text = store.parentName
        cityView.text = store.cityName
        codeView.text = store.hroc_Code
        // setText here fires the text watcher added in init, so binding also sends code 500 with
        // the bound name to updateListener.
        nameInput.setText(reqParameter.name)
        ownerView.text = reqParameter.shopOwnerName
        mobileView.text = reqParameter.shopOwnerMobileValue
        // The box is checked only when oldCyrotor is exactly "1", and setting isChecked fires the
        // listener with code 602 whenever the state changes.
        oldCheckBox.isChecked = store.oldCyrotor == "1"
    }
}
