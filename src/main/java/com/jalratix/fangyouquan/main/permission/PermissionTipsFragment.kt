/*
 * Shows a dialog anchored at the top of the screen that explains why the requested permissions are
 * needed. onViewCreated maps the permission strings in the arguments to PermissionType entries and
 * fills the title and body from their names and descriptions. onStart then sizes and positions the
 * window. PermissionUnableFragment also reads PermissionType to name permissions in its message.
 */
package com.jalratix.fangyouquan.main.permission

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import app.res.LayoutIds
import app.res.ViewIds
import kotlin.math.roundToInt

class PermissionTipsFragment : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragmentPermissionTips, container)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Maps the requested permission strings to types in order of first appearance, with one
        // entry per type. For example, FINE_LOCATION, COARSE_LOCATION, CAMERA yields LOCATION,
        // CAMERA, because both location strings belong to LOCATION.
        arguments?.getStringArray("PERMISSION_TIP_ARGS")?.let { array ->
            val resultList = mutableListOf<PermissionType>()
            for (value in array) {
                for (type in PermissionType.values()) {
                    if (type.permissions.contains(value) && !resultList.contains(type)) {
                        resultList.add(type)
                    }
                }
            }
            val title = view.findViewById<AppCompatTextView>(ViewIds.permissionTipsTitle)
            val tip = view.findViewById<AppCompatTextView>(ViewIds.permissionTipsContent)
            when {
                // With several types, the title joins their names with 、 and the body puts each
                // name and its description on its own line. So LOCATION, CAMERA gives both names
                // plus the suffix as the title and a two-line body.
                resultList.size > 1 -> {
                    val titleText = StringBuilder()
                    val tipText = StringBuilder()
                    //请求的权限大于1个
                    resultList.forEachIndexed { index, pt ->
                        val flag = index != resultList.size - 1
                        titleText.append(pt.permissionName)
                        tipText.apply {
                            append(pt.permissionName)
                            append("：")
                            append(pt.description)
                        }
                        if (flag) {
                            titleText.append("、")
                            tipText.append("\n")
                        }
                    }
                    title.text = titleText.toString() + "权限使用说明"
                    tip.text = tipText.toString()
                }
                resultList.size == 1 -> {
                    title.text = resultList.firstOrNull()?.permissionName + "权限使用说明"
                    tip.text = resultList.firstOrNull()?.description
                }
                else -> {
                    // Reached when no requested string belongs to any type, so the dialog closes
                    // with nothing to explain.
                    dismiss()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // dialog is null when the fragment is not shown as a dialog, and then there is no window
        // to adjust.
        val dialog: Dialog = dialog ?: return
        dialog.window?.let {
            val windowParams = it.attributes
            windowParams.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            val dm = DisplayMetrics()
            it.windowManager.defaultDisplay.getMetrics(dm)
            // The width is 95% of the display width, so 1080 px gives 1026 px. The transparent
            // window background leaves only the inflated layout visible.
            windowParams.width = (dm.widthPixels * 0.95).roundToInt()
            it.attributes = windowParams
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    companion object {
        /**
         * Each entry groups the manifest permissions covered by one name and description. A
         * permission string matches by membership in permissions, so read and write storage both
         * map to STORAGE_WRITE.
         */
        enum class PermissionType(val permissionName: String, val description: String, val permissions: List<String>) {
            LOCATION(
                permissionName = "定位",
                description = "定位您所在的城市，向您提供您附近的门店、经纪人及服务",
                permissions = listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
            ),
            STORAGE_WRITE(
                permissionName = "存储",
                description = "方便您选择图片或者保存需要的照片到相册,提供更好的体验",
                permissions = listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
            ),
            RECORD_AUDIO(
                permissionName = "音频",
                description = "为您提供发送语音消息，语音输入服务",
                permissions = listOf(Manifest.permission.RECORD_AUDIO),
            ),
            CAMERA(
                permissionName = "相机",
                description = "为您提供二维码扫描、拍摄照片、视频聊天服务",
                permissions = listOf(Manifest.permission.CAMERA),
            ),
            CALL(
                permissionName = "拨号",
                description = "方便您打电话给经纪人，实时了解相关信息",
                permissions = listOf(Manifest.permission.CALL_PHONE),
            ),
            CONTACTS(
                permissionName = "通讯录",
                description = "方便您报备客户输入客户手机号",
                permissions = listOf(Manifest.permission.READ_CONTACTS),
            ),
        }

    }
}
