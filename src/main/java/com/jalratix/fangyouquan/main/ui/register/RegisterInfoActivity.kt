/*
 * Runs the registration form for a mobile number passed in the intent. It shows the form as a
 * RecyclerView list and adds one info item to it, chosen by the registered user type. It also
 * loads a contact line from a dictionary endpoint and looks up a department name for an entered
 * code. On submit it sends the register request and then opens either the card-upload screen or an
 * alert that leads to login. The adapter's support.textCache is the shared state: index 3 feeds
 * the department lookup, and indexes 0 to 3 feed the register request.
 */
package com.jalratix.fangyouquan.main.ui.register

import app.base.ItemSelectListener
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.MainApi
import app.api.UserApi
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.request.UserRegisterReq
import com.jalratix.fangyouquan.main.data.response.CheckRegisterMobileData
import com.jalratix.fangyouquan.main.data.response.DeptData
import com.jalratix.fangyouquan.main.data.response.RegisterData
import com.jalratix.fangyouquan.main.data.response.request
import com.jalratix.fangyouquan.main.ui.LoginActivity
import app.ui.binding.RecyclerPanelBinding
import app.ui.ext.showToastText
import com.jalratix.fangyouquan.main.widgetKTX.confirmDial
import app.update.setOnSingleClickListener as setOnDebouncedClickListener
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.prefs.ActivityUtil
import app.fyq.ApiClient
import app.fyq.ApiException
import app.fyq.saveLoginInfo
import app.onboarding.InfoFormAdapter
import app.onboarding.RegisterInfoItems
import app.onboarding.RegisterInfoItems.UnknownInfoItem as BlankInfoItem
import app.onboarding.RegisterInfoItems.ExternalInfoItem
import app.onboarding.RegisterInfoItems.InfoSupport
import app.onboarding.RegisterInfoItems.InternalInfoItem
import app.prefs.putPref
import app.activity.ktx.initToolbar as setupTitle
import res.R
import rx.ApiCallback
import rx.RxSchedulers
import org.jetbrains.anko.alert

class RegisterInfoActivity : BaseVBActivity<RecyclerPanelBinding>() {

    /**
     * Assigned in init from the MOBILE extra, so it must not be read before init has run, or
     * Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var mobile: String
    private var areaCode: String? = null
    /**
     * Set from the REGISTER_INFO extra. Its userType picks the form item in init and the lookup
     * type in loadDeptName.
     */
    private var registerInfo: CheckRegisterMobileData? = null
    private lateinit var registerInfoAdapter: InfoFormAdapter

    /**
     * Asks the dict endpoint for BaseConfig/ContactInfo entries. Each matching entry with a
     * non-empty VAL2 overwrites the title and subtitle, so the last such entry wins. If none
     * match, contentLayout keeps its default visibility.
     */
    private fun loadContactInfo() {
        lifecycleScope.launch {
            request {
                val service = ApiClient.createService(MainApi::class.java)
                service.dict(mapOf("colName" to "BaseConfig", "colDesc" to "ContactInfo"))
            }.collect { entry ->
                entry.resultProcessing { data ->
                    data?.let {
                        for (item in it) {
                            // The literal goes first, so a null COL_DESC simply compares as not
                            // equal.
                            if ("ContactInfo" == item.COL_DESC && !item.VAL2.isNullOrEmpty()) {
                                binding.titleView.text = item.TAB_NAME
                                binding.subtitleView.text = item.VAL2
                                binding.contentLayout.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A null or empty code clears the target text and returns without a network call.
     */
    private fun loadDeptName(hroccode: String?, infoTextView: AppCompatTextView?) {
        if (hroccode.isNullOrEmpty()) {
            infoTextView?.text = ""
            return
        }

        // Lookup type sent to the server, derived from the registered user type
        val type = when (registerInfo?.userType) {
            // For example, userType 2 sends 2, userType 100 sends 0, and any other value,
            // including a null registerInfo, sends 1.
            2 -> 2
            100 -> 0
            else -> 1
        }

        // The subscription is handed to ApiCallback together with the disposables returned by
        // exposeDisposables.
        val disposables = exposeDisposables()
        ApiClient.createService(UserApi::class.java)
            .getDeptByHroccode(hroccode, type)
            .compose(RxSchedulers.main())
            .subscribe(object : ApiCallback<DeptData>(disposables) {
                override fun onSuccess(content: DeptData) {
                    // With no company name the view keeps its current text.
                    val company = content.companyName ?: return
                    // Type 1 shows only a fixed verified message. Other types show names: company
                    // "A" with dept "B" gives "A/B", and an empty dept gives just "A".
                    if (type != 1) {
                        val dept = content.name
                        val text = if (dept.isNullOrEmpty()) company else "$company/$dept"
                        infoTextView?.text = text
                    } else {
                        infoTextView?.text = getString(R.string.dept_verified)
                    }
                }

                // A failed lookup clears the text and shows the error message as a toast when one
                // exists.
                override fun onError(apiThrowable: ApiException) {
                    infoTextView?.text = ""
                    apiThrowable.message?.let { message ->
                        this@RegisterInfoActivity.showToastText(message)
                    }
                }
            })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun init() {
        setupTitle(R.string.register_info_title)

        // Tapping the subtitle passes the displayed contact text to confirmDial.
        binding.subtitleView.setOnDebouncedClickListener {
            confirmDial(this, binding.subtitleView.text.toString())
        }

        val listener = object : ItemSelectListener {
            override fun onItemSelected(view: View, childAdapterPosition: Int) {
                when (childAdapterPosition) {
                    // The fourth field looks up the department for the entered code
                    3 -> {
                        if (view is AppCompatTextView) {
                            // Index 3 of the cache is the same slot that request sends as Code.
                            val hroccode = registerInfoAdapter.support.textCache[3] as String?
                            loadDeptName(hroccode, view)
                        }
                    }

                    else -> {
                        // Any position other than 3 starts the registration submit.
                        request()
                    }
                }
            }
        }

        // The listener reads registerInfoAdapter only when a callback fires, which happens after
        // this assignment.
        registerInfoAdapter = InfoFormAdapter(InfoSupport(listener))

        binding.listView.layoutManager = LinearLayoutManager(this)
        binding.listView.adapter = registerInfoAdapter

        // A missing MOBILE extra becomes an empty string instead of failing.
        mobile = intent.getStringExtra("MOBILE") ?: ""
        areaCode = intent.getStringExtra("AREA_CODE")

        registerInfo = intent.getParcelableExtra<CheckRegisterMobileData>("REGISTER_INFO")

        // Exactly one item is added. Type 2 gives the external item, 100 gives the blank item, and
        // anything else, including a null registerInfo, gives the internal item.
        val infoList = ArrayList<RegisterInfoItems.InfoItem>(1)
        when (registerInfo?.userType) {
            2 -> infoList.add(ExternalInfoItem(registerInfo?.empName ?: ""))
            100 -> infoList.add(BlankInfoItem())
            else -> infoList.add(InternalInfoItem(registerInfo?.empName ?: ""))
        }
        registerInfoAdapter.items.addAll(infoList)
        // A full refresh, which is what the NotifyDataSetChanged lint suppression on init covers.
        registerInfoAdapter.notifyDataSetChanged()
        loadContactInfo()
    }

    /**
     * If needUploadCard is 1, opens the upload screen with the employee id and whether this was a
     * "Login" registration. Otherwise it shows a success alert. For "Login" registrations it first
     * stores TOKEN and EMP_ID in prefs.
     */
    private fun handleRegisterData(data: RegisterData) {
        val loginInfo = data.loginInfo
        val needUploadCard = loginInfo.needUploadCard == 1
        val isRegisterLogin = "Login" == data.registerType
        if (needUploadCard) {
            val kvs = arrayOf(
                "EMP_ID" to loginInfo.employee.empId,
                "IS_REGISTER_LOGIN" to isRegisterLogin
            )
            ActivityUtil.navigate(this,
                RegisterInfoUploadActivity::class.java,
                *kvs)
        } else {
            val messageRes: Int
            if (isRegisterLogin) {
                messageRes = R.string.register_login_success
                putPref(this, "TOKEN", loginInfo.token)
                putPref(this, "EMP_ID", loginInfo.employee.empId)
            } else {
                messageRes = R.string.register_submit_success
            }
            alert(messageRes) {
                // The dialog can't be dismissed, so the confirm button to LoginActivity is the
                // only way on.
                isCancelable = false
                positiveButton(R.string.confirm) { ActivityUtil.navigate(this@RegisterInfoActivity, LoginActivity::class.java) }
            }.show()
        }
    }

    private fun request() {
        lifecycleScope.launch {
            request {
                val cachedTextArray = registerInfoAdapter.support.textCache
                // Reads cache slots 0 to 3 as name, password, password check and code. An empty
                // slot is sent as an empty string.
                val request = UserRegisterReq(areaCode,
                    mobile,
                    EmpName = cachedTextArray[0] as String? ?: "",
                    Pwd = cachedTextArray[1] as String? ?: "",
                    CheckPwd = cachedTextArray[2] as String? ?: "",
                    Code = cachedTextArray[3] as String? ?: "")
                ApiClient.createService(UserApi::class.java).userRegister(request)
            }.onStart {
                // The loading dialog spans the call, and onCompletion dismisses it on success and
                // on failure alike.
                loadingDialog()
            }.onCompletion {
                dismissLoading()
            }.onEach { entry ->
                val registerData = entry.content
                // onEach runs before collect. It saves the employee login info under the same
                // condition in which handleRegisterData stores the token.
                if (registerData != null) {
                    if ("Login" == registerData.registerType && registerData.loginInfo.needUploadCard != 1) {
                        saveLoginInfo(registerData.loginInfo.employee)
                    }
                }
            }.collect { entry ->
                entry.resultProcessing { data ->
                    data?.let { it1 ->
                        handleRegisterData(it1)
                    }
                }
            }
        }
    }

    override fun onViewBound(savedInstanceState: Bundle?) {
        // All setup happens here, after the binding is attached.
        init()

    }

    override fun genericViewBinding(): RecyclerPanelBinding {
        // Inflates the shared recycler-panel layout that supplies listView, titleView,
        // subtitleView and contentLayout.
        return RecyclerPanelBinding.inflate(layoutInflater)
    }
}
