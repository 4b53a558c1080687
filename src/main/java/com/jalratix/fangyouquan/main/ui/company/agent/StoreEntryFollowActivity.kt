/*
 * Records a follow-up visit to a store: the user picks a store type, a store and a follow-up type,
 * fills in the adapters' forms, optionally photographs and signs in by location, then submits one
 * flat map of fields. The recycler view's ConcatAdapter is rebuilt per follow-up type, so which
 * sub-forms appear decides which fields submitFollow later checks. formParams is the shared state:
 * location, the uploaded file number and the adapters' own maps all land in it before being
 * validated and handed to followViewModel.submitMap. Store detail, config and train-type requests
 * run through the view models and update the screen from their observers.
 */
package com.jalratix.fangyouquan.main.ui.company.agent

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.MenuContent
import com.jalratix.fangyouquan.main.data.request.DockerDepartmentReq
import com.jalratix.fangyouquan.main.data.request.EstateRule
import com.jalratix.fangyouquan.main.data.response.ConfigManagerData
import com.jalratix.fangyouquan.main.data.response.MiveNoUpDetail
import com.jalratix.fangyouquan.main.data.response.UpLoadFileData
import com.jalratix.fangyouquan.main.permission.PermissionUnableFragment
import com.jalratix.fangyouquan.main.ui.company.store.SearchStoreActivity
import com.jalratix.fangyouquan.main.ui.company.store.StoreActivity
import com.jalratix.fangyouquan.main.ui.store_three.ThreeStoreActivity
import follow.ui.SignInHeaderAdapter as FollowInfoAdapter
import adapter.FollowTypeAdapter
import adapter.TrainAdapter
import top.zibin.luban.Luban as ImageCompressor
import databinding.ActivityStoreEntryFollowBinding
import customer.filter.SingleChoicePopup
import app.fyq.ApiException
import app.activity.ktx.highlightText
import ext.requestLocationPermission
import app.activity.ktx.requestStoragePermission as selectPhotos
import app.update.setOnSingleClickListener as setDebouncedClick
import app.activity.ktx.setRightDrawable
import app.activity.ktx.requestCameraPermission as takePhoto
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import citylist.LocationHelper
import net.ResponseObserver as ApiObserver
import app.util.format
import net.evtator.ResponseObserver
import res.R
import app.activity.ktx.setTitleRes
import app.coupon.dialog.showToast
import app.viewmodel.DeptViewModel
import app.viewmodel.GlobalViewModel
import app.viewmodel.SearchMenuRepository

/**
 * The observers registered in onViewBound only fire after their matching view-model requests run,
 * so registering and requesting are paired in that method.
 */
class StoreEntryFollowActivity : BaseVBActivity<ActivityStoreEntryFollowBinding>() {
    private val storeViewModel by viewModels<GlobalViewModel>()
    private val followViewModel by viewModels<DeptViewModel>()
    private val configViewModel: SearchMenuRepository by viewModels()
    private val deptReq by lazy { DockerDepartmentReq() }
    /**
     * Set from the loaded store detail and checked when the user taps the edit-store button; stays
     * false until a detail load succeeds.
     */
    private var canEdit = false
    lateinit var storeTypeList: List<MenuContent>
    /**
     * -1 means no store type was passed in; any other value locks the store type and store name
     * fields in onViewBound.
     */
    private val storeTypeExtra by lazy { intent?.getIntExtra("StoreType", -1) }

    /**
     * Maximum allowed distance between the sign-in point and the store, in the same unit as the
     * metre distance divided by 1000; 0 (no config found) turns off both the distance check and
     * the sign-in tip.
     */
    private var locationInStore = 0.0
    private var storeLat = 0.0
    private var storeLng = 0.0
    /**
     * Accumulates every submitted field; submitFollow merges the adapters' maps into it, and
     * clearFormData empties it when the follow-up type changes.
     */
    private val formParams = hashMapOf<String, String>()
    private var storeId = ""

    private val locationHelper by lazy { LocationHelper(this) }

    lateinit var estateRule: List<EstateRule>

    private val glideRequest: RequestBuilder<Drawable> by lazy {
        Glide.with(this).asDrawable()
            .placeholder(R.drawable.ic_image_placeholder)
            .error(R.drawable.ic_image_error)
            .fallback(R.drawable.ic_image_fallback)
            .transform(CenterCrop(), RoundedCorners(20))
    }

    /**
     * Shared result handler for the store search, third-party store picker and store edit screens.
     */
    private val storeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            val storeName = result.data?.getStringExtra("DeptName").orEmpty()
            val storeAddress = result.data?.getStringExtra("Dept_Address").orEmpty()
            // Missing coordinates become 0.0, which showSignInTip treats as a store without a
            // location.
            storeLat = result.data?.getDoubleExtra("LAT", 0.0) ?: 0.0
            storeLng = result.data?.getDoubleExtra("LON", 0.0) ?: 0.0
            binding.textStoreAddressValue.text = storeAddress
            binding.textFollowFollowStoreName.text = storeName
            // A new store invalidates any earlier sign-in location shown in the list.
            followInfoAdapter.clearLocationMap()
        } else if (result.resultCode == 101) {
            val deptId = result.data?.getStringExtra("DEPT_ID").orEmpty()
            if (storeId != deptId) {
                storeId = deptId
                followInfoAdapter.clearLocationMap()
                formParams.remove("BaiduLng")
                formParams.remove("BaiduLat")
                loadStoreDetail(storeId)
            }
        }
    }

    private val followTypeAdapter by lazy { FollowTypeAdapter() }
    /**
     * Click events from the photo, edit-store and sign-in views in this adapter are routed to
     * onFollowInfoClick.
     */
    private val followInfoAdapter by lazy { FollowInfoAdapter(glideRequest).apply { setOnClick { onFollowInfoClick(it) } } }

    /**
     * Typing a search key in the training form queries estate rules; the answer arrives in the
     * estateRules observer, which fills and opens estateRuleDialog.
     */
    private val trainAdapter by lazy { TrainAdapter { followViewModel.searchEstateRules(mapOf("SearchKey" to it)) } }
    private val followTypes by lazy {
        // The order matters: followTypeDialog passes back an index into this list, and
        // selectFollowType reads the chosen label from it.
        listOf("面访", "非面访", "客户跟进", "项目培训")
    }

    override fun onViewBound(savedInstanceState: Bundle?) {
        setTitleRes(R.string.add_store_fan_entry)
        // An id passed in here triggers loadStoreDetail at the end of this method.
        storeId = intent?.getStringExtra("DEPT_ID").orEmpty()
        binding.textStoreType.highlightText("*")
        binding.textFollowStore.highlightText("*")
        binding.textFollow.highlightText("*")
        binding.textStoreAddress.highlightText("*")
        // With a fixed store type the type and name fields are disabled and greyed; the address
        // field is only greyed.
        if (storeTypeExtra != -1) {
            deptReq.storeType = storeTypeExtra.toString()
            binding.textStoreTypeValue.setBackgroundColor(Color.parseColor("#e1e1e1"))
            binding.textFollowFollowStoreName.setBackgroundColor(Color.parseColor("#e1e1e1"))
            binding.textStoreAddressValue.setBackgroundColor(Color.parseColor("#e1e1e1"))
            binding.textStoreTypeValue.isEnabled = false
            binding.textFollowFollowStoreName.isEnabled = false
            binding.textFollowFollowStoreName.setRightDrawable(0)
        }

        binding.textFollowFollowStoreName.setDebouncedClick {
            val storeType = deptReq.storeType
            // The store type value picks which picker is launched: "1" opens the store search, "2"
            // the third-party store list, anything else (including none yet) just shows a toast.
            if (storeType == "1") {
                val intent = Intent(this, SearchStoreActivity::class.java)
                intent.putExtra("SearchStore", true)
                storeLauncher.launch(intent)

            } else if (storeType == "2") {
                val intent = Intent(this, ThreeStoreActivity::class.java)
                intent.putExtra("IsSelectStore", true)
                storeLauncher.launch(intent)
            } else {
                showToast("请先选择门店类型")
            }
        }
        binding.textFollowType.setOnClickListener {
            followTypeDialog.show()
        }
        // Initial list before any follow-up type is chosen; selectFollowType later replaces this
        // adapter.
        binding.rvFollow.adapter = ConcatAdapter(followTypeAdapter, followInfoAdapter)
        binding.textStoreTypeValue.setDebouncedClick { storeTypeDialog.show() }
        binding.btSave.setDebouncedClick {
            submitFollow()
        }
        // Receives each location fix after a sign-in tap; the loading dialog shown by the sign-in
        // handler is dismissed here.
        locationHelper.observe(this) {
            dismissLoading()
            // Example: a fix 1,500 m from the store gives 1.5; with locationInStore 1.0 on a "面访"
            // visit to a type "1" store the tip is shown and no coordinates are saved, so
            // submitFollow later stops at the sign-in check.
            val distance = DistanceUtil.getDistance(
                LatLng(it.latitude, it.longitude),
                LatLng(storeLat, storeLng)
            ) / 1000
            if (binding.textFollowType.text == "面访" && deptReq.storeType == "1" && locationInStore > 0 && distance > locationInStore) {
                val tip =
                    getString(R.string.followDistanceTip).format(locationInStore.format("0.00"))
                followInfoAdapter.showTip(tip, "showSingInTip")
            } else {
                formParams["BaiduLng"] = it.longitude.toString()
                formParams["BaiduLat"] = it.latitude.toString()
                followInfoAdapter.setLocation(it)
            }
        }
        // Reads the distance limit from the config list; if no entry with that name exists or its
        // value is not numeric, locationInStore stays or becomes 0.0.
        storeViewModel.getConfigs().observe(this, object : ResponseObserver<List<ConfigManagerData>>() {
            override fun onError(apiThrowable: ApiException) {
                apiThrowable.message?.let { showToast(it) }
            }

            override fun onContent(content: List<ConfigManagerData>) {
                content.firstOrNull { it.name == "打卡点与门店坐标点距离设置" }?.let {
                    locationInStore = it.value?.toDoubleOrNull() ?: 0.0
                }
            }
        })
        storeViewModel.getConfigManager("StoreCoordinateDistance")
        // estateRule must be assigned before the dialog is shown, because the dialog's choice
        // callback indexes into it.
        followViewModel.estateRules.observe(this, object : ResponseObserver<List<EstateRule>>(getLoadingView()) {
            override fun onError(apiThrowable: ApiException) {
                apiThrowable.message?.let { showToast(it) }
            }

            override fun onContent(content: List<EstateRule>) {
                estateRule = content
                estateRuleDialog.setDataArray(content.map {
                    it.estateExtName.orEmpty()
                })
                estateRuleDialog.show()
            }
        })
        // A successful save closes the screen; errors only show their message and keep the form.
        followViewModel.companyManageResult.observe(this, object : ResponseObserver<Boolean>(getLoadingView()) {
            override fun onError(apiThrowable: ApiException) {
                apiThrowable.message?.let { showToast(it) }
            }

            override fun onContent(content: Boolean) {
                showToast("保存成功")
                finish()
            }
        })
        configViewModel.loadSearchConfigs(
            listOf("StoreType")
        ) {
            // The "全部" entry is dropped so the dialog offers only concrete store types; indexes
            // from storeTypeDialog refer to this filtered list.
            storeTypeList = it.getOrNull(0)?.changeToMenuContentList()?.filter {
                it.query.text != "全部"
            } ?: emptyList()
            storeTypeDialog.setDataArray(storeTypeList.map {
                it.query.text
            })
            // Shows the passed-in store type's label; with no match (for example -1) the field is
            // left empty.
            binding.textStoreTypeValue.text =
                storeTypeList.find { it.query.value == storeTypeExtra.toString() }?.query?.text ?: ""
        }
        loadTrainTypes()
        if (storeId.isNotEmpty()) {
            loadStoreDetail(storeId)
        }
    }

    override fun genericViewBinding(): ActivityStoreEntryFollowBinding {
        return ActivityStoreEntryFollowBinding.inflate(layoutInflater)
    }

    /**
     * Switching type wipes all entered form data and rebuilds the list: "面访" and "非面访" show the
     * general form plus photo/sign-in, "客户跟进" only the general form, and "项目培训" the training form
     * plus photo/sign-in.
     */
    private fun selectFollowType(index: Int) {
        binding.textFollowType.text = followTypes[index]
        clearFormData()
        val adapter = ConcatAdapter()
        followTypes[index].apply {
            when (this) {
                "面访", "非面访" -> {
                    adapter.addAdapter(followTypeAdapter)
                    followInfoAdapter.setPhotoOnly(followTypes[index] == "面访")
                    followInfoAdapter.setSignInVisible(followTypes[index] != "非面访")
                    adapter.addAdapter(followInfoAdapter)
                }

                "客户跟进" -> {
                    adapter.addAdapter(followTypeAdapter)
                }

                "项目培训" -> {
                    adapter.addAdapter(trainAdapter)
                    followInfoAdapter.setPhotoOnly(followTypes[index] == "项目培训")
                    followInfoAdapter.setSignInVisible(followTypes[index] != "非面访")
                    adapter.addAdapter(followInfoAdapter)
                }
            }
        }
        binding.rvFollow.adapter = adapter
        // The tip check is posted 20 ms later, after the new adapter has been set on the list, so
        // the follow info adapter can display it.
        binding.rvFollow.postDelayed({ checkSignInTip() }, 20)
    }

    /**
     * The tip only applies to "面访" visits to a type "1" store that has been chosen while a
     * distance limit is configured.
     */
    private fun checkSignInTip() {
        if (binding.textFollowType.text == "面访" && deptReq.storeType == "1" && storeId.isNotEmpty() && locationInStore > 0) {
            showSignInTip()
        }
    }

    private fun loadTrainTypes() {
        followViewModel.miveNoDetail.observe(
            this,
            object : ResponseObserver<MiveNoUpDetail>(getLoadingView()) {
                override fun onError(apiThrowable: ApiException) {
                    apiThrowable.message?.let { showToast(it) }
                }

                override fun onContent(content: MiveNoUpDetail) {
                    trainAdapter.setTrainTypes(content.trainTypes.orEmpty())
                }
            }
        )
        // followId "0" is used only to load the list of train types for the training form.
        followViewModel.getMiveNoDetail(mapOf("followId" to "0"))
    }

    private val followTypeDialog by lazy {
        SingleChoicePopup(this) {
            selectFollowType(it)
        }.apply {
            setTitleText("请选择")
            setDataArray(followTypes)
        }
    }
    private val estateRuleDialog by lazy {
        // The index comes from the list set in the estateRules observer, so it lines up with
        // estateRule.
        SingleChoicePopup(this) { index ->
            trainAdapter.setEstateRule(estateRule[index])
        }.apply {
            setTitleText("")
        }
    }
    private val storeTypeDialog by lazy {
        SingleChoicePopup(this) {
            // Choices made before the store type config has loaded are ignored.
            if (::storeTypeList.isInitialized) {
                // Changing the store type drops the chosen store, since store ids belong to one
                // store type.
                binding.textFollowFollowStoreName.text = ""
                storeId = ""
                val query = storeTypeList[it].query
                binding.textStoreTypeValue.text = query.text
                deptReq.storeType = query.value
                // Only type "1" stores show an address row; other values leave its visibility
                // unchanged.
                when (query.value) {
                    "1" -> {
                        binding.textStoreAddress.visibility = View.VISIBLE
                        binding.textStoreAddressValue.visibility = View.VISIBLE
                    }

                    "2" -> {
                        binding.textStoreAddress.visibility = View.GONE
                        binding.textStoreAddressValue.visibility = View.GONE
                    }
                }
                followInfoAdapter.clearLocationMap()
            }
        }.apply {
            setTitleText("请选择")
        }
    }

    /**
     * Warns only when the store has no usable coordinates, since 0.0 is the default for missing
     * ones.
     */
    private fun showSignInTip() {
        if (storeLat <= 0 || storeLng <= 0) {
            followInfoAdapter.showNoSignTip(resources.getString(R.string.followSingInTip))
        }
    }

    // Handles the photo, edit-store and sign-in buttons inside the follow info list
    private fun onFollowInfoClick(view: View) {
        when (view.id) {
            R.id.imagePhoto -> {
                // For "非面访" the photo comes from selectPhotos, for every other type from
                // takePhoto; either way a non-empty path is uploaded.
                if (binding.textFollowType.text == "非面访") {
                    selectPhotos { result, _ ->
                        val path = result.firstOrNull()
                        if (!path.isNullOrEmpty()) {
                            uploadAttachment(path)
                        }
                    }
                } else {
                    takePhoto { path ->
                        if (!path.isNullOrEmpty()) {
                            uploadAttachment(path)
                        }
                    }
                }
            }

            R.id.textEditStore -> {
                // canEdit comes from the store's button configs loaded in loadStoreDetail.
                if (!canEdit) {
                    showToast("你没有门店编辑权限，请联系管理员。")
                    return
                }
                if (storeId.isNotEmpty()) {
                    val intent = Intent(this, StoreActivity::class.java)
                    intent.putExtra("DEPT_ID", storeId)
                    intent.putExtra("UPDATE_TYPE", 2)
                    // UPDATE_TYPE 2 opens the store screen for editing; its result returns through
                    // storeLauncher.
                    storeLauncher.launch(intent)
                } else {
                    showToast("请先选择门店")
                }
            }

            R.id.textSignIn -> {
                // Signing in needs both a store and a follow-up type, because the location
                // observer compares against the store and reads the type.
                if (storeId.isNotEmpty() && !binding.textFollowType.text.isNullOrEmpty()) {
                    requestLocationPermission({
                        loadingDialog()
                        locationHelper.start()
                    }, { stringArray ->
                        PermissionUnableFragment.show(this, stringArray.toList())
                    })
                } else {
                    showToast("请先选择门店和跟进方式")
                }
            }
        }
    }

    /**
     * Clears the activity's map and both adapters' maps so fields from the previous follow-up type
     * are not submitted.
     */
    private fun clearFormData() {
        formParams.clear()
        followTypeAdapter.getFormParams().clear()
        trainAdapter.formParams.clear()
    }

    private fun submitFollow() {
        // Fields are written before validation, so an early return still leaves them in
        // formParams; the adapters' maps are merged last, so their keys override any same-named
        // key set here.
        formParams["StoreType"] = deptReq.storeType.orEmpty()
        formParams["StoreId"] = storeId
        formParams["FollowType"] = binding.textFollowType.text.toString()
        formParams.putAll(followTypeAdapter.getFormParams())
        formParams.putAll(trainAdapter.formParams)
        if (formParams["StoreType"].isNullOrEmpty()) {
            showToast("请选择门店类型")
            return
        }
        if (storeId.isEmpty()) {
            showToast("请选择跟进门店")
            return
        }
        if (binding.textFollowType.text.isNullOrEmpty()) {
            showToast("请选择跟进方式")
            return
        }
        // Covers "面访", "非面访" and "客户跟进": each needs a reason and a remark, and a reminder text and
        // time only when IsNextRemind is "1".
        if (binding.textFollowType.text in followTypes.filterNot { it == "项目培训" }) {
            // 在全部列表中移除指定的类型，然后检查是否包含当前选择的跟进方式
            if (formParams["FollowReason"].isNullOrEmpty()) {
                showToast("请填写跟进事由")
                return
            }
            if (formParams["Remark"].isNullOrEmpty()) {
                showToast("请填写跟进备注")
                return
            }
            if (!formParams["IsNextRemind"].isNullOrEmpty() && formParams["IsNextRemind"] == "1") {
                if (formParams["NextRemark"].isNullOrEmpty()) {
                    showToast("请填写提醒内容")
                    return
                }
                if (formParams["NextTime"].isNullOrEmpty()) {
                    showToast("请选择提醒时间")
                    return
                }
            }
        }
        // "项目培训" needs a project (RuleId), a train type, a participant count and a remark.
        if (binding.textFollowType.text == "项目培训") {
            if (formParams["RuleId"].isNullOrEmpty()) {
                showToast("请选择项目名称")
                return
            }
            if (formParams["TrainType"].isNullOrEmpty()) {
                showToast("请选择培训类型")
                return
            }
            if (formParams["EmpCount"].isNullOrEmpty()) {
                showToast("请填写参与人数")
                return
            }
            if (formParams["Remark"].isNullOrEmpty()) {
                showToast("请填写跟进备注")
                return
            }

        }

        // Only "项目培训" and "面访" require a photo file number and sign-in coordinates; "非面访" and
        // "客户跟进" skip these checks.
        if (binding.textFollowType.text in listOf("项目培训", "面访")) {
            if (formParams["FileNo"].isNullOrEmpty()) {
                showToast("请先拍照上传附件")
                return
            }
            if (formParams["BaiduLng"].isNullOrEmpty()) {
                showToast("请先签到打卡")
                return
            }
            if (formParams["BaiduLat"].isNullOrEmpty()) {
                showToast("请先签到打卡")
                return
            }
        }
        // The outcome is delivered to the companyManageResult observer registered in onViewBound.
        followViewModel.submitMap(formParams)
    }

    /**
     * Compresses the image and uploads it; compression runs inside map on the io scheduler because
     * subscribeOn applies to the whole chain, and results return on the main thread.
     */
    private fun uploadAttachment(string: String) {
        loadingDialog()
        val disposable = Observable.just(string)
            .map { ImageCompressor.with(this).get(it) }.flatMap { followViewModel.uploadFile(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ApiObserver<UpLoadFileData>(getLoadingView()) {
                override fun onContent(content: UpLoadFileData?) {
                    dismissLoading()
                    content?.let {
                        // The uploaded file id becomes FileNo, which submitFollow requires for
                        // "项目培训" and "面访".
                        formParams["FileNo"] = it.fileId
                        followInfoAdapter.setStringUrl(content.fileUrl)
                    }
                }

                override fun onError(code: Int, message: String) {
                    dismissLoading()
                    showToast("上传附件失败")
                }
            })
        // Handing the disposable to the view model ties the upload's lifetime to it.
        followViewModel.addDisposable(disposable)
    }

    /**
     * Collected in lifecycleScope so the request stops with the activity; a caught error only
     * closes the loading dialog.
     */
    private fun loadStoreDetail(storeId: String) {
        lifecycleScope.launch {
            followViewModel.getAppStoreDetail(mapOf("DeptId" to storeId)).onStart {
                loadingDialog()
            }.catch {
                dismissLoading()
            }.collect {
                // resultProcessing splits success and error; on success the store's name, address,
                // coordinates and edit permission replace the current values.
                resultProcessing(it, { detail ->
                    detail?.apply {
                        StoreInfo?.let { storeInfo ->
                            canEdit = StoreBtnConfigs?.map { it.name }?.contains("EditStore") == true
                            storeLat = storeInfo.baiduLat ?: 0.0
                            storeLng = storeInfo.baiduLng ?: 0.0
                            binding.textStoreAddressValue.text = storeInfo.address
                            binding.textFollowFollowStoreName.text = storeInfo.name
                            // Same conditions as checkSignInTip apart from the follow-up type, so
                            // the no-location warning shows as soon as a type "1" store without
                            // coordinates loads.
                            if (deptReq.storeType == "1" && locationInStore > 0) {
                                showSignInTip()
                            }
                        }
                    }
                }, errorCallBack = {
                    it?.message?.let { it1 -> showToast(it1) }
                })
            }
        }
    }

    /** The observers here take the screen's auth callback, under the name this screen reads. */
    private fun getLoadingView() = exposeAuthCallback()
}
