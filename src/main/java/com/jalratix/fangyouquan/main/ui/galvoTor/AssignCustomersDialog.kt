/*
 * Lets a user search brokers by name or phone, pick them one at a time into a list, and assign a
 * customer to all of them after a confirmation prompt. Pressing the keyboard's search action loads
 * brokers through the global view model, and the results fill a single-choice popup. Each pick is
 * appended to the list adapter. Confirming sends the customer ids from the fragment arguments,
 * plus the staff ids of the listed brokers, through the second view model. The assign-result
 * observer then shows a toast, runs the callback and closes the dialog.
 */
package com.jalratix.fangyouquan.main.ui.galvoTor

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.activity.ktx.hideSystemBars
import app.update.setOnSingleClickListener as setDebouncedClick
import app.adapter.DockerAdapter
import app.adapter.GalvoTorViewModel
import app.base.DividerDecoration
import app.fyq.ApiException
import app.fyq.getUserType
import app.res.R
import app.ui.binding.AssignCustomersBinding
import app.ui.ext.showFragmentToastText
import app.viewmodel.GlobalViewModel
import app.viewmodel.estateDockerLoad
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.jalratix.fangyouquan.main.data.request.AssignCustomerReq
import com.jalratix.fangyouquan.main.data.response.DockerData
import customer.filter.SingleChoicePopup
import net.evtator.ResponseObserver

/**
 * The callback runs only after the assignment call reports success, just before the dialog closes.
 */
class AssignCustomersDialog(val callBack: () -> Unit) : DialogFragment() {

    private var dockerDataList: MutableList<DockerData>? = null

    private val picker by lazy {
        // The popup's index refers to the label list built from the latest search, which has the
        // same order as dockerDataList, so dockerDataList[it] is the chosen broker.
        SingleChoicePopup(dialog!!.context) {
            if (dockerDataList.isNullOrEmpty()) {
                return@SingleChoicePopup
            }

            val items = adapter.items

            // Duplicates are judged by DockerData equality; a broker already in the list is not
            // appended again, and a toast is shown instead.
            if (!items.contains(dockerDataList!![it])) {
                adapter.appendItems(listOf(dockerDataList!![it]))
            } else {
                showFragmentToastText("该经纪人已添加！")
            }
        }.apply {
            setTitleText("请选择经纪人")
        }
    }

    private val adapter by lazy { DockerAdapter() }

    // Fresh instances, not kept in the fragment's view model store
    private val globalViewModel by lazy {
        ViewModelProvider.NewInstanceFactory().create(GlobalViewModel::class.java)
    }
    private val galvoTorViewModel by lazy {
        ViewModelProvider.NewInstanceFactory().create(GalvoTorViewModel::class.java)
    }

    private fun observeData() {
        globalViewModel.dockers.observe(this, object : ResponseObserver<List<DockerData>>() {
            override fun onContent(content: List<DockerData>) {
                if (content.isEmpty()) {
                    showFragmentToastText("未查询到相关客户！")
                    return
                }

                // Kept so a picked index can be mapped back to its DockerData; an empty result
                // leaves the previous list in place.
                dockerDataList = content.toMutableList()

                picker.setDataArray(content.map { it.nameAndPhone() })
                picker.show()
            }

            override fun onError(apiThrowable: ApiException) {
                showFragmentToastText("查询失败")
            }
        })

        galvoTorViewModel.assignResult.observe(this, object : ResponseObserver<Boolean>() {
            override fun onContent(content: Boolean) {
                showFragmentToastText("分配成功")
                callBack.invoke()
                dismiss()
            }

            override fun onError(apiThrowable: ApiException) {
                // A failure without a message shows nothing.
                apiThrowable.message?.also { showFragmentToastText(it) }
            }
        })
    }

    override fun dismiss() {
        // Clears the cached search results and the customer ids before the normal dismissal.
        dockerDataList?.clear()
        arguments = null
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle)
    }

    private lateinit var bindView: AssignCustomersBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindView = AssignCustomersBinding.inflate(layoutInflater)
        return bindView.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers use the fragment as lifecycle owner, so they are registered here once the view
        // exists, before any search or confirm can fire.
        observeData()

        with(bindView) {
            recyclerView.apply {
                addItemDecoration(DividerDecoration(view.context).apply {
                    setDividerSize(view.context, 10f)
                    setDividerColor(Color.WHITE)
                })
                adapter = this@AssignCustomersDialog.adapter
            }

            searchEdit.setOnEditorActionListener { v, actionId, event ->
                when (actionId) {
                    EditorInfo.IME_ACTION_SEARCH -> {
                        v.hideSystemBars()

                        // The search asks for a page of five brokers; FlagBelong is "2" for user
                        // type 2 and "1" for every other type, so user type 1 sends "1".
                        globalViewModel.viewModelScope.launch { estateDockerLoad(globalViewModel,
                            mutableMapOf(
                                "EmpNameMobile" to searchEdit.text.toString(),
                                "PageSize" to "5",
                                "FlagBelong" to if (getUserType() == 2) "2" else "1",
                                "IsShopOrManagerLowerLevel" to "true"
                            )
                        ) }
                    }
                }
                // Returning true consumes every editor action, including non-search ones, which
                // then do nothing.
                true
            }

            btnCancel.setDebouncedClick {
                dismiss()
            }

            btnSure.setDebouncedClick {
                context?.also {
                    AlertDialog.Builder(it)
                        .setTitle("提示")
                        .setMessage("是否确认分配？")
                        .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
                        .setPositiveButton("确定") { dialog, _ ->
                            galvoTorViewModel.customerDistribution(
                                AssignCustomerReq().apply {
                                    // Bundle.getInt yields 0 for a missing key; with no arguments
                                    // at all, both ids keep the request's own defaults.
                                    arguments?.also {
                                        QudaoCustId = it.getInt("QudaoCustId")
                                        DeptCustId = it.getInt("DeptCustId")
                                    }

                                    StaffIds = adapter.items.map {
                                        // A broker without a staff id is sent as 0.
                                        it.staffId ?: 0
                                    }
                                }
                            )
                            // Only the prompt closes here; the dialog itself closes when the
                            // assign result arrives.
                            dialog.dismiss()
                        }
                        .show()
                }
            }
        }
    }
}

// The picked brokers, read through the adapter's getter.
private val <T> app.base.EmptyAwareAdapter<T>.items get() = getItems()
