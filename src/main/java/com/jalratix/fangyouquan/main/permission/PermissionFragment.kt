/*
 * Requests a set of runtime permissions as soon as the fragment is created and passes the
 * per-permission grant map to the constructor callback. The launcher is registered at
 * construction, launched in onCreate and unregistered in onDestroy.
 */
package com.jalratix.fangyouquan.main.permission

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.growingio.android.sdk.instrumentation.Instrumented

@Instrumented
class PermissionFragment(private val callback: (Map<String, Boolean>) -> Unit = {}) : Fragment() {
    // Registered in a field initializer because result launchers must be registered before the
    // fragment reaches the created state.
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        onPermissionResult(it)
    }

    private fun onPermissionResult(map: Map<String, Boolean>) {
        callback(map)
    }

    @SuppressLint("InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getStringArray("PERMISSION_FRAGMENT_ARGS")?.let { permissions ->
            permissionLauncher.launch(permissions)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        permissionLauncher.unregister()
    }

    companion object
}
