/*
 * Loads one customer demand record using the "DemandId" extra, fills an edit form from it, and
 * sends the edited record back through GalvoTorViewModel on commit. The loaded CustPersonDto is
 * both the source of the form and the object that is changed and saved. Picker callbacks and
 * checkboxes write their choices straight into its dropdown config lists. A search from thirdInput
 * fills estateList and opens estatePicker, whose picks go into estateAdapter. custPersonDto is set
 * only when the fetch succeeds, so the pickers and commit rely on that result having arrived, and
 * a failed fetch closes the screen.
 */
package com.jalratix.fangyouquan.main.ui.galvoTor

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.widget.CheckBox
import androidx.activity.viewModels
import app.activity.ktx.hideKeyboard
import app.activity.ktx.highlightText
import app.update.setOnSingleClickListener as setDelayedClickListener
import app.activity.ktx.setupActionBarTitle
import app.adapter.CustomerIntentionAdapter
import app.adapter.GalvoTorViewModel
import app.fyq.ApiException
import app.nav.DateFormatter
import app.prefs.getPref
import app.res.AppDrawables
import app.ui.binding.SearchFormBinding
import app.ui.ext.showToastText
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.response.CheckedConfig
import com.jalratix.fangyouquan.main.data.response.XFSearchData
import com.jalratix.fangyouquan.main.ui.galvoTor.data.CustPersonDto
import com.jalratix.fangyouquan.main.ui.galvoTor.data.CustomerIntentionEstate
import customer.filter.SingleChoicePopup
import net.evtator.ResponseObserver
import search.SearchViewModel

class GalvoTorEditActivity : BaseVBActivity<SearchFormBinding>() {
    private val personViewModel by viewModels<GalvoTorViewModel>()
    private val searchViewModel by viewModels<SearchViewModel>()
    private val estateAdapter by lazy {
        CustomerIntentionAdapter()
    }
    /**
     * Picking a position copies that PhonePrefix entry's value into its selectValue and clears
     * selectValue on every other entry, so at most one prefix stays selected, and label7 shows the
     * choice. Nothing changes if dropItemConfig or the list is null. fillForm builds the popup
     * items in PhonePrefix order, which is why the position matches the index.
     */
    private val phonePicker by lazy {
        SingleChoicePopup(this) { position: Int ->
            custPersonDto.dropItemConfig?.PhonePrefix?.forEachIndexed { index, item ->
                if (index == position) {
                    item.selectValue = item.value
                    binding.label7.setText(item.value)
                } else {
                    item.selectValue = null
                }
            }
        }.apply {
            title = "请选择"
        }
    }

    /**
     * Same single-selection scheme as phonePicker, over IntentionReginNameConfig, with the choice
     * shown in textWorkArea.
     */
    private val workAreaPicker by lazy {
        SingleChoicePopup(this) { position: Int ->
            custPersonDto.dropItemConfig?.IntentionReginNameConfig?.forEachIndexed { index, item ->
                if (index == position) {
                    item.selectValue = item.value
                    binding.textWorkArea.setText(item.value)
                } else {
                    item.selectValue = null
                }
            }
        }.apply {
            title = "请选择"
        }

    }
    /**
     * Appends the picked search result unless the list already holds three estates or one with the
     * same ruleId. For example, with two distinct estates a new ruleId becomes the third, and any
     * later pick only shows the limit toast. Positions index estateList, which is set just before
     * this popup opens.
     */
    private val estatePicker by lazy {
        SingleChoicePopup(this) { position: Int ->
            if (estateAdapter.getList().size < 3) {
                val item = estateList.getOrNull(position)
                if (item != null) {
                    val findItem = estateAdapter.getList().firstOrNull { it.ruleId == item.ruleId }
                    if (findItem != null) {
                        showToastText(this, "该盘源已添加")
                    } else {
                        estateAdapter.appendItems(listOf(item))
                    }
                }
            } else {
                showToastText(this, "最多可添加三个盘源")
            }
        }.apply {
            title = "请选择"
        }
    }
    /**
     * Same single-selection scheme over HopeTotalPriceConfig, with the choice shown in textPrice.
     */
    private val pricePicker by lazy {
        SingleChoicePopup(this) { position: Int ->
            custPersonDto.dropItemConfig?.HopeTotalPriceConfig?.forEachIndexed { index, item ->
                if (index == position) {
                    item.selectValue = item.value
                    binding.textPrice.setText(item.value)
                } else {
                    item.selectValue = null
                }
            }
        }.apply {
            title = "请选择"
        }
    }
    /**
     * Assigned only by the fetch observer, so any read before a successful fetch throws.
     */
    lateinit var custPersonDto: CustPersonDto
    /**
     * Assigned only when a search returns; estatePicker reads it by position.
     */
    lateinit var estateList: List<CustomerIntentionEstate>
    override fun onViewBound(savedInstanceState: Bundle?) {
        setupActionBarTitle("编辑")
        // Each search result replaces estateList and the popup items, with null names shown as
        // empty strings, then opens the picker.
        searchViewModel.getResults().observe(this, object : ResponseObserver<List<XFSearchData>>() {
            override fun onContent(content: List<XFSearchData>) {
                estateList = content.map {
                    CustomerIntentionEstate(ruleId = it.ruleId, ruleName = it.estateExtName)
                }
                estatePicker.dataArray = estateList.map { it.ruleName ?: "" }
                estatePicker.show()
            }

            override fun onError(apiThrowable: ApiException) {
                apiThrowable.message?.let { showToastText(this@GalvoTorEditActivity, it) }
            }

        })
        // On failure the screen finishes without a message, since the form cannot work without
        // custPersonDto.
        personViewModel.custPersonDtoResult.observe(this, object : ResponseObserver<CustPersonDto>() {
            override fun onContent(content: CustPersonDto) {
                custPersonDto = content
                fillForm(custPersonDto)
                dismissLoading()
            }

            override fun onError(apiThrowable: ApiException) {
                dismissLoading()
                finish()
            }
        })

        // On error the loading dialog closes but the screen stays open, so the same DTO can be
        // committed again.
        personViewModel.saveResult.observe(this, object : ResponseObserver<Boolean>() {
            override fun onContent(content: Boolean) {
                dismissLoading()
                showToastText(this@GalvoTorEditActivity, "保存成功")
                finish()
            }

            override fun onError(apiThrowable: ApiException) {
                dismissLoading()
                apiThrowable.message?.let {
                    showToastText(this@GalvoTorEditActivity, it)
                }
            }
        })
        binding.apply {
            highlightText(textName, "*")
            highlightText(textPhone, "*")
            highlightText(textTitle, "*")
            highlightText(textArea, "*")
            highlightText(textProduct, "*")
            // isMaster is true only when the stored "IsManagers" value is 0, and only the
            // non-master case changes sixthInput's background.
            val isMaster = getPref("IsManagers", -1) == 0
            if (!isMaster) {
                sixthInput.setBackgroundResource(AppDrawables.inputBackground)
            }
            textWorkArea.setDelayedClickListener {
                workAreaPicker.show()
            }
            label7.setDelayedClickListener {
                phonePicker.show()
            }
            // Any editor action on thirdInput hides the keyboard and searches with its current
            // text. Returning true consumes the action.
            thirdInput.setOnEditorActionListener { v, _, _ ->
                hideKeyboard(v)
                searchViewModel.search(thirdInput.text.toString())
                true
            }
            textPrice.setDelayedClickListener {
                pricePicker.show()
            }
            recyclerView.adapter = estateAdapter
            // Copies the text fields and the adapter's estates into the loaded DTO and sends it.
            // Picker and checkbox choices are already stored in its config lists. qudaoRemark is
            // written only when customerChannel is non-null. The saveResult observer closes the
            // loading dialog.
            btnCommit.setDelayedClickListener {
                loadingDialog()
                binding.apply {
                    custPersonDto.custName = fourthInput.text.toString()
                    custPersonDto.custMobile = fifthInput.text.toString()
                    custPersonDto.wechatCode = firstInput.text.toString()
                    custPersonDto.customerChannel?.qudaoRemark = sixthInput.text.toString()
                    custPersonDto.customerIntentionEstate = estateAdapter.getList()
                    custPersonDto.custRemark = secondInput.text.toString()
                    custPersonDto.isBumenEdit = true
                    // The date and time of the save, e.g. "2024-05-06 14:05:09".
                    custPersonDto.updateTime = DateFormatter.formatDate("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis())
                    personViewModel.saveOrUpdateCustPersonDto(custPersonDto)
                }
            }
        }

        loadingDialog()
        // A missing extra or null intent fetches id 0.
        personViewModel.fetchCustPersonDto(intent?.getIntExtra("DemandId", 0) ?: 0)

    }

    /**
     * Shows the loaded values and builds the picker items. Null strings become empty text.
     */
    private fun fillForm(data: CustPersonDto) {
        binding.apply {
            fourthInput.text = Editable.Factory.getInstance().newEditable(data.custName ?: "")
            fifthInput.text = Editable.Factory.getInstance().newEditable(data.custMobile ?: "")
            firstInput.text = Editable.Factory.getInstance().newEditable(data.wechatCode ?: "")
            secondInput.text = Editable.Factory.getInstance().newEditable(data.custRemark ?: "")
            // Shows the first non-empty selectValue in the config list, or empty text if there is
            // none or the list is null.
            textWorkArea.text = data.dropItemConfig?.IntentionReginNameConfig
                ?.map { it.selectValue ?: "" }
                ?.find { it.isNotEmpty() } ?: ""
            textPrice.text =
                data.dropItemConfig?.HopeTotalPriceConfig?.map { it.selectValue ?: "" }
                    ?.find { it.isNotEmpty() }
                    ?: ""
            // When PhonePrefix is null, label7 keeps its current text.
            data.dropItemConfig?.PhonePrefix?.let {
                val item = it.find { item -> !item.selectValue.isNullOrEmpty() }
                label7.text = item?.value ?: ""
            }
            sixthInput.text =
                Editable.Factory.getInstance().newEditable(data.customerChannel?.qudaoRemark ?: "")
            // One checkbox per BuildStyleConfig entry is added to chipGroup's existing children,
            // in list order.
            data.dropItemConfig?.BuildStyleConfig?.forEach {
                chipGroup.addView(createCheckBox(it))
            }
            data.customerIntentionEstate?.let {
                estateAdapter.appendItems(it)
            }
            // Items keep the order of their config lists, so a picked position indexes the same
            // entry in the callbacks above.
            phonePicker.dataArray =
                data.dropItemConfig?.PhonePrefix?.map { it.name ?: "" } ?: emptyList()
            workAreaPicker.dataArray =
                data.dropItemConfig?.IntentionReginNameConfig?.map { it.name ?: "" } ?: emptyList()
            pricePicker.dataArray =
                data.dropItemConfig?.HopeTotalPriceConfig?.map { it.name ?: "" } ?: emptyList()

        }
    }

    /**
     * The listener writes every later toggle into checkedConfig.checked, and that config is part
     * of the DTO sent on commit. A null checked is shown unchecked.
     */
    private fun createCheckBox(checkedConfig: CheckedConfig): CheckBox {
        val checkBox = CheckBox(binding.root.context)
        checkBox.textSize = 14f
        checkBox.setTextColor(Color.parseColor("#333333"))
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            checkedConfig.checked = isChecked
        }
        checkBox.text = checkedConfig.name
        checkBox.isChecked = checkedConfig.checked ?: false
        return checkBox
    }

    override fun genericViewBinding(): SearchFormBinding {
        return SearchFormBinding.inflate(layoutInflater)
    }
}

// The form's labels, pickers and commit button, under the names this screen reads.
private val SearchFormBinding.textName get() = label1
private val SearchFormBinding.textPhone get() = label2
private val SearchFormBinding.textTitle get() = label3
private val SearchFormBinding.textArea get() = label4
private val SearchFormBinding.textProduct get() = label5
private val SearchFormBinding.textWorkArea get() = label6
private val SearchFormBinding.textPrice get() = label8
private val SearchFormBinding.btnCommit get() = actionButton

/**
 * Forwards to the TextView extension so the calls above read the same for each label.
 */
private fun highlightText(view: android.widget.TextView, char: String) = view.highlightText(char)
