/*
 * Lets the employee pick a QR code image, preview it and upload it as their WeChat QR picture. On
 * start, the view model loads the employee record: a stored picture URL is shown in the image
 * view, otherwise the hint text stays visible. Picking an image stores its path in tempPicPath and
 * enables the action button. The button then compresses the file off the main thread,
 * Base64-encodes it, uploads it with the employee id, saves the returned employee and closes the
 * screen on success.
 */
package com.jalratix.fangyouquan.main.ui.personal

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.api.UserApi
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.request.ImgFileReq
import com.jalratix.fangyouquan.main.data.response.LoginData
import com.jalratix.fangyouquan.main.data.response.Response
import app.ui.binding.ButtonPanelBinding
import app.ui.ext.showToastText
import rx.ApiCallback
import rx.RxSchedulers
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import top.zibin.luban.Luban
import app.image.GlideStringImageLoader
import app.activity.ktx.requestStoragePermission
import app.update.setOnSingleClickListener as setSafeClickListener
import com.jalratix.fangyouquan.main.widgetKTX.withCameraPermission
import com.jalratix.fangyouquan.main.widgetKTX.withStorageWritePermissionActivity
import app.nav.FileBase64
import app.nav.StatusBarUtils
import app.fyq.ApiClient
import app.fyq.ApiException
import app.fyq.getEmployeeId
import app.fyq.saveLoginInfo
import app.prefs.ActivityUtil
import res.Strings
import app.viewmodel.EmployeeDataLoader
import java.io.File

class MyQRCodeActivity : BaseVBActivity<ButtonPanelBinding>(){

    companion object {
        const val TAG = "MyQRCodeActivity"
    }

    // 本地二维码-图片
    private lateinit var tempPicPath: String
    private val viewModel: EmployeeDataLoader by viewModels()
    /**
     * Created in init before any click listener or data callback can use it; touching it earlier
     * would throw.
     */
    private lateinit var imageLoad: GlideStringImageLoader

    private fun uploadQrCode() {
        // tempPicPath is assigned only in pickImage, so this guard stops an upload when no image
        // has been chosen yet in this activity instance.
        if (!::tempPicPath.isInitialized) {
            showToastText("请选择上传二维码,不可重复上传!")
            return
        }
        // 压缩图片后转为 Base64 上传
        val disposable = Observable.create<File> {
            compressTempPic(this@MyQRCodeActivity, it)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ file ->

                val fileBase64 = FileBase64
                val base64 = fileBase64.readFileAsBase64(file)

                val req = ImgFileReq(
                    getEmployeeId(),
                    base64,
                    ImgFileReq.Type.IMG_WXQRCODE.imgName,
                    ImgFileReq.Type.IMG_WXQRCODE.imgType
                )

                ApiClient.create(UserApi::class.java)
                    .upLoadWXCode(req)
                    .doOnNext(ResponseSaver)
                    .compose(RxSchedulers.io())
                    .subscribe(object : ApiCallback<LoginData>(exposeDisposables()) {

                        override fun onSuccess(content: LoginData) {
                            this@MyQRCodeActivity.showToastText("上传成功")
                            finish()
                        }

                        override fun onError(apiThrowable: ApiException) {
                            this@MyQRCodeActivity.showToastText("上传失败${apiThrowable.message}")
                        }
                    })

            }, { error ->
                showToastText("上传失败${error.message}")
            })
        // Only the outer compression stream is added here; the inner request is handed the same
        // container through the ApiCallback constructor.
        exposeDisposables().add(disposable)
    }

    /**
     * Luban's get compresses synchronously, so this is only called from the io-subscribed create
     * above; ignoreBy(100) leaves files under Luban's 100 KB threshold uncompressed. It emits
     * exactly one file, then completes.
     */
    private fun compressTempPic(context: Context, emitter: ObservableEmitter<File>) {
        val compressor = Luban.with(context)
            .ignoreBy(100)

        emitter.onNext(compressor.get(tempPicPath))
        emitter.onComplete()
    }

    /**
     * isCameraOpen is passed on to requestStoragePermission; the callback keeps only the first
     * returned path, previews it, enables the upload button and hides the hint text.
     */
    fun pickImage(isCameraOpen: Boolean) {
        requestStoragePermission(isCameraOpen) { list, startCamera ->
            tempPicPath = list[0]
            imageLoad.load(binding.iconImage, tempPicPath)
            binding.actionButton.isEnabled = true
            binding.titleText.visibility = View.GONE
        }
    }

    private fun init() {
        StatusBarUtils.setTransparentStatusBar(this)

        imageLoad = GlideStringImageLoader(this)
        ActivityUtil.setStatusBarColor(this, Strings.myQrCode, true)

        // Storage-write permission is requested first and camera permission second; the block
        // branch picks with the camera enabled, and the onResult branch picks without it.
        binding.iconImage.setSafeClickListener {
            withStorageWritePermissionActivity<Any?>(this, null) {
                withCameraPermission(this,
                        block = {
                            pickImage(true)
                        },
                        onResult = {
                            pickImage(false)
                        }
                )
            }
        }

        binding.actionButton.setSafeClickListener {
            uploadQrCode()
        }

        // A null or empty WeixinPicUrl means no QR code is stored yet, so the hint is shown
        // instead of loading an image.
        viewModel.loadEmployeeData(this) { item ->
            if (item.WeixinPicUrl.isNullOrEmpty()) {
                binding.titleText.visibility = View.VISIBLE
            } else {
                binding.titleText.visibility = View.GONE
                imageLoad.load(binding.iconImage, item.WeixinPicUrl)
            }
        }
    }

    /**
     * Stateless function object used as the doOnNext action. A null response or null content is
     * ignored; otherwise the returned employee is passed to saveLoginInfo.
     */
    private object ResponseSaver : (Response<LoginData>?) -> Unit {
        override fun invoke(response: Response<LoginData>?) {
            //保存当前用户信息
            if (response?.content != null) {
                saveLoginInfo(response.content.employee)
            }
        }
    }

    override fun onViewBound(savedInstanceState: Bundle?) {
        init()
    }

    override fun genericViewBinding()= ButtonPanelBinding.inflate(layoutInflater)

}
