/*
 * Collects one follow-up record for a customer and submits it through SaveFollowViewModel.
 * onViewBound creates the shared SaveFollowReq, registers observers, prepares the views and
 * listeners, and then asks the view model for its config. Follow modes fill the spinner, follow
 * reasons fill the reason popup, and three search-config lists fill the manner, look-content and
 * travel-mode menus. Picking a reason swaps the single recycler row between two sub-forms. The
 * row's cell callbacks open a shared choice popup that writes levels into the request. The footer
 * button validates the input, copies the text fields into the request, and saves it; on success
 * the screen shows a toast and closes.
 */
package com.jalratix.fangyouquan.main.ui.customer.follow

import android.content.Context
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.activity.viewModels
import adapter.CellSupport
import adapter.ReportDetailAdapter
import app.fyq.ApiException
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.MenuContent
import com.jalratix.fangyouquan.main.data.request.SaveFollowReq
import com.jalratix.fangyouquan.main.data.response.SearchMenuData
import app.viewmodel.SearchMenuRepository
import app.ui.binding.DetailFormBinding
import app.update.setOnSingleClickListener as click
import app.ui.ext.setVisibleIf
import app.ui.ext.showToastText
import follow.InviteFormItem
import customer.follow.SaveFollowViewModel
import follow.ViewFollowItem
import net.evtator.ResponseObserver
import app.activity.ktx.launchActivity
import picker.DatePickerBuilder
import customer.filter.SingleChoicePopup
import app.res.LayoutIds
import app.res.ViewIds
import java.util.ArrayList
import java.util.Date

class SaveFollowActivity : BaseVBActivity<DetailFormBinding>() {

    companion object {
        fun start(context: Context, customerId: String) {
            // The extra key must match the one read in onViewBound, otherwise the request gets an
            // empty customer id.
            launchActivity(context, SaveFollowActivity::class.java, "customer_id" to customerId)
        }
    }

    override fun genericViewBinding(): DetailFormBinding {
        return DetailFormBinding.inflate(layoutInflater)
    }
    private val followViewModel by viewModels<SaveFollowViewModel>()
    private val configViewModel by viewModels<SearchMenuRepository>()

    /**
     * Assigned first in onViewBound; every picker, listener and validation step writes into this
     * one object, so nothing may touch it earlier.
     */
    lateinit var saveReq: SaveFollowReq

    private val searchMenus = ArrayList<SearchMenuData>()
    /**
     * Shared by spinner1 to spinner4; travelModeItems serves only spinner5.
     */
    val mannerItems = ArrayList<MenuContent>()
    val lookContentItems = ArrayList<MenuContent>() // 带看内容
    val travelModeItems = ArrayList<MenuContent>()

    /**
     * The adapter wraps searchMenus itself, so list edits appear only after notifyDataSetChanged.
     */
    private val searchMenuAdapter by lazy {
        ArrayAdapter(this, LayoutIds.spinnerItem, searchMenus)
    }

    val lookContentPicker: SingleChoicePopup by lazy {
        SingleChoicePopup(this) { index ->
            val selected = lookContentPicker.dataArray[index]
            when (selected) {
                "邀约带看" -> {
                    // Clears the visit-follow fields so values from the other sub-form are not
                    // submitted with an invite.
                    resetSpinnerFields()
                    binding.itemList.setVisibleIf(true)
                    recyclerAdapter.submitList(listOf(InviteFormItem(saveReq)))

                }

                "带看跟进" -> {
                    // The reverse case: it clears the invite-only fields before showing the
                    // visit-follow row.
                    resetRecommendFields()
                    binding.itemList.setVisibleIf(true)
                    recyclerAdapter.submitList(listOf(ViewFollowItem(saveReq, lookContentItems)))

                }

                else -> {
                    // Any other reason uses neither sub-form, so both field groups are cleared and
                    // the list is hidden.
                    binding.itemList.setVisibleIf(false)
                    resetRecommendFields()
                    resetSpinnerFields()
                }
            }
            saveReq.apply {
                followReason = selected
            }
            binding.zipLabel.text = selected
        }.apply {
            setTitleText("请选择")
        }
    }

    lateinit var typeView: String


    /**
     * Clears every field the visit-follow row can set, including look-content check marks, so the
     * lookContent string later built in validateAndFill comes out empty.
     */
    fun resetSpinnerFields() {
        saveReq.custMannerLevel = null
        saveReq.rulePleasedLevel = null
        saveReq.custFitDegreeLevel = null
        saveReq.followEmpPleasedLevel = null
        saveReq.custTravelMode = null
        saveReq.gift = null
        saveReq.eatTogether = null
        saveReq.custQuestion = null
        lookContentItems.forEach {
            it.checked = false
        }
    }

    fun resetRecommendFields() {
        saveReq.recommendEstate = null
        saveReq.askProblem = null
        saveReq.solveWay = null
    }


    fun callBack(index: Int, id: Int) {
        // An id outside the five spinners keeps the previous typeView value.
        typeView = when (id) {
            ViewIds.spinner1 -> "spinner1"
            ViewIds.spinner2 -> "spinner2"
            ViewIds.spinner3 -> "spinner3"
            ViewIds.spinner4 -> "spinner4"
            ViewIds.spinner5 -> "spinner5"
            else -> {
                typeView
            }
        }
        // For example, id spinner5 loads travel-mode texts, and spinner1 to spinner4 load the
        // evaluate-level texts. The popup's index therefore always points into the list loaded
        // here.
        when (typeView) {
            "spinner5" -> spinnerPicker.dataArray = travelModeItems.map { it.query.text }
            else -> spinnerPicker.dataArray = mannerItems.map { it.query.text }
        }
        spinnerPicker.show()
    }

    private val spinnerPicker by lazy {
        SingleChoicePopup(this) { index ->
            if (::typeView.isInitialized && ::saveReq.isInitialized) {
                when (typeView) {
                    "spinner1" -> saveReq.custMannerLevel = mannerItems[index].query.text
                    "spinner2" -> saveReq.rulePleasedLevel = mannerItems[index].query.text
                    "spinner3" -> saveReq.custFitDegreeLevel = mannerItems[index].query.text
                    "spinner4" -> saveReq.followEmpPleasedLevel = mannerItems[index].query.text
                    "spinner5" -> saveReq.custTravelMode = travelModeItems[index].query.text
                }
                // Only one row is ever submitted, so position 0 is that row; typeView goes along
                // as the payload naming the field to refresh.
                recyclerAdapter.notifyItemChanged(0, typeView)
            }
        }.apply {
            setTitleText("请选择")
        }
    }

    val recyclerAdapter by lazy {
        ReportDetailAdapter(
            CellSupport().apply {
                // Cell events from the row reach callBack with the selected index and the view id.
                setCallback(::callBack)
            },
        )

    }

    /**
     * Builds lookContent before any check, so it is set even when validation fails. The checks run
     * in the order time, mode, reason, content; the first failure shows a toast and returns false.
     */
    private fun validateAndFill(saveReq: SaveFollowReq): Boolean {
        val checkItems = lookContentItems.filter {
            it.checked == true
        }
        saveReq.apply {
            // joinToString's default separator is ", ", so checked items "A" and "C" give "A, C";
            // no checks give "".
            lookContent = checkItems.joinToString { menuContent -> menuContent.query.text }
        }
        if (saveReq.followTime.isNullOrBlank()) {
            showToastText("请选择跟进时间")
            return false
        }
        // The spinner's first entry is the placeholder added in observeViewModels.
        if (saveReq.followMode.isNullOrBlank()) {
            showToastText("请选择跟进方式")
            return false
        }
        if (saveReq.followReason.isNullOrBlank()) {
            showToastText("请选择跟进事由")
            return false
        }
        // The text is trimmed, so whitespace-only input fails the check.
        val content = binding.nameInput.text?.trim()?.toString()
        if (content.isNullOrBlank()) {
            showToastText("请输入跟进内容")
            return false
        }
        saveReq.followContent = content

        // The remark is optional and may be stored as an empty string.
        val remark = binding.emailInput.text?.trim()?.toString()
        saveReq.nextRemark = remark
        return true

    }

    private fun submitFollow() {
        if (validateAndFill(saveReq)) {
            followViewModel.saveFollow(saveReq)
        }


    }


    private fun showTimePicker(
        setCurrentTime: Boolean = true,
        onDateSelected: (String) -> Unit
    ) {
        // The positive button formats the chosen millis as "yyyy-MM-dd HH:mm", for example
        // "2020-01-05 09:30". When setCurrentTime is false, no default millis is set.
        DatePickerBuilder.create(this)
            .setItems(mutableListOf(0, 1, 2, 3, 4))
            .setSeparator(" ")
            .setColumnCount(2)
            .setLoop(false)
            .setLinkage(false)
            .setDefaultIndex(0)
            .setIndicator(false)
            .setPositiveButton("选择") { millis ->
                onDateSelected(
                    DateFormat.format("yyyy-MM-dd HH:mm", millis).toString(),
                )
            }
            .setNegativeButton("关闭") {}
            .apply {
                if (setCurrentTime) {
                    setDefaultMillis(System.currentTimeMillis())
                }
            }
            .build()
            .show()
    }


    private fun bindClickListeners() {
        binding.phoneInput.click {
            // Opens without the current-time default, even though setupViews already prefilled
            // this field with the current time.
            showTimePicker(setCurrentTime = false) { time ->
                binding.phoneInput.text = time
                saveReq.followTime = time

            }
        }
        binding.stateLabel.click {
            showTimePicker { time ->
                binding.stateLabel.text = time
                saveReq.nextTime = time
            }
        }
        // Clears the next time to an empty string rather than null.
        binding.iconImage.click {
            binding.stateLabel.text = ""
            saveReq.nextTime = ""
        }

        binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long,
            ) {
                // Position 0 stores the placeholder's value, which validateAndFill rejects when it
                // is blank.
                saveReq.followMode = searchMenus[position].value

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        binding.footerLabel.click {
            submitFollow()
        }

    }

    private fun setupViews() {
        setSupportActionBar(binding.searchBar.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = "写跟进"
        }
        val followTimeStr =
            DateFormat.format("yyyy-MM-dd HH:mm", Date()).toString()
        binding.phoneInput.text = followTimeStr
        // Because of this default, the time check passes unless the user picks a blank value.
        saveReq.followTime = followTimeStr
        binding.zipLabel.click {
            lookContentPicker.show()
        }
        // The list starts empty and gets its single row only after a reason is picked.
        binding.itemList.adapter = recyclerAdapter



        binding.spinner.adapter = searchMenuAdapter


    }

    private fun observeViewModels() {
        followViewModel.observeFollowModes().observe(this) { followModes ->
            searchMenus.clear()
            // The list is cleared before the placeholder is added, so repeated emissions do not
            // stack duplicate entries.
            searchMenus += SearchMenuData("", "请选择跟进方式", null, null, null, null, null)
            searchMenus += followModes
            searchMenuAdapter.notifyDataSetChanged()
        }
        followViewModel.observeFollowReasons().observe(this) { followReasons ->
            lookContentPicker.dataArray = followReasons.map { it.text }
        }

        // True shows a success toast and finishes the screen; false shows a failure toast; an
        // error shows its message only when one is present.
        followViewModel.observeSaveResult().observe(this, object : ResponseObserver<Boolean>(exposeAuthCallback()) {
            override fun onContent(content: Boolean) {
                if (content) {
                    showToastText("保存成功")
                    finish()
                } else {
                    showToastText("保存失败")
                }
            }

            override fun onError(apiThrowable: ApiException) {
                apiThrowable.message?.apply {
                    showToastText(this)
                }
            }

        }
        )

        // Results are read by position, so index 0, 1 and 2 must follow the key order given here;
        // a missing result adds nothing. The lists are appended to, so a second callback would
        // duplicate their entries.
        configViewModel.loadSearchConfigs(
            listOf(
                "EvaluateLevel",
                "LookContentConfig",
                "CustTravelModeConfig",
            ),
        ) { searchConfigComposites ->

            mannerItems += (searchConfigComposites.getOrNull(0)
                ?.changeToMenuContentList()
                ?: emptyList())
            lookContentItems += (searchConfigComposites.getOrNull(1)
                ?.changeToMenuContentList()
                ?: emptyList())
            travelModeItems += (searchConfigComposites.getOrNull(2)
                ?.changeToMenuContentList()
                ?: emptyList())
        }


    }

    /**
     * saveReq must exist before the views and listeners use it, and the observers are registered
     * before loadConfig asks for data.
     */
    override fun onViewBound(savedInstanceState: Bundle?) {
        // 获取上一个 Activity 传的 customerId
        val customerId = intent.getStringExtra("customer_id") ?: ""
        // The follow type is fixed for every request made on this screen.
        saveReq = SaveFollowReq(customerId, FollowType = "私客跟进")
        observeViewModels()
        setupViews()
        bindClickListeners()
        followViewModel.loadConfig()

    }
}
