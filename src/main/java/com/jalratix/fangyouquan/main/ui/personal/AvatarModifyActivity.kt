/*
 * Shows the employee's current avatar from a URL passed in the intent and lets the user replace it
 * from a menu item. After the storage permission callback, the first returned path is previewed at
 * once and uploaded. The file is compressed with Luban, read as Base64 and wrapped in an
 * ImgFileReq with the employee id and the avatar type's name and type. Any employee in the
 * response is saved as login info before the success toast, and any failure toasts the exception
 * message.
 */
package com.jalratix.fangyouquan.main.ui.personal

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import app.api.UserApi
import app.ui.binding.PhotoPageBinding
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.request.ImgFileReq
import com.jalratix.fangyouquan.main.data.response.LoginData
import app.ui.ext.showToastRes
import app.image.GlideImageDisplay
import java.io.File
import app.fyq.ApiClient
import app.fyq.ApiException
import app.fyq.getEmployeeId
import app.fyq.saveLoginInfo
import app.activity.ktx.requestStoragePermission
import app.res.MenuRes
import res.Strings
import app.res.ViewIds
import rx.ApiCallback
import rx.RxSchedulers
import app.nav.FileBase64
import io.reactivex.Observable
import top.zibin.luban.Luban

import app.prefs.ActivityUtil

internal class AvatarModifyActivity : BaseVBActivity<PhotoPageBinding>() {

    /**
     * Assigned in init from onViewBound; pickAvatar and uploadAvatar rely on that having run.
     */
    private lateinit var imageLoad: GlideImageDisplay

    private fun pickAvatar() {
        requestStoragePermission { paths, _ ->
            val path = paths[0]
            // The local file is previewed before the upload finishes and stays shown if the upload
            // fails.
            imageLoad.displayUrl(binding.photoView, path)
            uploadAvatar(path)
        }
    }

    private fun uploadAvatar(path: String) {
        // 先压缩图片，再以 Base64 上传
        val compress = Observable.create<File> {
            // Luban's get(path) compresses synchronously inside the emitter, so the work happens
            // only on subscription, and a throw here reaches the subscriber as an Rx error.
            it.onNext(Luban.with(this).ignoreBy(100).get(path))
            it.onComplete()
        }.flatMap { file: File ->
            val data = FileBase64.readFileAsBase64(file)
            // The enum constant supplies both the image name and the image type for the request.
            ImgFileReq.Type.IMG_FYQ_EMPPHOTO.let {
                ImgFileReq(getEmployeeId(), data, it.imgName, it.imgType)
            }.let {
                ApiClient.create(UserApi::class.java).upLoadWXCode(it)
            }
        }

        // Saving runs before onSuccess, so stored login info is already updated when the toast
        // appears; with a null content or employee nothing is saved.
        compress.doOnNext {
            it?.content?.employee?.apply {
                saveLoginInfo(this)
            }
        }.compose(RxSchedulers.ioScheduler())
            .subscribe(object : ApiCallback<LoginData>(exposeDisposables()) {
                override fun onSuccess(content: LoginData) {
                    this@AvatarModifyActivity.showToastRes(Strings.uploadSuccess)
                }

                override fun onError(apiThrowable: ApiException) {
                    // A null message becomes an empty toast.
                    Toast.makeText(this@AvatarModifyActivity, apiThrowable.message.orEmpty(), Toast.LENGTH_SHORT).show()
                }
            })
    }

    private fun init() {
        ActivityUtil.setPageName(this, Strings.avatarTitle, true)
        imageLoad = GlideImageDisplay(this)
        // Without this extra, null is passed on to displayUrl.
        val headUrl = intent.getStringExtra("FILE_HEAD_URL")
        imageLoad.displayUrl(binding.photoView, headUrl)
    }

    override fun genericViewBinding() = PhotoPageBinding.inflate(layoutInflater)

    override fun onViewBound(savedInstanceState: Bundle?) {
        init()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuRes.avatarMenu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            ViewIds.pickAvatarItem -> {
                pickAvatar()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
