/*
 * Shows the file groups attached to one referral, lets the user add, delete and preview images in
 * each group, and saves the whole set back. Factory.create packs the arguments, which
 * onViewCreated reads before it loads the groups through ReportService into FileAdapter. The
 * adapter's callback drives each action: adding goes through a permission check, an image pick,
 * compression and upload, then insertion at the remembered row and column; deleting asks for
 * confirmation first; previewing opens the gallery. The shared ready flag keeps upload and save
 * requests from running together, and canSave stays false until loading succeeds.
 */
package com.jalratix.fangyouquan.main.widget

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalratix.fangyouquan.common.ImageRequests
import com.jalratix.fangyouquan.core.R
import com.jalratix.fangyouquan.core.api.ReportService
import com.jalratix.fangyouquan.core.api.UploadService
import com.jalratix.fangyouquan.core.databinding.DialogReportFileBinding
import com.jalratix.fangyouquan.core.media.selectImage
import com.jalratix.fangyouquan.core.network.ApiCallback
import com.jalratix.fangyouquan.core.network.ApiServiceFactory
import com.jalratix.fangyouquan.core.util.buildHeader
import com.jalratix.fangyouquan.main.data.request.ReportFileByIdReq
import com.jalratix.fangyouquan.main.data.response.FileRelations
import com.jalratix.fangyouquan.main.data.response.FileRelationsReq
import com.jalratix.fangyouquan.main.data.response.UpLoadFileData
import com.jalratix.fangyouquan.main.data.response.UpdateReportFileReq
import com.jalratix.fangyouquan.main.ui.customer.FileAdapter
import com.jalratix.fangyouquan.main.ui.gallery.GalleryActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kit.base.android.ktx.startActivity
import kit.base.android.ktx.toast
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.jetbrains.anko.alert
import top.zibin.luban.Luban

class ReportFileDialogFragment : AppCompatDialogFragment() {
    /**
     * Lazy, so the binding is inflated once per fragment instance and onCreateView always returns
     * the same root.
     */
    private val binding by lazy {
        DialogReportFileBinding.inflate(layoutInflater)
    }
    private val disposables by lazy {
        CompositeDisposable()
    }
    private val apiService: ReportService by lazy {
        ApiServiceFactory.create(ReportService::class.java)
    }

    private lateinit var adapter: FileAdapter
    /**
     * Row and column of the slot whose add action started the pick. They are held across the
     * permission request and the upload, and reset to -1 once the uploaded file is placed.
     */
    private var pendingRow = -1
    private var pendingColumn = -1
    /**
     * Set only by a successful load. Until then a tap on the save button does nothing.
     */
    private var canSave = false
    /**
     * Cleared while an upload or save request is in flight and restored on success or failure. The
     * add action, pickFile, uploadFile and saveReport all stop early while it is false.
     */
    private var ready = true
    private lateinit var referralId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_ReportFileDialogFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = binding.root

    override fun onDestroyView() {
        super.onDestroyView()
        showProgress(false)
        disposables.d()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 500 is the code sent by requestStoragePermissions. An empty result, as from an
        // interrupted request, or any denial means nothing is picked.
        if (requestCode == 500 && grantResults.isNotEmpty() &&
            grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        ) {
            pickFile()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        val arguments = arguments
        val id = arguments?.getString("referralId")
        // When id is present, arguments is non-null, so a missing onlyRead or update key yields
        // true. The ?: fallbacks below matter only for null arguments, and that case takes the
        // first branch.
        val onlyRead = arguments?.getBoolean("onlyRead", true)
        val update = arguments?.getBoolean("update", true)
        val fileConfig = arguments?.getString("fileConfig")
        if (id.isNullOrEmpty()) {
            g()
        } else {
            referralId = id
            adapter.configure(onlyRead ?: true, update ?: false, false)
            // In read-only mode the panel is hidden, and the adapter is also configured read-only.
            binding.panel.visibility = if (onlyRead == true) View.GONE else View.VISIBLE
            binding.saveButton.setOnClickListener { onSaveButtonClick(it) }
            loadFileRelations(id, fileConfig)
        }
    }

    private fun loadFileRelations(referralId: String, fileConfig: String?) {
        val request = ReportFileByIdReq(referralId, true, false, fileConfig)
        // Work runs on the IO scheduler and callbacks on the main thread, so the callbacks can
        // touch views directly.
        val disposable = apiService.getFileRelations(request, buildHeader("私客"))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ApiCallback<List<FileRelations>>() {
                override fun onFailure(code: Int, message: String?) {
                    showProgress(false)
                    if (!message.isNullOrEmpty()) {
                        this@ReportFileDialogFragment.toast(message)
                    }
                }

                override fun onSuccess(data: List<FileRelations>?) {
                    // A null data still enables saving; populateAdapter then gives the adapter an
                    // empty list.
                    canSave = true
                    showProgress(false)
                    populateAdapter(data)
                }
            })
        disposables.b(disposable)
    }

    private fun setupRecyclerView() {
        val request = ImageRequests.with(this).asDrawable()
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The adapter reports every item tap as row, column and action, and handleItemAction
        // decides what happens.
        adapter = FileAdapter(request) { row, column, action ->
            handleItemAction(row, column, action)
        }
        binding.recyclerView.adapter = adapter
    }

    // action 0 adds a file, 2 deletes one, 3 previews the row's files
    private fun handleItemAction(row: Int, column: Int, action: Int) {
        // Any action other than 0, 2 or 3 is ignored.
        when (action) {
            0 -> {
                // Skipped while busy, so a new tap cannot overwrite the pending slot mid-upload.
                if (ready) {
                    pendingRow = row
                    pendingColumn = column
                    requestStoragePermissions()
                }
            }

            2 -> {
                confirmDelete(row, column)
            }

            3 -> {
                val list = ArrayList<String>()
                // The preview collects the URLs of every file in the tapped row. column becomes
                // POSITION, so the gallery opens at the tapped file. An empty row opens nothing.
                adapter.getRelationsAt(row)?.files?.forEach {
                    list.add(it.fileUrl)
                }
                if (list.isNotEmpty()) {
                    requireActivity().startActivity<GalleryActivity>(
                        "MEDIA_DATA" to list,
                        "POSITION" to column
                    )
                }
            }
        }
    }

    private fun populateAdapter(data: List<FileRelations>?) {
        // Each response becomes a request object that owns its own mutable file list, and a null
        // files field becomes an empty list. For example, two groups, one with files null and one
        // with three files, give two entries holding 0 and 3 files.
        val list = ArrayList<FileRelationsReq>()
        data?.forEach {
            val files = it.files
            val fileList = ArrayList<UpLoadFileData>()
            if (!files.isNullOrEmpty()) {
                fileList.addAll(files)
            }
            list.add(FileRelationsReq(it.id, it.targetName, it.fileTypeName, fileList))
        }
        adapter.setRelations(list)
    }

    private fun onSaveButtonClick(view: View) {
        if (canSave) {
            showSaveConfirm()
        }
    }

    private fun confirmDelete(row: Int, column: Int) {
        requireActivity().alert("是否确认删除?") {
            positiveButton("确定") {
                // Removal only changes the adapter. The server sees it when saveReport sends the
                // full list.
                adapter.removeFile(row, column)
            }
            negativeButton("取消") {}
        }.show()
    }

    private fun requestStoragePermissions() {
        // Capacity 3 covers the three permissions checked below. Only the permissions not yet
        // granted are requested.
        val needs = ArrayList<String>(3)
        if (Manifest.permission.CAMERA notGranted requireContext()) {
            needs.add(Manifest.permission.CAMERA)
        }
        if (Manifest.permission.READ_EXTERNAL_STORAGE notGranted requireContext()) {
            needs.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE notGranted requireContext()) {
            needs.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (needs.isEmpty()) {
            // If everything is already granted, the picker opens at once without a request.
            pickFile()
        } else {
            requestPermissions(needs.toTypedArray(), 500)
        }
    }

    private fun addUploadedFile(data: UpLoadFileData) {
        // Places the file at the slot remembered by the add action. A failed upload leaves the
        // slot set until the next add action overwrites it.
        adapter.setFile(pendingRow, pendingColumn, data)
        pendingRow = -1
        pendingColumn = -1
    }

    private fun pickFile() {
        if (!ready) {
            return
        }
        selectImage { paths ->
            val file = paths.getOrNull(0)
            if (!file.isNullOrEmpty()) {
                uploadFile(file)
            }
        }
    }

    private fun uploadFile(path: String) {
        if (!ready) {
            return
        }
        // Cleared before any async work, so a second tap during compression or upload is refused.
        ready = false
        showProgress(true)
        val disposable = Observable.just(path)
            .map {
                // subscribeOn applies upstream, so Luban's compression runs on the IO scheduler
                // and not the main thread. The compressed file is sent as multipart part "file"
                // with type image/jpeg.
                Luban.with(requireContext()).get(it)
            }
            .flatMap { file ->
                val part = MultipartBody.Part.createFormData(
                    "file",
                    file.name,
                    file.asRequestBody("image/jpeg".toMediaType())
                )
                ApiServiceFactory.create(UploadService::class.java).uploadImage(part)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ApiCallback<UpLoadFileData>() {
                override fun onFailure(code: Int, message: String?) {
                    showProgress(false)
                    this@ReportFileDialogFragment.toast("上传资料失败")
                    ready = true
                }

                override fun onSuccess(data: UpLoadFileData?) {
                    showProgress(false)
                    // A success with null data still clears the busy state but adds no file.
                    data?.also { addUploadedFile(it) }
                    ready = true
                }
            })
        disposables.b(disposable)
    }

    private fun showSaveConfirm() {
        requireActivity().alert("是否确认保存") {
            positiveButton("确定") {
                saveReport()
            }
            negativeButton("取消") {}
        }.show()
    }

    private fun saveReport() {
        if (!ready) {
            return
        }
        ready = false
        showProgress(true)
        val list = adapter.getAllFiles()
        // The adapter's full current file set is copied and sent in one request. The server
        // therefore receives the complete state after all local adds and deletes.
        val reqDtos = ArrayList<UpLoadFileData>(list)
        val disposable = apiService.saveReportFile(
            UpdateReportFileReq(referralId, reqDtos)
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ApiCallback<Boolean>() {
                override fun onFailure(code: Int, message: String?) {
                    showProgress(false)
                    if (!message.isNullOrEmpty()) {
                        this@ReportFileDialogFragment.toast(message)
                    }
                    ready = true
                }

                override fun onSuccess(data: Boolean?) {
                    showProgress(false)
                    ready = true
                    // Only an explicit true counts as success and leads to g(). False or null
                    // shows the second toast and skips g().
                    if (data == true) {
                        this@ReportFileDialogFragment.toast("保存成功")
                        g()
                    } else {
                        this@ReportFileDialogFragment.toast("保存失败")
                    }
                }
            })
        disposables.b(disposable)
    }

    /**
     * Visibility changes together with the u() and g() calls on the progress view, and
     * onDestroyView hides it.
     */
    private fun showProgress(show: Boolean) {
        if (show) {
            binding.progress.visibility = View.VISIBLE
            binding.progress.u()
        } else {
            binding.progress.g()
            binding.progress.visibility = View.GONE
        }
    }

    private infix fun String.notGranted(context: Context): Boolean {
        // Used as an infix operator with the permission name as receiver. It returns true when the
        // context does not hold that permission.
        return ContextCompat.checkSelfPermission(context, this) != PackageManager.PERMISSION_GRANTED
    }

    companion object Factory {
        /**
         * fileConfig is stored only when non-null, so onViewCreated reads null for it otherwise.
         * An empty referralId makes onViewCreated skip loading and call g().
         */
        fun create(referralId: String, onlyRead: Boolean, update: Boolean, fileConfig: String?): ReportFileDialogFragment {
            val args = Bundle()
            args.putString("referralId", referralId)
            args.putBoolean("onlyRead", onlyRead)
            args.putBoolean("update", update)
            if (fileConfig != null) {
                args.putString("fileConfig", fileConfig)
            }
            val fragment = ReportFileDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
