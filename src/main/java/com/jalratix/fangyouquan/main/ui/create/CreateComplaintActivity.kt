/*
 * Runs a complaint form as a RecyclerView of rows: five field rows (item ids 0 to 4), then picked
 * images and a trailing add-image slot. Field values live in the adapter's support.textCache under
 * keys matching those ids. Row 0 is filled from a server-loaded type list and row 2 from values
 * collected from the view model's sharedFlow. On commit, when all five keys hold non-empty text,
 * images are compressed, base64-encoded and uploaded. The returned ids are then sent with the
 * field values in one create request.
 */
package com.jalratix.fangyouquan.main.ui.create

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.api.MainApi
import app.api.MessageApi
import rx.ApiCallback
import rx.RxSchedulers
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.request.CreateComplaintReq
import com.jalratix.fangyouquan.main.data.request.ImgFileReq
import com.jalratix.fangyouquan.main.data.request.UploadImageReq
import com.jalratix.fangyouquan.main.data.response.CreateTypeData
import com.jalratix.fangyouquan.main.data.response.ImageFileData
import top.zibin.luban.Luban as ImageCompressor
import databinding.CreateComplaintBinding
import app.ui.divider.GroupDividerDecoration
import app.nav.FileBase64
import app.activity.ktx.requestStoragePermission
import app.update.setOnSingleClickListener as setOnSafeClickListener
import com.jalratix.fangyouquan.main.widgetKTX.withCameraPermission
import app.complaint.rulelist.CreateAdapter
import app.complaint.rulelist.CreateData
import app.complaint.rulelist.EditBigTextItem
import app.complaint.rulelist.EditItem
import app.complaint.rulelist.EditMobileItem
import app.complaint.rulelist.FormItemKit
import app.complaint.rulelist.ImageItemData
import app.complaint.rulelist.SpinnerItemData
import app.image.GlideStringImageLoader
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.Disposable
import app.complaint.item.ItemType
import kotlinx.coroutines.launch
import app.base.ItemClickListener
import app.fyq.ApiClient
import app.fyq.ApiException
import app.util.buildRequestJson
import res.R
import app.activity.ktx.initToolbar as setStatusBar
import org.jetbrains.anko.alert
import app.viewmodel.ComplaintEstateRepository

class CreateComplaintActivity : BaseVBActivity<CreateComplaintBinding>() {
    private val viewModel: ComplaintEstateRepository by viewModels()
    private lateinit var createAdapter: CreateAdapter
    /**
     * Cached complaint types, fetched once by ensureTypesLoaded and reused by later picker
     * openings.
     */
    private val typeList = ArrayList<CreateTypeData>(10)
    /**
     * Incremented for each picked image, so every ImageItemData added in this activity gets a
     * distinct number starting above the form ids 0 to 4.
     */
    private var imageSeq = 10

    private fun checkPermissionThenPickImage() {
        // The boolean passed to pickImages records whether the camera permission callback took its
        // granted or denied branch.
        withCameraPermission(this, { pickImages(true) },
            { pickImages(false) })
    }

    private fun pickImages(type: Boolean) {
        // The limit passed below is 9 minus the images already listed, so with 4 images at most 5
        // more can be picked.
        var imgCount = 0
        for (i in 0 until createAdapter.itemCount) {
            if (ItemType.IMAGE == createAdapter.differ[i].editType) {
                imgCount++
            }
        }

        this.requestStoragePermission(type, 9 - imgCount) { list, _ ->
            createAdapter.differ.beginBatchedUpdates()
            list.forEach {
                createAdapter.differ.add(ImageItemData(it, imageSeq++))
            }
            // Recount after adding. The add-image slot is always the last item, because it is
            // added last in onViewBound and the delete handler appends it again at the end.
            var count = 0
            for (i in 0 until createAdapter.itemCount) {
                if (ItemType.IMAGE == createAdapter.differ[i].editType) {
                    count++
                }
            }
            // At the image limit the trailing add-image slot is removed
            if (count == 9) {
                createAdapter.differ.removeItemAt(createAdapter.differ.size() - 1)
            }
            createAdapter.differ.endBatchedUpdates()
        }
    }

    private fun uploadImagesAndSubmit() {
        // Collects image paths in list order, which later sets the index given to each upload
        // entry.
        val imageArray = ArrayList<String>(9)
        for (i in 0 until createAdapter.itemCount) {
            val item = createAdapter.differ[i]
            if (ItemType.IMAGE == item.editType && item is ImageItemData) {
                imageArray.add(item.path)
            }
        }
        if (imageArray.isEmpty()) {
            // With no images the upload is skipped and the complaint is sent with an empty id
            // list.
            submitComplaint(imageArray)
        } else {
            // Compression and encoding run inside Observable.create, so they execute only on
            // subscription. RxJava's create routes an exception thrown there to onError.
            Observable.create<List<String>> {
                compressImages(this@CreateComplaintActivity, imageArray, it)
            }.flatMap {
                val imageList = ArrayList<ImgFileReq>(9)
                // Each encoded image's list index becomes the third ImgFileReq argument, so the
                // third image gets "2".
                it.forEachIndexed { index, s ->
                    imageList.add(
                        ImgFileReq(
                            "", s, index.toString(), ImgFileReq.Type.IMG_LEAVINGMES.imgType
                        )
                    )
                }
                ApiClient.create(MainApi::class.java).uploadImage(
                    UploadImageReq(imageList), "历史申诉".buildRequestJson()
                )
            }.compose(RxSchedulers.io())
                .subscribe(object : ApiCallback<List<ImageFileData>>(
                    exposeDisposables(), exposeAuthCallback()
                ) {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        // The loading dialog is not dismissed on success, because
                        // submitComplaint's callbacks dismiss it and submitComplaint skips showing
                        // its own when images exist.
                        loadingDialog()
                    }

                    override fun onSuccess(content: List<ImageFileData>) {
                        // Ids are passed on in the order the server returned them.
                        val imageArrayId = ArrayList<String>(9)
                        content.forEach {
                            imageArrayId.add(it.Id)
                        }
                        submitComplaint(imageArrayId)
                    }

                    override fun onError(apiThrowable: ApiException) {
                        dismissLoading()
                        apiThrowable.message?.let { message ->
                            alert(message) {
                                positiveButton(R.string.confirm) { }
                            }.show()
                        }
                    }
                })
        }
    }

    private fun compressImages(
        context: Context, imageArray: ArrayList<String>, emitter: ObservableEmitter<List<String>>
    ) {
        // Luban's get() compresses synchronously and returns the resulting files, each of which is
        // then read as base64.
        val images = ImageCompressor.with(context).load(imageArray).get()
        val imageArrayBase64 = ArrayList<String>(9)
        images.forEach {
            imageArrayBase64.add(FileBase64.readFileAsBase64(it))
        }
        // Emits exactly one list and completes, so the flatMap performs a single upload.
        emitter.onNext(imageArrayBase64)
        emitter.onComplete()
    }

    private fun submitComplaint(imageArray: List<String>) {
        val createData = CreateComplaintReq(imageArray)
        // Copies cache entries by key: 0 to ComplaintFlag, 1 to CustomerName, 2 to RuleId, 3 to
        // CustomerPhone, 4 to CustomerInfo. Keys 0 and 2 hold numbers written as strings by the
        // type picker and the sharedFlow collector, which makes toInt parse them.
        with(createAdapter.support.textCache) {
            for (i in 0 until this.size()) {
                val index = this.keyAt(i)
                when (index) {
                    0 -> createData.ComplaintFlag = this.valueAt(i).value.toInt()
                    1 -> createData.CustomerName = this.valueAt(i).value
                    2 -> createData.RuleId = this.valueAt(i).value.toInt()
                    3 -> createData.CustomerPhone = this.valueAt(i).value
                    4 -> createData.CustomerInfo = this.valueAt(i).value
                }
            }
        }

        ApiClient.create(MessageApi::class.java).createComplaint(createData).compose(RxSchedulers.io())
            .subscribe(object : ApiCallback<Int>(exposeDisposables(), exposeAuthCallback()) {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // When images were uploaded the dialog is already showing from the upload
                    // chain, so it is shown here only for the no-image path.
                    if (imageArray.isEmpty()) {
                        loadingDialog()
                    }
                }

                override fun onSuccess(content: Int) {
                    dismissLoading()
                    // RESULT_OK tells the caller a complaint was created before this screen
                    // closes.
                    setResult(RESULT_OK)
                    finish()
                }

                override fun onError(apiThrowable: ApiException) {
                    dismissLoading()
                    apiThrowable.message?.let { message ->
                        alert(message) {
                            positiveButton(R.string.confirm) { }
                        }.show()
                    }
                }
            })
    }

    private fun showTypePicker() {
        AlertDialog.Builder(this).apply {
            // Names are built in typeList order, so the picker's which index maps straight back to
            // the same typeList entry.
            val charSequence = Array<CharSequence>(typeList.size) { "" }
            for (i in 0 until typeList.size) {
                charSequence[i] = typeList[i].TypeName
            }
            setTitle("请选择申诉类型")
            setItems(charSequence) { _, which ->
                val ruleId = typeList[which].TypeId
                // Stores the type id as the submitted value and the type name for display under
                // key 0, then redraws row 0, the type spinner.
                createAdapter.support.textCache.put(
                    0, CreateData(ruleId.toString(), typeList[which].TypeName)
                )
                createAdapter.notifyItemChanged(0)
            }
        }.create().show()
    }

    private fun ensureTypesLoaded() {
        // Only fetches when the cache is empty. An empty server response leaves it empty, so the
        // next tap fetches again.
        if (typeList.isEmpty()) {
            ApiClient.create(MessageApi::class.java).complaintType().compose(RxSchedulers.io())
                .subscribe(object : ApiCallback<List<CreateTypeData>>(
                    exposeDisposables(), exposeAuthCallback()
                ) {
                    override fun onSuccess(content: List<CreateTypeData>) {
                        // Caches the types before opening the picker, so later taps skip the
                        // request.
                        typeList.addAll(content)
                        showTypePicker()
                    }

                    override fun onError(apiThrowable: ApiException) {
                        apiThrowable.message?.let { message ->
                            alert(message) {
                                positiveButton(R.string.confirm) { }
                            }.show()
                        }
                    }
                })
        } else {
            showTypePicker()
        }
    }

    private fun showEstateDialog() {
        // Row 2's value is not set here. It arrives through the sharedFlow collected in
        // onViewBound.
        with(CreateEstateFragment()) {
            show(
                supportFragmentManager, "CreateEstateFragment"
            )
        }
    }

    override fun onViewBound(savedInstanceState: Bundle?) {
        setStatusBar(R.string.create_complaint)
        createAdapter = CreateAdapter(FormItemKit.FormSupport(GlideStringImageLoader(this), object :
            ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                if (view.id == R.id.iv_delete) {
                    // Removes the tapped image. If the list was at 9 images the add-image slot had
                    // been removed, so it is appended again. For example, deleting from 9 images
                    // leaves 8 plus the slot.
                    createAdapter.differ.removeItemAt(position)
                    if (ItemType.EMPTY_IMAGE != createAdapter.differ[createAdapter.itemCount - 1].editType) {
                        createAdapter.differ.add(createAdapter.spacing)
                    }
                } else {
                    // Spinner rows are routed by item id, with 0 opening the type picker and 2 the
                    // estate dialog. The empty-image slot starts image picking.
                    when (createAdapter.differ[position].editType) {
                        ItemType.SPINNER -> {
                            when (createAdapter.differ[position].itemId) {
                                0 -> ensureTypesLoaded()
                                2 -> {
                                    showEstateDialog()
                                }
                            }
                        }

                        ItemType.EMPTY_IMAGE -> {
                            checkPermissionThenPickImage()
                        }

                        else -> {}
                    }
                }
            }

            override fun onActionClick() {}
        }))
        // The ids 0 to 4 here are the textCache keys read by submitComplaint and the commit check.
        // spacing goes last as the add-image slot.
        createAdapter.differ.addAll(
            listOf(
                SpinnerItemData(0, "申诉类型", "请选择申诉类型"),
                EditItem(1, "客户姓名", "请输入客户姓名"),
                SpinnerItemData(2, "盘源", "请选择盘源"),
                EditMobileItem(3, "客户手机", "请输入客户手机号码"),
                EditBigTextItem(4, "正文", "请输入正文信息"),
                createAdapter.spacing
            )
        )
        with(binding.recyclerView) {
            // Three spans per row. Images and the add slot take one span, giving three per row,
            // while form rows take the full width.
            layoutManager = GridLayoutManager(this@CreateComplaintActivity, 3).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        val item = createAdapter.differ[position]
                        return when (item.editType) {
                            ItemType.IMAGE, ItemType.EMPTY_IMAGE -> 1
                            else -> 3
                        }
                    }
                }
            }
            addItemDecoration(GroupDividerDecoration(this@CreateComplaintActivity))
            adapter = createAdapter
        }

        binding.commit.setOnSafeClickListener {
            // Counts cache entries with keys 0 to 4 and non-empty text. Only all five filled, a
            // count of 5, lets the upload and submit start.
            var filledCount = 0
            for (i in 0 until createAdapter.support.textCache.size()) {
                if (createAdapter.support.textCache.keyAt(i) in 0..4 &&
                    createAdapter.support.textCache.valueAt(i).value.isNotEmpty()
                ) {
                    filledCount++
                }
            }
            val emptyText = filledCount == 5
            if (emptyText) {
                uploadImagesAndSubmit()
            } else {
                // Any missing field shows the incomplete-form alert instead of submitting.
                alert(R.string.complaint_incomplete) {
                    positiveButton(R.string.confirm) { }
                }.show()
            }
        }
        // Collects for as long as lifecycleScope is active. Each emission writes the rule id and
        // estate name under key 2 and redraws row 2.
        lifecycleScope.launch {
            viewModel.sharedFlow.collect {
                createAdapter.support.textCache.put(
                    2, CreateData(it.ruleId.toString(), it.estateExtName)
                )
                createAdapter.notifyItemChanged(2)
            }
        }
    }

    /**
     * Supplies the binding whose recyclerView and commit views onViewBound configures.
     */
    override fun genericViewBinding(): CreateComplaintBinding {
        return CreateComplaintBinding.inflate(layoutInflater)
    }
}
