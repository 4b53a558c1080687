/*
 * Shows an editable form for a customer's intention record and sends the edited values as one save
 * request. On start, intent extras supply the customer, an optional intention record and an edit
 * flag, and a RecyclerView joins a header, a value section and a registration section through one
 * ConcatAdapter. Unless the screen is in edit mode with a record already passed in, the intention
 * detail is fetched and, once delivered, pushed into the value and registration sections.
 * Drop-down taps in the value section either run an estate search, open a local picker, or open a
 * selection dialog whose confirmed choices are copied into the value adapter's selectedIndex map.
 * The commit button shows a loading dialog and builds the save map from customerInfo,
 * intentionRegistration and the value adapter's state; a successful save returns RESULT_OK and
 * finishes.
 */
package com.jalratix.fangyouquan.main.ui.intention

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.ConcatAdapter
import app.cell.CellSupport
import app.cell.ReportDetailAdapter
import app.update.setOnSingleClickListener as setDebouncedClick
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.MenuContent
import com.jalratix.fangyouquan.main.data.request.CustomerInfoReq
import com.jalratix.fangyouquan.main.data.response.DropItemConfig
import com.jalratix.fangyouquan.main.data.response.IntentRegistrationDara
import com.jalratix.fangyouquan.main.data.response.SelectValueConfig
import com.jalratix.fangyouquan.main.data.response.XFSearchData
import com.jalratix.fangyouquan.main.ui.galvoTor.data.CustomerIntentionEstate
import customeredit.HeaderAdapter
import customeredit.ValueAdapter
import databinding.CustomerEditBinding
import app.intention.IntentionViewModel
import app.intention.SelectValueDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import net.evtator.ResponseObserver
import app.fyq.ApiException
import customer.filter.SingleChoicePopup
import registration.RegistrationItem
import res.R
import search.SearchViewModel
import app.viewmodel.SearchMenuRepository
import app.ui.ext.showToastText

class CustomerEditActivity : BaseVBActivity<CustomerEditBinding>() {
    /**
     * Read from the "CUSTOMER" extra; setupToolbar overwrites four of its fields from
     * intentionRegistration, and saveCustomer sends it whole under "SaveOrUpdateCustomer".
     */
    private var customerInfo: CustomerInfoReq? = null
    /**
     * Comes from the extra or is replaced by the fetched detail; its dropItemConfig feeds the drop
     * lists, and the pickers write education and intentionBuyLevel into it.
     */
    private var intentionRegistration: IntentRegistrationDara? = null
    /**
     * Chooses which detail request observeData sends, or whether it sends one at all.
     */
    private var isFromEdit = false
    /**
     * Assigned only when estate search results arrive, and estatePicker is shown only right after
     * that, so its index callback reads a filled list.
     */
    lateinit var estateList: List<CustomerIntentionEstate>
    /**
     * Both lists are filled asynchronously by loadSearchConfigs; their readers check isInitialized
     * first and do nothing until the load has finished.
     */
    lateinit var educationList: List<MenuContent>
    lateinit var intentionValueList: List<MenuContent>

    private val customerViewModel: SearchMenuRepository by viewModels()
    private val estateViewModel: SearchViewModel by viewModels()
    private val intentionViewModel: IntentionViewModel by viewModels()

    private val concatAdapter: ConcatAdapter by lazy { ConcatAdapter() }

    private val headerAdapter: HeaderAdapter by lazy { HeaderAdapter() }

    val valueAdapter: ValueAdapter by lazy {
        ValueAdapter().apply {

            // id names the tapped drop row; parentName is used only as the keyword for the estate
            // search.
            setDropItemListener { id, parentName ->
                val keyString = parentName?:""
                // Without a dropItemConfig every tap returns here, including the estate search and
                // buy level rows that never read the config.
                val config = intentionRegistration?.dropItemConfig ?: return@setDropItemListener
                // The key names the selectedIndex entry and must match the strings saveCustomer
                // reads; note that intentionReginName is stored under "IntentArea".
                val (list, key) = when (id) {
                    R.id.intentionEstate -> {
                        // The results come back through the observer in observeData, which opens
                        // estatePicker.
                        estateViewModel.search(keyString)
                        return@setDropItemListener
                    }
                    R.id.intentionBuyLevel ->{
                        showIntentionValuePicker()
                        return@setDropItemListener
                    }
                    R.id.Seniority -> config.SeniorityConfig to "Seniority"
                    R.id.liveReginName -> config.LiveReginNameConfig to "LiveReginName"
                    R.id.workReginName-> config.WorkReginNameConfig to "WorkReginName"
                    R.id.intentionReginName -> config.IntentionReginNameConfig to "IntentArea"
                    R.id.hopeArea -> config.HopeAreaConfig to "HopeArea"
                    R.id.HopeTotalPrice -> config.HopeTotalPriceConfig to "HopeTotalPrice"
                    R.id.payMode -> config.PayModeConfig to "PayMode"
                    R.id.custLevel -> config.CustLevelConfig to "CustLevel"
                    else -> emptyList<SelectValueConfig>() to ""
                }
                // A null config list, or the empty key from an unknown id, opens no dialog.
                list?.let { l ->
                    if (key.isNotEmpty()) {
                        estateAdapter.showWithData(key,l)
                    }
                }
            }
        }
    }

    /**
     * One dialog serves every drop key; confirmed choices are read back through getSelectedMap in
     * setupValueCallbacks.
     */
    private val estateAdapter: SelectValueDialog by lazy { SelectValueDialog(this) }

    private val intentionAdapter: ReportDetailAdapter by lazy {
        ReportDetailAdapter(CellSupport().apply {
            // Clicks report the adapter position, which simpleClick resolves to an item.
            setClickListener(this@CustomerEditActivity::simpleClick)
        })
    }

    /**
     * The chosen index points into estateList; at most three estates are kept and duplicates are
     * matched by ruleId. With two estates held, a third distinct pick is added, a pick with a held
     * ruleId only shows a toast, and any pick once three are held is refused.
     */
    private val estatePicker: SingleChoicePopup by lazy {
        SingleChoicePopup(this@CustomerEditActivity) { index ->
            if (valueAdapter.intentionInfo.estates.size < 3) {
                estateList.getOrNull(index)?.let { estate ->
                    val existingCustomer = valueAdapter.intentionInfo.estates.find { it.ruleId == estate.ruleId }
                    if (existingCustomer != null) {
                        showToastText(this@CustomerEditActivity, "该盘源已添加")
                    }else{
                        valueAdapter.intentionInfo.addEstates(listOf(estate))
                    }
                }
            }else{
                showToastText(this@CustomerEditActivity, "最多可添加三个盘源")
            }
        }.apply { setTitleText("请选择") }
    }

    /**
     * Returns quietly while the buy level config is still loading.
     */
    private fun showIntentionValuePicker() {
        if (!::intentionValueList.isInitialized) return
        buyLevelPicker.setDataArray(intentionValueList.map { it.query.text })
        buyLevelPicker.show()
    }


    /**
     * Stores the option's value, not its shown text, then refreshes row 0 of intentionAdapter with
     * payload "education"; with no record, the write is skipped but the refresh still runs.
     */
    private val educationPicker: SingleChoicePopup by lazy {
        SingleChoicePopup(this@CustomerEditActivity) { index ->
            intentionRegistration?.education = educationList[index].query.value
            intentionAdapter.notifyItemChanged(0, "education")
        }.apply { setTitleText("请选择") }
    }


    /**
     * Same pattern as educationPicker, but it refreshes row 0 of valueAdapter with payload
     * "IntentionBuyLevel".
     */
    private val buyLevelPicker: SingleChoicePopup by lazy {
        SingleChoicePopup(this@CustomerEditActivity) { index ->
            intentionRegistration?.intentionBuyLevel = intentionValueList[index].query.value
            valueAdapter.notifyItemChanged(0,"IntentionBuyLevel")
        }.apply { setTitleText("请选择") }
    }



    /**
     * Returns null for a key the user never confirmed, which saveCustomer turns into a null slot
     * in DropItemConfig.
     */
    private fun getSelectValueConfig(keyString: String): SelectValueConfig? {
        return valueAdapter.selectedIndex[keyString]
    }

    /**
     * Besides the toolbar, builds the list sections and wires the commit button.
     */
    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = customerInfo?.custName ?: "客户"
            setDisplayShowHomeEnabled(true)
        }

        // Adapter order fixes section order: header, value, registration.
        concatAdapter.addAdapter(headerAdapter)
        concatAdapter.addAdapter(valueAdapter)
        concatAdapter.addAdapter(intentionAdapter)

        // The fields are copied as they stand, so a null field in the record clears the matching
        // customer value before the header shows it.
        if (intentionRegistration != null) {
            customerInfo?.wechatCode = intentionRegistration?.wechatCode
            customerInfo?.channelRemark = intentionRegistration?.channelRemark
            customerInfo?.custMobile2 = intentionRegistration?.custMobile2
            customerInfo?.age = intentionRegistration?.age
        }
        headerAdapter.customerInfo = customerInfo
        // May submit a null record at first; observeData replaces it when the detail arrives.
        intentionAdapter.submitItems(listOf(RegistrationItem(intentionRegistration)))
        binding.recyclerView.adapter = concatAdapter
        // The loading dialog shown here is dismissed by the save observer on both success and
        // error.
        binding.commit.setDebouncedClick {
            loadingDialog()
            saveCustomer()
        }
    }

    private fun setupValueCallbacks() {
        // Each confirm replaces the whole selection map, then refreshes row 0 using the confirmed
        // value as payload.
        estateAdapter.setCallbackSure{ value ->
            valueAdapter.selectedIndex = estateAdapter.getSelectedMap()
            valueAdapter.notifyItemChanged(0,value)
        }
    }

    private fun observeData() {
        // Results come back in request order: index 0 is education and index 1 is buy level, and a
        // missing entry becomes an empty list.
        customerViewModel.loadSearchConfigs(
            listOf("EducationConfig", "IntentionBuyLevelConfig")
        ) { order->
            educationList = order.getOrNull(0)?.changeToMenuContentList() ?: emptyList()
            intentionValueList = order.getOrNull(1)?.changeToMenuContentList() ?: emptyList()
        }

        estateViewModel.getResults().observe(this, object : ResponseObserver<List<XFSearchData>>(){
            // A failed estate search shows its message and leaves estateList as it was.
            override fun onError(apiThrowable: ApiException) {
                apiThrowable.message?.let { showToastText(this@CustomerEditActivity, it) }
            }
            override fun onContent(content: List<XFSearchData>) {
                // Keeps only ruleId and the estate's display name for each hit.
                estateList  = content.map {
                    CustomerIntentionEstate(ruleId = it.ruleId , ruleName = it.estateExtName)
                }

                // Null names are shown as empty text so picker indices stay aligned with
                // estateList.
                estatePicker.setDataArray(estateList.map { it.ruleName?:"" })
                estatePicker.show()
            }
        })

        intentionViewModel.getDetailLiveData.observe(this, object : ResponseObserver<IntentRegistrationDara>(){
            override fun onContent(content: IntentRegistrationDara) {
                intentionRegistration = content
                // The value adapter shares this same record object, so picker writes are seen by
                // both sections.
                valueAdapter.intentionRegistration = intentionRegistration
                intentionAdapter.submitItems(listOf(RegistrationItem(intentionRegistration)))
            }

            override fun onError(apiThrowable: ApiException) {
                apiThrowable.message?.let { showToastText(this@CustomerEditActivity, it) }
            }
        })

        intentionViewModel.getSaveLiveData.observe(this, object : ResponseObserver<Boolean>(){
            override fun onContent(content: Boolean) {
                dismissLoading()
                showToastText(this@CustomerEditActivity,"保存成功!")
                setResult(RESULT_OK)
                finish()
            }

            override fun onError(apiThrowable: ApiException) {
                dismissLoading()
                apiThrowable.message?.let { showToastText(this@CustomerEditActivity, it) }
            }
        })

        // In non-edit mode the detail is always fetched with isLastIntention=true, even if a
        // record was passed in; in edit mode a passed record is reused and only a missing one is
        // fetched.
        if (!isFromEdit){
            customerInfo?.let {
                intentionViewModel.getCustomerIntentionDetail(
                    buildMap<String, Any> {
                        put("customerid", it.customerId)
                        put("isLastIntention", true)
                        put("ruleId", it.ruleId)
                        // A null intentionId is sent as "0".
                        put("intentionId", (customerInfo?.intentionId?:0).toString())
                    }
                )
            }
        }else{
            if (intentionRegistration == null){
                customerInfo?.let {
                    intentionViewModel.getCustomerIntentionDetail(
                        buildMap<String, Any> {
                            put("customerid", it.customerId)
                            put("ruleId", it.ruleId)
                            put("intentionId", (it.intentionId?:0).toString())
                        }
                    )
                }
            }else{
                valueAdapter.intentionRegistration = intentionRegistration
            }
        }

    }

    /**
     * Omits the key instead of storing null, because the map holds only non-null values.
     */
    private fun putIfNotNull(map: MutableMap<String, Any>, key: String, value: Any?) {
        value?.let { map[key] = it }
    }

    private fun saveCustomer() {
        
        // The pattern yields a 19-character timestamp in the device's current time zone.
        val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        val currentTime = df.format(Date())
        
        val host = buildMap<String, Any> {
            customerInfo?.let { put("SaveOrUpdateCustomer", it) }
            // Missing customer data falls back to "" or 0 so these keys are always present.
            put("CustomerId", customerInfo?.customerId ?: "")
            put("ReferralId", intentionRegistration?.referralId ?:"")
            put("RuleId", customerInfo?.ruleId ?: 0)
            customerInfo?.let { put("intentionId", it.intentionId) }
            put("EstateExtName", intentionRegistration?.estateExtName ?: "") // 添加楼盘信息
            put("FollowEmpStr", intentionRegistration?.followEmpStr ?: "")


            // True when the record's intentionId is null, zero or negative: 0 gives true, 5 gives
            // false.
            put("IsImportInsert", (intentionRegistration?.intentionId?:0) < 1)

            // DropItemConfig
            val buildStyle = intentionRegistration?.dropItemConfig?.BuildStyleConfig
            val buyPurpose = intentionRegistration?.dropItemConfig?.BuyPurposeConfig

            // Arguments are positional, so their order must match DropItemConfig's constructor;
            // each selection becomes a one-item list, or null if not chosen.
            val dropItemConfig = DropItemConfig(
                buildStyle,
                buyPurpose,
                getSelectValueConfig("CustLevel")?.let { listOf(it) },
                null,
                null,
                getSelectValueConfig("HopeArea")?.let { listOf(it) },
                getSelectValueConfig("HopeTotalPrice")?.let { listOf(it) },
                getSelectValueConfig("LiveReginName")?.let { listOf(it) },
                getSelectValueConfig("PayMode")?.let { listOf(it) },
                getSelectValueConfig("Seniority")?.let { listOf(it) },
                getSelectValueConfig("WorkReginName")?.let { listOf(it) },
                getSelectValueConfig("IntentArea")?.let { listOf(it) },
                emptyList()
            )
            
            put("DropItemConfig", dropItemConfig)
            // Includes the estates added through estatePicker.
            put("CustomerIntentionEstate", valueAdapter.intentionInfo.estates)
            put("IntentionType", "私客意向")
            put("CustRemark", valueAdapter.custRemark)
            put("CreateTime", currentTime)
            // WechatCode, CustMobile2 and Age are read from customerInfo, which setupToolbar
            // synced from the record.
            putIfNotNull(this, "WechatCode" , customerInfo?.wechatCode)
            putIfNotNull(this, "CanBuyCity" , intentionRegistration?.canBuyCity)
            putIfNotNull(this, "IntentionCompanyDev" , intentionRegistration?.intentionCompanyDev)
            putIfNotNull(this, "IntentionHouseType" , intentionRegistration?.intentionHouseType)
            putIfNotNull(this, "IntentionBuyLevel" , intentionRegistration?.intentionBuyLevel)
            putIfNotNull(this, "CustMobile2" , customerInfo?.custMobile2)
            putIfNotNull(this, "Age" , customerInfo?.age)
            putIfNotNull(this, "IntermediaryShow" , intentionRegistration?.intermediaryShow)
            putIfNotNull(this, "MainInvestor" , intentionRegistration?.mainInvestor)
            putIfNotNull(this, "Nature" , intentionRegistration?.nature)
            putIfNotNull(this, "WechatFriend" , intentionRegistration?.wechatFriend)
            putIfNotNull(this, "Profession" , intentionRegistration?.profession)
            putIfNotNull(this, "Education" , intentionRegistration?.education)
            putIfNotNull(this, "FamilyStructure" , intentionRegistration?.familyStructure)
            putIfNotNull(this, "CityInfo" , intentionRegistration?.cityInfo)
        }
        // The response arrives at the getSaveLiveData observer, which closes the loading dialog.
        intentionViewModel.saveOrUpdateCustomerIntention(host)
    }

    private fun simpleClick(position: Int) {
        // Only a RegistrationItem opens the education picker; other item types are ignored.
        val item = intentionAdapter.items[position]

        if (item is RegistrationItem) {
            if (!::educationList.isInitialized) return
            educationPicker.setDataArray(educationList.map { it.query.text })
            educationPicker.show()
        } else {
            return
        }

    }

    override fun onViewBound(savedInstanceState: Bundle?) {
        // A missing "IntentRegistration" extra leaves the record null, which later triggers a
        // fetch.
        customerInfo = intent?.getParcelableExtra<CustomerInfoReq>("CUSTOMER")
        intentionRegistration = intent?.getParcelableExtra<IntentRegistrationDara>("IntentRegistration")
        isFromEdit = intent?.getBooleanExtra("IS_FROM_EDIT", false)?: false

        setupToolbar()
        setupValueCallbacks()
        observeData()
    }


    companion object {
        /**
         * A null launcher starts nothing; the extra keys must match those read in onViewBound.
         */
        fun start(launcher: ActivityResultLauncher<Intent>?, context: Context, customerInfoReq: CustomerInfoReq, intentionRegistration: IntentRegistrationDara?, isFromEdit: Boolean = false) {
            launcher?.launch(Intent(context, CustomerEditActivity::class.java).apply {
                putExtras(bundleOf(
                    "CUSTOMER" to customerInfoReq,
                    "IntentRegistration" to intentionRegistration,
                    "IS_FROM_EDIT" to isFromEdit)
                )
            })
        }
    }

    /**
     * Inflates the layout and stores it in binding before the base class uses it.
     */
    override fun genericViewBinding() =
        CustomerEditBinding.inflate(layoutInflater).apply { binding = this }
}
