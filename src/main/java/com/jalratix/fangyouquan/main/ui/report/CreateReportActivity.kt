/*
 * Drives a report-creation screen where the user picks customers and estates, may name a DAI
 * agent, and submits a list of save requests. Pickers start with startActivityForResult, and their
 * results come back through onActivityResult into addCustomers, loadEstateRules and the agent
 * fields of enterReportData. The customer and estate counts are checked so that they are not both
 * above one: either several customers share one estate, or one customer reports to several
 * estates. Remarks and online state move between the two views as that mode changes. Adding or
 * changing the first estate reloads recommended rules and risk tips, which arrive through flows or
 * the observers registered in init. submitReport validates the input and may ask for confirmation;
 * submitReports then saves behind a progress dialog and ends in a result dialog that closes the
 * screen.
 */
package com.jalratix.fangyouquan.main.ui.report

import app.coupon.dialog.LoadingDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.request.CustomerReportSaveReq
import com.jalratix.fangyouquan.main.data.request.EnterReportData
import com.jalratix.fangyouquan.main.data.request.EstateReportRule
import com.jalratix.fangyouquan.main.data.request.RecommendRoutReq
import com.jalratix.fangyouquan.main.data.response.ConfigManagerData
import com.jalratix.fangyouquan.main.data.response.DockerData
import com.jalratix.fangyouquan.main.data.response.EmpCountData
import com.jalratix.fangyouquan.main.data.response.EstateDetailData
import com.jalratix.fangyouquan.main.data.response.EstateListData
import com.jalratix.fangyouquan.main.data.response.ReportCopyData
import com.jalratix.fangyouquan.main.data.response.ReportCustomInfo
import com.jalratix.fangyouquan.main.data.response.ReportDockerData
import com.jalratix.fangyouquan.main.data.response.RiskData
import com.jalratix.fangyouquan.main.data.response.RiskReq
import com.jalratix.fangyouquan.main.ui.company.agent.SelectAgentActivity
import com.jalratix.fangyouquan.main.ui.customer.mo.SelectMOActivity
import com.jalratix.fangyouquan.main.ui.report.contact.SelectContactActivity
import com.jalratix.fangyouquan.main.ui.report.contact.SelectCustomerActivity
import com.jalratix.fangyouquan.main.ui.report.contact.SelectEstateActivity
import app.report.ReportSaveBuilder
import app.report.ReportViewModel
import app.fyq.ApiException as RequestError
import observer.ResponseObserver
import app.update.setOnSingleClickListener as throttleClick
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.prefs.putPreference
import app.res.R
import app.report2.MessageDialog
import app.report2.PhoneCopyDialog
import app.fyq.ApiException
import app.map.nearby.RouteListAdapter
import net.evtator.ResponseObserver as StateObserver
import app.ui.binding.EditReportBinding
import app.viewmodel.GlobalViewModel
import app.viewmodel.ProjectViewModel
import unnamed.alertDialog
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** 报备流程：客户 / 楼盘 / DAI / 推荐规则。 */
abstract class CreateReportActivity : BaseVBActivity<EditReportBinding>() {

    // 编辑报备列表
    var estateListData: List<EstateListData>? = null
    var copyData: ReportCopyData? = null

    /**
     * One progress dialog is shared by updateProgress and showCopyResults. It is created on first
     * use so that it binds to this activity.
     */
    private val loadingDialog: LoadingDialog by lazy { LoadingDialog(this@CreateReportActivity) }
    val reportViewModel: ReportViewModel by viewModels()
    private val globalViewModel: GlobalViewModel by viewModels()
    private val projectViewModel: ProjectViewModel by viewModels()
    /**
     * Only ruleId is changed on this reused request here. addNewEstate and onEstateChanged set it
     * from the first estate, so the recommended rules follow the first estate.
     */
    val recommendReq: RecommendRoutReq by lazy { RecommendRoutReq() }

    /**
     * Kept private; subclasses reach it only through getReportType and setReportType.
     */
    private var reportType: Int = 0
    /**
     * Holds the DAI agent and remark for the submission. The remark watcher, the agent picker
     * result, fillCopyInfo and clearEnterReport all write into this one object, and btnCommit
     * passes it to submitReport.
     */
    val enterReportData by lazy { EnterReportData() }

    /** The recommended rules as last loaded; the card's order tabs pick from them. */
    lateinit var recommendRoutList: List<EstateListData>

    /**
     * The listener receives this activity so rule taps can act on the screen;
     * updateRecommendVisibility sends its show and hide payloads to the adapter's item 0.
     */
    val recommendAdapter: RouteListAdapter by lazy { RouteListAdapter(RuleSelectListener(this)) }

    /**
     * Display height in pixels, which observeKeyboard halves to find the middle of the screen.
     */
    private val screenHeight: Int by lazy { baseContext.resources.displayMetrics.heightPixels }

    /**
     * The picked copy mode is sent as copyEnterReport(true, mode) with this dialog passed to
     * safeFlow, and a successful result goes to CopyModeSelector. copyPhone sets the dialog's
     * cancel callback and expiry time.
     */
    val copyDialog by lazy {
        PhoneCopyDialog(this@CreateReportActivity, object : PhoneCopyDialog.OnCopyModeListener {
                override fun onPick(mode: Int, dialog: PhoneCopyDialog) {
                    lifecycleScope.launch {
                        reportViewModel.copyEnterReport(true, mode).safeFlow(dialog).safeCollect(onStart = {
                        }, onError = {
                        }, onSuccess = {
                            CopyModeSelector(this@CreateReportActivity).invoke(it)
                        })
                    }
                }
            }
        )
    }

    override fun genericViewBinding(): EditReportBinding =
        EditReportBinding.inflate(layoutInflater)


    /**
     * All setup runs from init once the binding exists.
     */
    override fun onViewBound(savedInstanceState: Bundle?) {
        init()
    }

    private fun init() {
        binding.toolbar.title = getString(R.string.create_report_title)
        binding.toolbar.setNavigationOnClickListener { finish() }

        // Observers are registered before the views and loads start, so any risk or config result
        // posted after this point reaches the bottom tip and the DAI layout.
        observeData()
        setupViews()
        loadConfig()
        initEnterReport()
    }

    private fun initEnterReport() {
        globalViewModel.trackPage("EnterReport")
    }

    private fun setupViews() {
        val info = binding.daiInclude

        // Choosing no DAI hides the agent group, blanks the shown agent fields
        // (fillEmployeeInfo(null) writes empty strings) and wipes the agent data in
        // enterReportData, so an unselected agent is not submitted.
        info.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.noDaiButton -> {
                    info.daiGroup.visibility = View.GONE
                    fillEmployeeInfo(null)
                    clearEnterReport()
                }
                R.id.daiButton -> {
                    info.daiGroup.visibility = View.VISIBLE
                }
            }
        }

        // Tapping either the agent mobile or the agent name opens the agent picker with request
        // code 600; the chosen agent returns through onActivityResult.
        info.textCustomerMobile.throttleClick {
            startActivityForResult(Intent(this@CreateReportActivity, SelectAgentActivity::class.java), 600)
        }

        info.textDaiNameValue.throttleClick {
            startActivityForResult(Intent(this@CreateReportActivity, SelectAgentActivity::class.java), 600)
        }

        info.textDaiRemarkValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Each edit copies the whole remark text into enterReportData, so the submission uses
            // whatever the field holds at commit time.
            override fun afterTextChanged(s: Editable?) {
                enterReportData.EnterReportRemark = s.toString()
            }

        })

        binding.recyclerView.adapter = recommendAdapter

        // The customer view reports actions as type codes. 12 loads docker data for the row, 20,
        // 30 and 40/50/60 open the contact, MO and customer pickers, 1 refreshes state after a
        // change, 10 runs syncSelection, 13/14 set visibility mode 1 or 2, and 15/16 set customer
        // state 1 or 0.
        binding.customerView.setUpdateListener { index, type ->
            when (type) {
                12 -> {
                    showVisInfo(index)
                }
                20 -> {
                    selectContacts()
                }

                30 -> {
                    selectMO()
                }

                1 -> {
                    refreshCustomerState()
                }

                40, 50, 60 -> {
                    selectCustomers(type)
                }

                10 -> {
                    syncSelection()
                }

                13 -> {
                    binding.customerView.updateVisibility(index, 1)
                }

                14 -> {
                    binding.customerView.updateVisibility(index, 2)
                }

                15 -> {
                    binding.customerView.setCustomerState(index, 1)
                }

                16 -> {
                    binding.customerView.setCustomerState(index, 0)
                }
            }
        }

        // Estate view codes: 1 opens the estate picker, 10 handles a change in the estate list,
        // and 11 lets the user pick another docker. 12 to 16 make the same kinds of calls on the
        // estate view as on the customer view, and the textConfirmType view id shows the estate's
        // confirmation method.
        binding.estateView.setUpdateClickListener { index, type ->
            when (type) {
                1 -> {
                    selectEstates()
                }

                10 -> {
                    onEstateChanged()
                }

                11 -> {
                    exchangeDockers(index)
                }

                12 -> {
                    showVisInfo(index)
                }

                13 -> {
                    binding.estateView.setEstateVisType(index, 1)
                }

                14 -> {
                    binding.estateView.setEstateVisType(index, 2)
                }

                15 -> {
                    binding.estateView.setEstateFlag(index, 1)
                }

                16 -> {
                    binding.estateView.setEstateFlag(index, 0)
                }

                R.id.textConfirmType -> {
                    // An index past the end of the list gives empty dialog text instead of an
                    // exception.
                    val name = binding.estateView.getNowEstate().getOrNull(index)?.estateName ?: ""
                    showCustomerConfirm(name)
                }
            }
        }

        binding.btnCommit.throttleClick {
            submitReport(enterReportData)
        }

        observeKeyboard()

    }

    /**
     * Adds one customer slot tied to the current estates. It is blocked when a customer exists and
     * more than one estate is chosen. Counts are taken before the add, hence the +1: with 1
     * customer and 1 estate, syncRemarks(2, 1) moves remarks into the customer view and
     * refreshAddButton(2) is called.
     */
    private fun syncSelection() {
        val customerList = binding.customerView.nowCustomer
        val estateList = binding.estateView.getNowEstate()
        val customerSize = customerList.size
        val estateSize = estateList.size
        if (customerSize >= 1 && estateSize > 1) {
            return
        }
        syncRemarks(customerSize + 1, estateSize)

        binding.customerView.addEstate(
            style = estateSize,
            nowEstate = binding.estateView.getNowEstate(),
        )

        // When several customers share one estate, they take that estate's online-see and own
        // state.
        if (customerList.size > 1 && estateSize == 1) {
            val first = binding.estateView.getNowEstate().firstOrNull()
            binding.customerView.updateOnlineState(
                onlineSee = first?.isOnlineSee,
                ownState = first?.isOwnState,
            )
        }
        updateRecommendVisibility(binding.customerView.nowCustomer.size)
        binding.customerView.updateDelVisibility(estateSize)
        binding.estateView.refreshAddButton(customerSize + 1)
    }

    /**
     * Loads micro-shop data for the estate's rule; SaveResultCollector gets both this activity and
     * the estate to handle each emission.
     */
    fun addMicroShop(estate: EstateListData) {
        lifecycleScope.launch {
            globalViewModel.loadMicroShop("报备", estate.ruleId).collect(SaveResultCollector(this@CreateReportActivity, estate))
        }
    }

    /**
     * Adds the estates returned by loadEstateRules, but returns without change when the result
     * would give several estates with several customers. Only when no estate existed before does
     * the first new one get its docker list and become the recommendation rule, so later additions
     * leave recommendations alone. Example: 0 estates, 2 customers and a list of 1 give estateSize
     * 1, which is allowed. The customers then take that estate's online state, own state and
     * remark backups.
     */
    suspend fun addNewEstate(list: List<EditEstateInfo>?) {
        if (list.isNullOrEmpty()) {
            return
        }
        val customerSize = binding.customerView.nowCustomer.size
        val nowEstate = binding.estateView.getNowEstate()
        val estateSize = list.size + nowEstate.size
        if (estateSize > 1 && customerSize > 1) {
            return
        }
        if (nowEstate.isEmpty()) {
            // remoteReportEstate suspends until the docker list has loaded, so the estate already
            // has its dockers when setEstates shows it.
            remoteReportEstate(list.first())
            recommendReq.ruleId = list.first().ruleId
            loadRecommendRules()
        }
        binding.estateView.setEstates(list, customerSize)
        if (estateSize == 1 && customerSize > 1) {
            binding.customerView.updateOnlineState(
                binding.estateView.getEstateData()?.isOnlineSee,
                binding.estateView.getEstateData()?.isOwnState,
            )
            binding.customerView.setRemarks(binding.estateView.getRemarkBackups())
        }
        binding.customerView.updateDelVisibility(estateSize)
        binding.estateView.refreshAddButton(customerSize)
        // Risk tips are refreshed for the full estate list after each addition.
        loadRisk()
    }


    /**
     * Opens the customer picker and passes the type code (40, 50 or 60) through. Each existing
     * customer with any number is sent under RULE_ARRAY_NUMBER as "number,numberValue", with a
     * missing part left empty; for example, number "12" with no value gives "12,". The cap is 1
     * when more than one estate is chosen, otherwise the customer view's maxValue.
     */
    private fun selectCustomers(type: Int) {
        val customerList = binding.customerView.nowCustomer
        val estateList = binding.estateView.getNowEstate()
        val customerSize = customerList.size
        val estateSize = estateList.size
        if (customerSize >= 1 && estateSize > 1) {
            return
        }
        val customerNumber = ArrayList<String>()
        for (item in customerList) {
            if (!item.number.isNullOrEmpty() || !item.numberValue.isNullOrEmpty()) {
                customerNumber.add((item.number ?: "") + "," + (item.numberValue ?: ""))
            }
        }

        val maxSize = if (estateList.size > 1) {
            1
        } else {
            binding.customerView.maxValue
        }

        val intent = Intent(this@CreateReportActivity, SelectCustomerActivity::class.java)
        intent.putStringArrayListExtra("RULE_ARRAY_NUMBER", customerNumber)
        intent.putExtra("RULE_ARRAY_NUMBER_MAX", maxSize)
        intent.putExtra("TYPE", type)
        startActivityForResult(intent, 501)
    }


    /**
     * Fetches docker data for one row and writes its mobile back into the same row. With more than
     * one customer the index refers to the customer list, otherwise to the estate list. An
     * out-of-range index returns early, and no request is made when the row has no visName.
     */
    private fun showVisInfo(index: Int) {
        val info = if (binding.customerView.nowCustomer.size > 1) {
            binding.customerView.nowCustomer.getOrNull(index)
        } else {
            binding.estateView.getNowEstate().getOrNull(index)
        } ?: return

        val perm: String? = when (info) {
            is EditCustomerInfo -> info.visInfo?.visName
            is EditEstateInfo -> info.visInfo?.visName
            else -> {
                ""
            }
        }

        if (perm != null) {
            // The loading dialog is dismissed on both outcomes, and the subscription is handed to
            // reportViewModel.addDisposable.
            reportViewModel.loadDocker(perm).subscribeWith(object : ResponseObserver<DockerData>(exposeAuthCallback()) {
                    override fun onSuccess(content: DockerData?) {
                        dismissLoading()
                        content?.let {
                            if (binding.customerView.nowCustomer.size > 1) {
                                binding.customerView.setMobile(index, it)
                            } else {
                                binding.estateView.applyDockerMobile(index, it)
                            }
                        }
                    }

                    override fun onFailure(code: Int, message: String?) {
                        dismissLoading()
                    }
                }).also {
                reportViewModel.addDisposable(it)
            }
        }
    }

    /**
     * Loads the docker choices for the estate at index behind the loading dialog, then lets the
     * user pick one in showDockerPicker. An index outside the list does nothing.
     */
    private fun exchangeDockers(index: Int) {
        val estate = binding.estateView.getNowEstate().getOrNull(index) ?: return
        lifecycleScope.launch {
            reportViewModel.loadDockers(estate)
                .onStart { showLoadingDialog() }
                .onCompletion { dismissLoading() }
                .collect {
                    showDockerPicker(index, it)
                }
        }
    }

    /**
     * Mirrors the customer limit: blocked when several customers already have an estate, and
     * capped at 1 when more than one customer exists. The current rule ids go under RULE_ARRAY,
     * and the result comes back with request code 502.
     */
    private fun selectEstates() {
        val customerList = binding.customerView.nowCustomer
        val estateList = binding.estateView.getNowEstate()
        val estateSize = estateList.size
        if (estateSize >= 1 && customerList.size > 1) {
            return
        }
        val maxSize = if (customerList.size > 1) {
            1
        } else {
            binding.estateView.maxValue
        }

        val ruleIds = binding.estateView.getNowRuleIds()

        val intent = Intent(this@CreateReportActivity, SelectEstateActivity::class.java)
        intent.putExtra("EstateFragment", 0)
        intent.putIntegerArrayListExtra("RULE_ARRAY", ruleIds)
        intent.putExtra("RULE_ARRAY_NUMBER_MAX", maxSize)
        startActivityForResult(intent, 502)
    }


    /**
     * Uses the same limits and number list as selectCustomers, but opens the contact picker with
     * request code 500 and no type.
     */
    private fun selectContacts() {
        val customerList = binding.customerView.nowCustomer
        val estateList = binding.estateView.getNowEstate()
        val customerSize = customerList.size
        val estateSize = estateList.size
        if (customerSize >= 1 && estateSize > 1) {
            return
        }
        val customerNumber = ArrayList<String>()
        for (item in customerList) {
            if (!item.number.isNullOrEmpty() || !item.numberValue.isNullOrEmpty()) {
                customerNumber.add((item.number ?: "") + "," + (item.numberValue ?: ""))
            }
        }

        val maxSize = if (estateList.size > 1) {
            1
        } else {
            binding.customerView.maxValue
        }

        val intent = Intent(this@CreateReportActivity, SelectContactActivity::class.java)
        intent.putStringArrayListExtra("RULE_ARRAY_NUMBER", customerNumber)
        intent.putExtra("RULE_ARRAY_NUMBER_MAX", maxSize)
        startActivityForResult(intent, 500)
    }

    /**
     * Same as selectContacts, but opens the MO picker with request code 503.
     */
    private fun selectMO() {
        val customerList = binding.customerView.nowCustomer
        val estateList = binding.estateView.getNowEstate()
        val customerSize = customerList.size
        val estateSize = estateList.size
        if (customerSize >= 1 && estateSize > 1) {
            return
        }
        val customerNumber = ArrayList<String>()
        for (item in customerList) {
            if (!item.number.isNullOrEmpty() || !item.numberValue.isNullOrEmpty()) {
                customerNumber.add((item.number ?: "") + "," + (item.numberValue ?: ""))
            }
        }

        val maxSize = if (estateList.size > 1) {
            1
        } else {
            binding.customerView.maxValue
        }

        val intent = Intent(this@CreateReportActivity, SelectMOActivity::class.java)
        intent.putStringArrayListExtra("RULE_ARRAY_NUMBER", customerNumber)
        intent.putExtra("RULE_ARRAY_NUMBER_MAX", maxSize)
        startActivityForResult(intent, 503)
    }

    /**
     * Adds picked customers. Only existing customers that have a number count toward the limit, so
     * empty slots don't block: one empty slot, one estate and two picks give customerSize 2, and
     * the add goes ahead. syncRemarks runs before the new entries are built, so copyRemarks can
     * pick up remarks just moved from the estate view.
     */
    private fun addCustomers(list: List<ReportCustomInfo>?, selected: Boolean) {
        if (list.isNullOrEmpty()) {
            return
        }
        val filledCustomers = binding.customerView.nowCustomer.filter {
            !it.number.isNullOrEmpty() || !it.numberValue.isNullOrEmpty()
        }
        val estateSize = binding.estateView.getNowEstate().size
        val customerSize = filledCustomers.size + list.size
        if (estateSize > 1 && customerSize > 1) {
            return
        }
        syncRemarks(customerSize, estateSize)

        val newCustomers = ArrayList<EditCustomerInfo>()
        for (item in list) {
            // A vis info is created for each customer only when the report will have several
            // customers.
            val customer = EditCustomerInfo(
                selected,
                item.name,
                item.mobile,
                item.areaCode,
                item.mobileValue,
                if (customerSize > 1) binding.customerView.createVisInfo() else null,
                binding.customerView.copyRemarks(),
                Sex = item.Sex,
            )
            // New customers sharing one estate inherit its online-see and own state; a missing own
            // state counts as false.
            if (customerSize > 1 && estateSize == 1) {
                customer.isOnlineSee = binding.estateView.getNowEstate().firstOrNull()?.isOnlineSee
                customer.isOwnState = binding.estateView.getNowEstate().firstOrNull()?.isOwnState ?: false
            }
            newCustomers.add(customer)
        }
        binding.customerView.addCustomers(newCustomers, estateSize)

        if (customerSize > 1 && estateSize == 1) {
            val first = binding.estateView.getNowEstate().firstOrNull()
            binding.customerView.updateOnlineState(first?.isOnlineSee, first?.isOwnState)
        }
        // Ends with the same refresh as type code 1, which moves remarks back to the estate view
        // if only one customer remains.
        refreshCustomerState()
    }

    /**
     * Runs after the estate list changes. With no estates it hides the risk tip and clears estate
     * edits and customer remarks; otherwise risk is reloaded. The permission tip shows only for
     * exactly one estate whose ConfirmFlag is not "1".
     */
    private fun onEstateChanged() {
        val customerList = binding.customerView.nowCustomer
        val estateList = binding.estateView.getNowEstate()
        val estateSize = estateList.size
        if (estateSize == 0) {
            binding.bottomTip.visibility = View.GONE
            binding.estateView.clearEstateEdits()
            binding.customerView.clearRemarks()
        } else {
            loadRisk()
        }
        binding.customerView.updateDelVisibility(estateSize)
        val tips = estateList.firstOrNull()
        binding.customerView.setPermissionTipVisible(
            !(tips?.ConfirmFlag == "1") && estateSize == 1
        )
        binding.estateView.refreshAddButton(customerList.size)

        // An empty list clears the adapter. Otherwise recommendations reload only when the first
        // estate's rule differs from the one last requested: with ruleId 12 stored, a first estate
        // of rule 12 keeps the list, and rule 15 reloads it.
        if (estateList.isEmpty()) {
            recommendAdapter.setRoutes(null, false)
        } else {
            val nowId = recommendReq.ruleId
            val pre = estateList.first()
            val canChange = nowId == null || nowId.toInt() != pre.ruleId

            if (canChange) {
                recommendReq.ruleId = estateList.first().ruleId
                loadRecommendRules()
            }
        }
    }

    /**
     * Moves remarks from the estate view into the customer view once there will be several
     * customers and at most one estate; refreshCustomerState moves them back when one customer
     * remains.
     */
    private fun syncRemarks(customerSize: Int, estateSize: Int) {
        if (customerSize > 1 && estateSize < 2) {
            binding.customerView.reloadRemarks(binding.estateView.getRemarkBackups())
            binding.estateView.clearEstateEdits()
        }
    }

    /**
     * Shows finished requests over the total, counting 5 per callback and capped at the total. For
     * example, index 1 and size 8 give 5, and index 2 gives min(10, 8) = 8. The dialog is shown on
     * the first call and reused after that.
     */
    private fun updateProgress(index: Int, size: Int) {
        val total = Math.min(index * 5, size)
        loadingDialog.setMessage(getString(R.string.report_progress, total, size))
        if (!loadingDialog.isShowing) {
            loadingDialog.show()
        }
    }


    // 报备流程失败提示
    fun showReportFailure(msg: String) {
        val failure = MessageDialog(this)
        failure.setCancelable(false)
        val content = msg
        failure.setDialogTitle("报备失败提示").setContentText(content).show()
    }

    /**
     * With exactly one customer left, remarks go from the customer view back to the estate view.
     * The recommendation payload, delete buttons and add button are then recomputed for the
     * current counts.
     */
    protected fun refreshCustomerState() {
        val customerSize = binding.customerView.nowCustomer.size

        if (customerSize == 1) {
            binding.estateView.setRemarks(binding.customerView.remarkBackups)
            binding.customerView.clearRemarks()
        }
        updateRecommendVisibility(binding.customerView.nowCustomer.size)
        binding.customerView.updateDelVisibility(binding.estateView.getNowEstate().size)
        binding.estateView.refreshAddButton(customerSize)
    }

    private fun loadConfig() {
        lifecycleScope.launch {
            // The area codes reach both views; initConfigFinish runs on every non-empty emission.
            reportViewModel.configFlow().collect(AreaCodeCollector(this@CreateReportActivity))
        }
    }

    abstract fun initConfigFinish()

    /**
     * Shows an estate's confirmation method, using the estate name passed from the textConfirmType
     * click.
     */
    private fun showCustomerConfirm(msg: String) {
        val failure = MessageDialog(this)
        failure.setCancelable(false)
        val content = msg
        failure.setDialogTitle("客户确认方式").setTitleColor("#333333")
            .setButtonText("关闭")
            .setContentText(content).show()
    }

    protected fun copyPhone(copyContent: String, onCopyFail: () -> Unit) {
        copyDialog.setCancelBack(onCopyFail)
        // An empty copyContent fails at once, without a request; text that is no rule id is
        // identified as a copied report (copyTextReport).
        if (copyContent.isEmpty()) {
            onCopyFail()
            return
        }

        // A numeric text is looked up as a rule id. On error onCopyFail runs; on success the
        // dialog first takes the rule's config expiry time, and then onCopyFail also runs.
        lifecycleScope.launch {
            val rule = EstateReportRule(RuleIds = ArrayList<Int>())
            rule.RuleIds.add(copyContent.toIntOrNull() ?: return@launch copyTextReport(copyContent, this@CreateReportActivity, onCopyFail))
            reportViewModel.reportRuleList(rule).safeCollect(onStart = {
            }, onError = {
                onCopyFail()
            }, onSuccess = {
                it.config?.let { config ->
                    copyDialog.setExpireTime(config)
                }
                onCopyFail()
            })
        }
    }

    /**
     * The text is cleared first, which fires the remark watcher; the null set on the last line
     * then replaces the empty string that the watcher stored.
     */
    private fun clearEnterReport() {
        binding.daiInclude.textDaiRemarkValue.text?.clear()
        enterReportData.EnterStaffId = null
        enterReportData.EnterEmpName = null
        enterReportData.EnterEmpMobile = null
        enterReportData.EnterReportRemark = null
    }

    /**
     * Closes the progress dialog, waits 500 ms on the main thread, then lists each result numbered
     * from 1, so ["ok", "busy"] gives "(1) ok\n(2) busy\n". The dialog's click listener finishes
     * the activity.
     */
    private fun showCopyResults(reports: List<String>) {
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }

        Observable.timer(500L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AppRxObserver<Long>(exposeDisposables()) {
                override fun onNext(t: Long) {
                    val finishDialog = MessageDialog(this@CreateReportActivity)
                    finishDialog.setCancelable(false)
                    var content = ""
                    reports.forEachIndexed { index, report ->
                        content += "(${index + 1}) $report\n"
                    }
                    finishDialog.setDialogTitle("报备结果").setContentText(content)
                        .setClickListener {
                            finish()
                        }.show()
                }
            })
    }

    /**
     * A risk result shows the bottom tip only when the tip text is non-empty. In the config list,
     * the first IsCanEnterReport entry is saved to preferences as a boolean and shows the DAI
     * layout when its value is "1". Without that entry the layout keeps its current visibility,
     * and errors from both sources are ignored.
     */
    private fun observeData() {
        reportViewModel.riskData().observe(this@CreateReportActivity, object : StateObserver<RiskData>() {
                override fun onContent(content: RiskData) {
                    binding.bottomTip.visibility = if (content.riskTip.isNullOrEmpty()) View.GONE else View.VISIBLE
                    binding.footerText.text = content.riskTip ?: ""
                }

                override fun onError(apiThrowable: ApiException) {

                }

            })

        globalViewModel.configData().observe(this@CreateReportActivity, object : StateObserver<List<ConfigManagerData>>() {
                override fun onContent(content: List<ConfigManagerData>) {
                    content.firstOrNull { it.name == "IsCanEnterReport" }?.let {
                        putPreference(this@CreateReportActivity, "IsCanEnterReport", it.value == "1")
                        binding.daiInclude.daiLayout.visibility = if (it.value == "1") View.VISIBLE else View.GONE
                    }
                }

                override fun onError(apiThrowable: ApiException) {

                }

            })
    }

    /**
     * Runs on every layout pass. A gap of more than 300 px between the decor view's height and the
     * visible frame's bottom counts as an open keyboard. The focused view is then scrolled up by
     * however far its top sits below mid-screen: a screen height of 2000 with the focused top at
     * 1400 gives delta 1400 - 1000 = 400. Otherwise scrollBy gets 0.
     */
    private fun observeKeyboard() {
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect()
            window.decorView.getWindowVisibleDisplayFrame(r)
            var delta = 0
            val keyboardHeight = window.decorView.height - r.bottom
            if (keyboardHeight > 300) {
                val location = intArrayOf(0, 0)
                binding.scrollView.findFocus()?.let {
                    it.getLocationInWindow(location)
                    delta = if (location[1] > screenHeight / 2) location[1] - screenHeight / 2 else 0
                }
            }
            binding.scrollView.scrollBy(0, delta)
        }
    }

    protected fun getReportType() = reportType

    protected fun setReportType(type: Int) {
        reportType = type
    }

    /**
     * Each label is the name followed by the mobile with no separator, and an empty part is
     * skipped, so a docker with neither shows a blank row. The tapped position indexes straight
     * into list, and that entry is applied to the estate at index. A null or empty list shows
     * nothing.
     */
    fun showDockerPicker(index: Int, list: List<ReportDockerData>?) {
        if (list.isNullOrEmpty()) {
            return
        }

        val items = Array<String?>(list.size) {
            val result = StringBuilder()
            val item = list[it]
            if (!item.dockerEmpName.isNullOrEmpty()) {
                result.append(item.dockerEmpName)
            }

            if (!item.mobile.isNullOrEmpty()) {
                result.append(item.mobile)
            }

            result.toString()
        }

        AlertDialog.Builder(this@CreateReportActivity).setTitle(R.string.select_docker)
            .setItems(items, DialogInterface.OnClickListener { _, which ->
                binding.estateView.applyDockerInfo(index, list[which])
            }).show()
    }

    /**
     * Null blanks all five agent texts. Only display fields change here; the callers set
     * enterReportData themselves.
     */
    private fun fillEmployeeInfo(data: EmpCountData?) {
        binding.daiInclude.mobileCodeText.text = data?.MobileCode ?: ""
        binding.daiInclude.textCustomerMobile.text = data?.MobileValue ?: ""
        binding.daiInclude.textDaiNameValue.text = data?.empName ?: ""
        binding.daiInclude.companyNameText.text = data?.ComName ?: ""
        binding.daiInclude.storeNameText.text = data?.StoreName ?: ""
    }

    /**
     * Prefills the agent only when the copied report has a positive applyStaffId, with null
     * counting as 0; otherwise the agent views and enterReportData stay as they are. The remark is
     * not copied.
     */
    fun fillCopyInfo(data: ReportCopyData) {
        if ((data.applyStaffId ?: 0) > 0) {
            binding.daiInclude.mobileCodeText.text = data?.applyEmpMobileCode ?: ""
            binding.daiInclude.textCustomerMobile.text = data?.applyEmpMobile ?: ""
            binding.daiInclude.textDaiNameValue.text = data?.applyEmpName ?: ""
            binding.daiInclude.companyNameText.text = data?.comName ?: ""
            binding.daiInclude.storeNameText.text = data?.storeName ?: ""

            enterReportData.EnterStaffId = data.applyStaffId
            enterReportData.EnterEmpName = data.applyEmpName
            enterReportData.EnterEmpMobile = data.applyEmpMobile
        }

    }

    /**
     * Loads estate details for a rule behind the loading dialog, and each result goes to onSuccess
     * or onError through fold.
     */
    fun requestDetailData(
        ruleId: Int,
        onSuccess: (EstateDetailData) -> Unit,
        onError: (RequestError) -> Unit,
    ) {
        lifecycleScope.launch {
            projectViewModel.estateDetail(ruleId)
                .onStart { showLoadingDialog() }
                .onCompletion { dismissLoading() }
                .collect { result ->
                    result.fold(onSuccess, onError)
                }
        }
    }

    /**
     * Fetches recommended rules for recommendReq as it stands, so ruleId must be set first.
     * RecommendRuleCollector handles the result while the loading dialog is shown.
     */
    protected fun loadRecommendRules() {
        lifecycleScope.launch {
            globalViewModel.fetchSeeRecommendRule(recommendReq)
                .onStart { showLoadingDialog() }
                .onCompletion { dismissLoading() }
                .collect(RecommendRuleCollector(this@CreateReportActivity))
        }
    }

    /**
     * Sends the rule ids of all current estates in list order, and an empty estate list sends an
     * empty request. The answer is not returned here; it arrives through riskData, which
     * observeData observes.
     */
    protected fun loadRisk() {
        val tmp = ArrayList<Int>()
        binding.estateView.getNowEstate().forEach {
            tmp.add(it.ruleId)
        }

        val req = RiskReq(tmp)

        reportViewModel.requestRisk(req)
    }

    /**
     * Turns picked rule ids into full estate rows and adds each emitted list through addNewEstate,
     * which may suspend while dockers load.
     */
    fun loadEstateRules(req: EstateReportRule) {
        lifecycleScope.launch {
            reportViewModel.reportRuleList(req).collect {
                addNewEstate(it)
            }
        }
    }

    /**
     * Only estates with own state get a docker list. The old docker name and list are cleared
     * first, so a load that emits nothing leaves none. The call suspends until the flow completes.
     */
    protected suspend fun remoteReportEstate(estate: EditEstateInfo) {
        if (!estate.isOwnState) {
            return
        }
        estate.dockerName = null
        estate.distinctDockerList = null
        withContext(lifecycleScope.coroutineContext) {
            reportViewModel.getDockerInCompany(estate).collect {
                estate.distinctDockerList = it
            }
        }
    }

    /**
     * Sends a payload to adapter item 0: hide when several customers share the report or the first
     * estate has own state, show otherwise. Nothing happens while the adapter is empty.
     */
    fun updateRecommendVisibility(customerSize: Int) {
        val tips = binding.estateView.getNowEstate().firstOrNull()
        if (recommendAdapter.itemCount > 0) {
            if (customerSize > 1 || tips?.isOwnState == true) {
                recommendAdapter.notifyItemChanged(0, "hideRoutReport")
            } else {
                recommendAdapter.notifyItemChanged(0, "showRoutReport")
            }
        }
    }

    /**
     * validateReports returns a message and the request list; a non-empty message stops the
     * submission and is shown as a failure. If any estate has own state, a confirm dialog built
     * around the first such estate comes first. Otherwise saving starts at once with a flag of
     * false, since no estate has own state.
     */
    fun submitReport(data: EnterReportData) {
        val nowCustomers = binding.customerView.nowCustomer
        val nowEstates = binding.estateView.getNowEstate()
        val dataList = binding.estateView.mustHaveOneDocker
        val reports = ReportSaveBuilder.validateReports(nowCustomers, nowEstates, dataList, data)
        if (reports.first.isNotEmpty()) {
            showReportFailure(reports.first)
            return
        }

        val enable = nowEstates.any { it.isOwnState }
        val first = nowEstates.firstOrNull { it.isOwnState }

        if (first == null) {
            submitReports(reports, enable)
        } else {
            alertDialog(init = ConfirmDialogSetup(first, this, reports, enable)).show()
        }

    }

    /**
     * Saves the request list behind a progress dialog that starts at 0 of the list size; reason
     * gathers server messages and failure texts for the final dialog.
     */
    fun submitReports(reports: Pair<String, ArrayList<CustomerReportSaveReq>>, shouldConfirm: Boolean) {
        val customerSize = reports.second
        var progress = 0
        val total = customerSize.size
        val reason = ArrayList<String>()

        reportViewModel.saveReports(customerSize, shouldConfirm)
            .subscribeWith(object : ResponseObserver<List<String>>(
                    exposeAuthCallback()
                ) {
                    override fun onStart() {
                        super.onStart()
                        updateProgress(progress, total)
                    }

                    // Every callback advances progress and accumulates reasons; once the saves end
                    // (all batches done, or one failed and ended the chain), the result dialog shows
                    // the full reason list.
                    override fun onSuccess(content: List<String>?) {
                        progress++
                        content?.let {
                            if (content.isNotEmpty()) {
                                reason.addAll(it)
                            }
                        }

                        updateProgress(progress, total)
                    }

                    override fun onFailure(code: Int, message: String?) {
                        // A null or empty message is replaced by the fixed failure text, so each
                        // failure adds one line.
                        progress++
                        val errorMsg = if (message.isNullOrEmpty()) {
                            "报备失败"
                        } else {
                            message
                        }
                        reason.add(errorMsg)
                        updateProgress(progress, total)
                    }

                    override fun onFinish() {
                        showCopyResults(reason)
                    }

                }).also {
                reportViewModel.addDisposable(it)
            }
    }

    /**
     * Cancelled results and missing data are ignored. 600 is the agent picker; 500, 501 and 503
     * are the contact, customer and MO pickers, which all add customers as selected. 502 is the
     * estate picker, whose rows are reduced to rule ids and loaded again through loadEstateRules.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK || data == null) {
            return
        }
        when (requestCode) {
            600 -> {
                // A missing agent extra sets all three agent values to null and blanks the fields.
                val emp = data.getParcelableExtra<EmpCountData>("DEPT_INFO")
                enterReportData.EnterStaffId = emp?.StaffId
                enterReportData.EnterEmpName = emp?.empName
                enterReportData.EnterEmpMobile = emp?.MobileValue
                fillEmployeeInfo(emp)
            }

            500 -> {
                addCustomers(data.getParcelableArrayListExtra<ReportCustomInfo>("CUSTOMER_LIST"), true)
            }

            501, 503 -> {
                addCustomers(data.getParcelableArrayListExtra<ReportCustomInfo>("CUSTOMER_LIST"), true)
            }

            502 -> {
                val estates = data.getParcelableArrayListExtra<EditEstateInfo>("REPORT_ESTATE_LIST")
                if (estates.isNullOrEmpty()) {
                    return
                }
                val rule = EstateReportRule()
                rule.RuleIds.addAll(estates.map { it.ruleId })
                loadEstateRules(rule)
            }
        }
    }

}
