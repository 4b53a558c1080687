/*
 * Lets the user fill in or edit a special subject's cover image, share image, title and
 * introduction, then saves it. One lazily created statusRequest holds all form state. The optional
 * parcelable argument prefills it, the image pickers overwrite its two image URLs, and submit
 * copies in the trimmed text. On save, both images are compressed and uploaded as two flows, the
 * returned file URLs replace the stored paths, and the request is sent. A true result closes the
 * host activity with RESULT_OK.
 */
package com.jalratix.fangyouquan.main.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import binding.EditThematicHouseBinding
import com.jalratix.fangyouquan.main.base.BaseViewBindFragment
import com.jalratix.fangyouquan.main.data.request.AddSubjectStatusReq
import com.jalratix.fangyouquan.main.data.response.Response
import com.jalratix.fangyouquan.main.data.response.SpecialSubjectData
import com.jalratix.fangyouquan.main.data.response.UpLoadFileData
import app.ui.ext.showFragmentToastText
import app.image.GlideImageDisplay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.activity.ktx.highlightText
import app.activity.ktx.requestFragmentStoragePermission
import app.update.setOnSingleClickListener as setDebouncedClickListener
import okhttp3.MultipartBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import app.viewmodel.GlobalViewModel
import app.viewmodel.SubjectRepository
import top.zibin.luban.Luban

class EditThematicHouseFragment : BaseViewBindFragment<EditThematicHouseBinding>() {

    private val subjectModel by viewModels<SubjectRepository>()
    private val uploadModel by viewModels<GlobalViewModel>()
    /**
     * Null when no "JUMP_PAGE_DATA" argument was passed; the form then starts empty and the
     * request keeps its initial values.
     */
    private val jumpPageData by lazy { arguments?.getParcelable<SpecialSubjectData?>("JUMP_PAGE_DATA") }
    private val imageLoader by lazy { GlideImageDisplay(this) }
    /**
     * Shared mutable form state: the prefill, both pickers and submit all write into this one
     * object, and it is what gets uploaded and saved.
     */
    private val statusRequest by lazy {
        AddSubjectStatusReq()
    }

    override fun createViewBinding(): EditThematicHouseBinding {
        return EditThematicHouseBinding.inflate(layoutInflater).apply {
            viewBinding = this
        }
    }

    override fun initView(rootView: View, savedInstanceState: Bundle?) {
        viewBinding.apply {
            textCover.highlightText("*")
            textShare.highlightText("*")
            textTitle.highlightText("*")
            textContent.highlightText("*")
            layoutCover.setOnClickListener {
                requestFragmentStoragePermission { urlList ->
                    statusRequest.iconUrl = urlList.getOrNull(0)
                    imageCover.bindImage(statusRequest.iconUrl)
                }
            }
            layoutShare.setOnClickListener {
                requestFragmentStoragePermission { urlList ->
                    statusRequest.shareIconUrl = urlList.getOrNull(0)
                    imageShare.bindImage(statusRequest.shareIconUrl)
                }
            }
            btnSave.setDebouncedClickListener { submit() }
            bindSubjectData()
        }
    }

    private fun EditThematicHouseBinding.bindSubjectData() {
        jumpPageData?.let { data ->
            statusRequest.specialSubjectId = data.specialSubjectId
            // Prefilled image values go through the same upload step as newly picked ones when the
            // form is submitted.
            statusRequest.iconUrl = data.iconUrl
            statusRequest.shareIconUrl = data.shareIconUrl
            imageCover.bindImage(statusRequest.iconUrl)
            imageShare.bindImage(statusRequest.shareIconUrl)
            // A null name or introduction becomes an empty field, which submit then rejects.
            editTitle.text = Editable.Factory.getInstance().newEditable(data.specialSubjectName ?: "")
            editIntroduction.text = Editable.Factory.getInstance().newEditable(data.introduction ?: "")
        }
    }

    private fun AppCompatImageView.bindImage(imageUrl: String?) {
        // The view is hidden for a null or empty URL, but the loader is still called with that
        // same value.
        isVisible = !imageUrl.isNullOrEmpty()
        imageLoader.displayUrl(this, imageUrl)
    }

    private fun submit() {
        // Trimming first means whitespace-only input such as "  " becomes "" and fails the checks
        // below.
        statusRequest.specialSubjectName = viewBinding.editTitle.text.toString().trim()
        statusRequest.introduction = viewBinding.editIntroduction.text.toString().trim()
        // The checks run in a fixed order: cover, share image, title, then introduction. Only the
        // first failure is toasted, and nothing is uploaded.
        if (statusRequest.iconUrl.isNullOrEmpty()) {
            showFragmentToastText("请选择封面图")
            return
        }
        if (statusRequest.shareIconUrl.isNullOrEmpty()) {
            showFragmentToastText("请选择分享图")
            return
        }
        if (statusRequest.specialSubjectName.isNullOrEmpty()) {
            showFragmentToastText("请输入专题标题")
            return
        }
        if (statusRequest.introduction.isNullOrEmpty()) {
            showFragmentToastText("请输入专题简介")
            return
        }
        // Upload both images, then save the subject with the returned file URLs
        lifecycleScope.launch {
            // The dialog goes up before the images are compressed off the main thread, so save
            // can't be tapped again meanwhile.
            showMessageDialog()
            // combine waits until both upload flows have emitted once, then runs the lambda on the
            // pair. A null content leaves that URL unchanged. Each combined emission triggers
            // save.
            uploadImage(statusRequest.iconUrl).combine(uploadImage(statusRequest.shareIconUrl)) { icon, share ->
                icon.content?.let { statusRequest.iconUrl = it.fileUrl }
                share.content?.let { statusRequest.shareIconUrl = it.fileUrl }
            }.onStart {
                showMessageDialog()
            }.collect {
                save()
            }
        }
    }

    private suspend fun save() {
        // onCompletion runs on success, error or cancellation, so the progress dialog is dismissed
        // in every case.
        subjectModel.addSpecialSubject(statusRequest).onCompletion {
            dismissMessageDialog()
        }.collect { response ->
            response.handleResponse(::onSaveResult)
        }
    }

    private fun onSaveResult(response: Boolean?) {
        // Only an explicit true closes the screen. False or null leaves the form open for another
        // try.
        if (response == true){
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }
    }

    private suspend fun uploadImage(imageUrl: String?): Flow<Response<UpLoadFileData>> {
        val context = requireContext()
        // Luban's get() compresses synchronously, so it runs on the IO dispatcher. The first
        // output file is used, or null if none was produced.
        val file = withContext(Dispatchers.IO) {
            Luban.with(context).load(imageUrl.orEmpty()).get().getOrNull(0)
        }
        // With no file, a single Response(200) is emitted so combine still fires. If that response
        // carries no content, the stored URL is kept.
        return if (file == null) flow { emit(Response(200)) } else {
            // The part is sent under form field "file" with the compressed file's name and an
            // image/jpeg type.
            val multipartBody = MultipartBody.Part.createFormData(
                "file", file.name, file.asRequestBody("image/jpeg".toMediaType())
            )
            uploadModel.uploadFile(multipartBody).onEach {
                it.content
            }
        }
    }
}
