/*
 * A dialog that shows one report file for a referral and lets the user replace its image and save
 * it. On view creation it fetches the referral's report files and binds the first file relation.
 * The binding shows that relation's first non-deleted image and keeps a single FileRelationsReq in
 * relationsRequests. Tapping the image asks for storage permission, compresses the picked file
 * with Luban and uploads it. A successful upload swaps the relation's file list to the new file,
 * and the action button confirms and sends relationsRequests back. The ready flag lets only one
 * upload or save run at a time, and canSave blocks saving until the first fetch has succeeded.
 */
package com.jalratix.fangyouquan.main.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import app.api.DepartmentApi
import app.api.ReferralReportApi
import app.fyq.ApiClient
import com.jalratix.fangyouquan.main.data.request.ReportFileReq
import com.jalratix.fangyouquan.main.data.response.FileRelationsReq
import com.jalratix.fangyouquan.main.data.response.ReportFileData
import com.jalratix.fangyouquan.main.data.response.UpLoadFileData
import com.jalratix.fangyouquan.main.data.response.UpdateReportFileReq
import app.ui.binding.LottieEmptyBinding
import top.zibin.luban.Luban
import app.network.ImageLoader
import mainthread.MainSchedulers
import observer.ResponseObserver
import okhttp3.MediaType.Companion.toMediaType
import org.jetbrains.anko.alert
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import permission.requestFragmentStoragePermission
import permission.withStorageWritePermissionActivity
import mvp.BasePresenter
import app.api.ApiObservable
import enums.ReportType
import resources.DrawableIds
import resources.StyleIds
import io.reactivex.schedulers.Schedulers as IoSchedulers
import app.ui.ext.showFragmentToastText

class SingleFileDialogFragment : AppCompatDialogFragment() {
    companion object {
        /**
         * Build the dialog through this factory so the referral id reaches onViewCreated through
         * arguments; without it the dialog dismisses itself.
         */
        fun newInstance(
            referralId: String,
        ): SingleFileDialogFragment = SingleFileDialogFragment().apply {
            arguments = Bundle().apply {
                putString("referralId", referralId)
            }
        }
    }
    /**
     * Every Rx subscription is added here, so onDestroyView can release them all in one call.
     */
    private val disposables by lazy {
        BasePresenter()
    }
    private val apiService by lazy {
        ApiClient.create(ReferralReportApi::class.java)
    }
    private val dialogVieBinding by lazy {
        LottieEmptyBinding.inflate(layoutInflater)
    }
    /**
     * Holds at most the one relation built by bindReportData; the upload edits it in place and the
     * save sends it as is.
     */
    private val relationsRequests = ArrayList<FileRelationsReq>(1)
    /**
     * False while an upload or save request is running; each request sets it back to true on
     * success and on error.
     */
    private var ready = true
    /**
     * Set only when the fetch succeeds, even if the result held no relation, in which case a save
     * sends an empty list.
     */
    private var canSave = false
    private lateinit var mReferralId: String
    private val glideProvider by lazy {
        ImageLoader.with(this).asDrawable()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleIds.dialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return dialogVieBinding.root
    }

    /**
     * Stops the loading animation and releases pending subscriptions, so no callback touches the
     * binding after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        showProgress(false)
        disposables.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val referralId = arguments?.getString("referralId")
        // A null or empty id leaves mReferralId unset, so the dialog is closed before any listener
        // can reach it.
        if (referralId.isNullOrEmpty()) {
            dismiss()
            return
        }
        this.mReferralId = referralId
        dialogVieBinding.actionButton.setOnClickListener {
            if (canSave) { // 数据存在才会成功
                showSaveConfirm()
            }
        }
        dialogVieBinding.iconImage.setOnClickListener {
            showPickDialog()
        }
        fetchReportFile(referralId)
    }

    /**
     * Asks for the files of this one referral; the boolean and the key string are passed through
     * to the request unchanged.
     */
    private fun fetchReportFile(referralId: String) {
        val request = ReportFileReq(
            arrayListOf(referralId),
            true,
            "Report_PartyACode",
        )
        val observable = apiService.getReportFile(request).subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.main())
            .subscribeWith(object : ResponseObserver<List<ReportFileData?>?>() {
                override fun onError(code: Int, message: String?) {
                    showProgress(false)
                    if (!message.isNullOrEmpty()) {
                        showFragmentToastText(this@SingleFileDialogFragment, message)
                    }
                }

                override fun onSuccess(t: List<ReportFileData?>?) {
                    // Set before binding, so a successful response makes saving possible even when
                    // it holds no usable relation.
                    canSave = true
                    showProgress(false)
                    bindReportData(t)
                }
            })
        disposables.add(observable)
    }

    private fun pickFile() {
        // Ignores the pick while a request is running, so a second upload cannot start over the
        // first one.
        if (ready.not()) {
            return
        }
        requestFragmentStoragePermission(this@SingleFileDialogFragment) {
            // Only the first path the permission helper returns is used, and an empty result does
            // nothing.
            it.firstOrNull()?.let { path ->
                uploadFile(path)
            }
        }
    }

    private fun uploadFile(path: String) {
        if (ready.not()) {
            return
        }
        // Set before the async chain starts, so a repeated call returns at the guard above.
        ready = false
        showProgress(true)
        // Compression with Luban runs inside map on the io scheduler, because it works on the file
        // synchronously and returns the compressed file.
        val observable = ApiObservable.just(path).map {
            val context = requireContext()
            val file = Luban.with(context).get(it)
            return@map file
        }.flatMap {
            // The compressed file is sent as one multipart part named "file" with its own file
            // name and an image/jpeg type.
            val part = MultipartBody.Part.createFormData(
                name = "file",
                filename = it.name,
                body = it.asRequestBody("image/jpeg".toMediaType())
            )
            return@flatMap ApiClient.create(DepartmentApi::class.java)
                .uploadFile(part)
        }.subscribeOn(IoSchedulers.io()).observeOn(MainSchedulers.main()).subscribeWith(object :
            ResponseObserver<UpLoadFileData?>() {
            override fun onError(code: Int, message: String?) {
                showProgress(false)
                showFragmentToastText(this@SingleFileDialogFragment, "上传资料失败")
                ready = true
            }

            override fun onSuccess(data: UpLoadFileData?) {
                showProgress(false)
                // A null body still hides the progress and sets ready back, but changes neither
                // the image nor the request.
                data?.let {
                    applyUploadedFile(data)
                }
                ready = true
            }
        })
        disposables.add(observable)
    }

    /**
     * Shows the uploaded image at once, then makes it the only file of the bound relation; if no
     * relation was bound, only the image changes.
     */
    private fun applyUploadedFile(data: UpLoadFileData) {
        glideProvider.load(data.fileUrl).into(dialogVieBinding.iconImage)
        relationsRequests.getOrNull(0)?.Files?.run {
            clear()
            add(data)
        }
    }

    private fun showSaveConfirm() {
        // Saving starts only from the positive button; the negative button just closes the alert.
        requireActivity().alert(
            "是否确认保存",
            null
        ) {
            this.positiveButton("确定") {
                saveReport()
            }
            this.negativeButton("取消") {
            }
        }.show()
    }

    /**
     * Sends relationsRequests for mReferralId as they stand, including any file the last upload
     * put in.
     */
    private fun saveReport() {
        if (ready.not()) {
            return
        }
        ready = false
        showProgress(true)
        val request = UpdateReportFileReq(mReferralId, relationsRequests)
        val observable = apiService.updateReportFile(request).subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.main())
            .subscribeWith(object : ResponseObserver<Boolean?>() {
                override fun onError(code: Int, message: String?) {
                    showProgress(false)
                    if (!message.isNullOrEmpty()) {
                        showFragmentToastText(this@SingleFileDialogFragment, message)
                    }
                    ready = true
                }

                override fun onSuccess(t: Boolean?) {
                    showProgress(false)
                    ready = true
                    // Only an explicit true counts as saved and closes the dialog; false or null
                    // keeps it open so the user can try again.
                    if (t == true) {
                        showFragmentToastText(this@SingleFileDialogFragment, "保存成功")
                        dismiss()
                    } else {
                        showFragmentToastText(this@SingleFileDialogFragment, "保存失败")
                    }
                }
            })
        disposables.add(observable)
    }

    private fun showPickDialog() {
        // Skipped when the fragment has no activity; after permission is granted, pickFile repeats
        // the ready check.
        activity?.let {
            withStorageWritePermissionActivity(it, "") {
                pickFile()
            }
        }
    }

    /**
     * The Lottie view is both spinner and blocker: it is shown and played while a request runs,
     * then stopped and removed from layout.
     */
    private fun showProgress(visible: Boolean) {
        if (visible) {
            dialogVieBinding.lottieView.apply {
                visibility = View.VISIBLE
                playAnimation()
            }
        } else {
            dialogVieBinding.lottieView.apply {
                cancelAnimation()
                visibility = View.GONE
            }
        }
    }

    private fun bindReportData(t: List<ReportFileData?>?) {
        // Only the first report and its first file relation are used; with none of them, nothing
        // is bound and relationsRequests stays empty.
        t?.getOrNull(0)?.fileRelations?.getOrNull(0)?.let { relation ->
            val noDeleteFile = relation.Files?.firstOrNull {
                it.IsDel == false
            }
            dialogVieBinding.messageText.setText(relation.FileTypeName)
            // Holds at most one file; applyUploadedFile later clears it and adds the new one.
            val uploadFiles = ArrayList<UpLoadFileData>(1)
            if (noDeleteFile != null) {
                uploadFiles.add(noDeleteFile)
            }
            // The last flag is true only when the file type name contains "二维码"; the type sent is
            // the ordinal of ReportType.VisitorManager.
            relationsRequests.add(
                FileRelationsReq(
                    relation.Id,
                    relation.TargetName,
                    relation.FileTypeName,
                    relation.IsEmployeeCanUpload,
                    relation.IsACManagerCanUpload,
                    uploadFiles,
                    ReportType.VisitorManager.ordinal,
                    (relation.FileTypeName.toString().contains("二维码"))
                )
            )
            val imageUrl = noDeleteFile?.fileUrl
            // With no live file, or one whose URL is null or empty, the placeholder is shown and
            // tapping it still opens the picker.
            if (imageUrl.isNullOrEmpty()) {
                dialogVieBinding.iconImage.setImageResource(DrawableIds.imagePlaceholder)
            } else {
                glideProvider.load(imageUrl).into(dialogVieBinding.iconImage)
            }
        }
    }
}
