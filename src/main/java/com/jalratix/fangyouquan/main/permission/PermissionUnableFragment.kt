/*
 * Shows a non-cancelable alert that names the denied permissions the user must enable, with a
 * button that opens the app's settings page. show builds the arguments and adds the fragment, and
 * onCreateDialog turns the permission strings into a message. Either button runs the dismiss
 * callback once; the positive button runs it before launching settings.
 */
package com.jalratix.fangyouquan.main.permission

import android.Manifest
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * 提示跳转至设置修改权限的弹窗
 * 点击【前往设置】即进入 APP SETTINGS 页面
 **/
class PermissionUnableFragment(private val onDismissCallback: () -> Unit = {}) : DialogFragment() {

    /**
     * 前往设置权限
     */
    private fun onPositiveClick(dialog: DialogInterface, which: Int) {
        // The callback runs before the settings screen starts, so the caller is notified even if
        // no settings activity can be opened.
        onDismissCallback.invoke()
        openAppSettings()
    }

    /**
     * 不前往设置权限
     */
    private fun onNegativeClick(dialog: DialogInterface, which: Int) {
        onDismissCallback.invoke()
    }

    /**
     * 前往设置权限界面
     */
    private fun openAppSettings() {
        try {
            //直接跳转到应用设置页面
            val uri = Uri.parse("package:${requireContext().packageName}")
            val settingIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            requireContext().startActivity(settingIntent)
        } catch (e: Exception) {
            // If the app details page cannot be opened, the general settings screen is tried
            // instead, and a second failure is only logged.
            try {
                //兜底方案，直接跳转到系统设置页面
                val settingIntent = Intent(Settings.ACTION_SETTINGS).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                requireContext().startActivity(settingIntent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val builder = AlertDialog.Builder(context)
        builder.setTitle("权限设置")
        val permissionsMsg = arguments?.getStringArray("EXTRA_TYPE").orEmpty()
        val messageMap = mapOf(
            Manifest.permission.ACCESS_FINE_LOCATION to "无法定位您的位置，请设置“示例应用”允许访问您的位置",
            Manifest.permission.RECORD_AUDIO to "无法使用麦克风，请设置“示例应用”允许访问您的麦克风",
            Manifest.permission.CALL_PHONE to "无法拨打电话，请设置“示例应用”允许使用电话",
        )
        val permissionArray = PermissionTipsFragment.Companion.PermissionType.values()
        // A single permission with its own sentence in messageMap uses that sentence directly. Any
        // other input, including one unmapped permission such as CAMERA, builds a list of type
        // names instead.
        val message: String = if (permissionsMsg.size == 1 && messageMap.containsKey(permissionsMsg.single())) {
            messageMap[permissionsMsg.single()] ?: ""
        } else {
            val messageSb = StringBuilder()
            permissionsMsg.forEachIndexed { i, s ->
                permissionArray.forEach {
                    // A type name is appended only once, even when several of its permissions were
                    // requested. For example, COARSE and FINE location both map to LOCATION, so
                    // its name appears once.
                    if (it.permissions.contains(s) && !messageSb.contains(it.permissionName)) {
                        if (i != 0) {
                            messageSb.append("、")
                        }
                        messageSb.append(it.permissionName)
                    }
                }
            }
            // The builder is blank when no requested string belongs to any type. Otherwise the
            // wording uses 这些 for more than one requested string and 该 for exactly one.
            if (messageSb.isBlank()) {
                "权限未设置"
            } else {
                "我们需要访问您的${messageSb}权限，请设置“示例应用”允许使用${if (permissionsMsg.size > 1) "这些" else "该"}权限"
            }
        }
        builder.setMessage(message)
        builder.setPositiveButton("前往设置", ::onPositiveClick)
            .setNegativeButton("取消", ::onNegativeClick)
        return builder.create().apply {
            // Back presses and outside taps cannot close the dialog, so only the two buttons, each
            // of which runs the callback, can dismiss it.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The callback is not run here: the button handler that closed the dialog has run it.
    }

    companion object {
        fun show(activity: FragmentActivity, permissions: List<String>, action: () -> Unit = {}) {
            val permissionBundle = Bundle().apply {
                if (permissions.isNotEmpty()) {
                    putStringArray("EXTRA_TYPE", permissions.toTypedArray())
                }
            }
            activity.supportFragmentManager.run {
                // Nothing is shown for an empty list, or once the activity state is saved, because
                // committing a fragment after that point throws.
                if (permissions.isNotEmpty() && !isStateSaved) {
                    PermissionUnableFragment(action).apply {
                        arguments = permissionBundle
                    }.show(activity.supportFragmentManager, "PermissionDialogFragment")
                }
            }
        }
    }
}
