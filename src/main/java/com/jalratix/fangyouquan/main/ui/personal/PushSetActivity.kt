/*
 * Shows two notification switches and keeps each one in step with its own store. The first switch
 * mirrors a local preference under HOME_PUSH_DIALOG, which is read at start and written on every
 * change. The second switch mirrors a server setting: the view model loads it, and the
 * settingResult observer puts it on the switch with the listener detached. Each user change to the
 * second switch goes back through updateSpeech as a flow run in lifecycleScope behind a loading
 * dialog.
 */
package com.jalratix.fangyouquan.main.ui.personal

import android.os.Bundle
import android.widget.CompoundButton
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.jalratix.fangyouquan.main.base.BaseVBActivity
import com.jalratix.fangyouquan.main.data.response.SetData
import app.ui.binding.SwitchLayoutBinding
import app.activity.ktx.setupActionBarTitle
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import net.evtator.ResponseObserver
import app.fyq.ApiException
import app.ui.ext.showToastText
import app.prefs.getPref
import app.prefs.putPref
import app.dialog.SetViewModel

class PushSetActivity : BaseVBActivity<SwitchLayoutBinding>() {

    private val viewModel: SetViewModel by viewModels()

    override fun onViewBound(savedInstanceState: Bundle?) {
        setupActionBarTitle("消息推送设置")
        val pushListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            handlePushChecked(buttonView, isChecked)
        }
        binding.secondSwitch.setOnCheckedChangeListener(pushListener)
        binding.firstSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            handleHomeDialogChecked(buttonView, isChecked)
        }
        // The listener is attached first, so if the stored value differs from the switch's initial
        // state, that listener fires and writes the same value back to the preference.
        binding.firstSwitch.isChecked = getPref("HOME_PUSH_DIALOG", true)

        viewModel.settingResult.observe(this, object : ResponseObserver<SetData>() {
            override fun onContent(content: SetData) {
                // The listener is off while the stored setting is shown, so showing it sends no
                // update.
                binding.secondSwitch.setOnCheckedChangeListener(null)
                binding.secondSwitch.isChecked = content.IsOpen
                binding.secondSwitch.setOnCheckedChangeListener(pushListener)
            }

            override fun onError(apiThrowable: ApiException) {
                // Only a toast is shown, and the second switch keeps whatever state it already
                // had.
                apiThrowable.message?.let { showToastText(it) }
            }
        })
        // The answer reaches the second switch only through the settingResult observer registered
        // above.
        viewModel.loadUserSetting(1)
    }

    private fun updatePush(isOpenSpeech: Boolean) {

        // A thrown error only closes the loading dialog, with no message, and the switch keeps the
        // user's new state.
        viewModel.updateSpeech(isOpenSpeech, 1)
            .onStart { loadingDialog() }
            .catch { dismissLoading() }
            .onEach { result ->
                dismissLoading()
                // The message depends on both fields: code 200 with content true shows rtnMsg,
                // code 200 with any other content shows nothing, and any other code shows rtnMsg
                // if there is one.
                if (result.rtnCode == 200) {
                    if (result.content == true) {
                        result.rtnMsg?.let { showToastText(it) }
                    }
                } else {
                    result.rtnMsg?.let { showToastText(it) }
                }
            }
            .launchIn(lifecycleScope)
    }

    override fun genericViewBinding(): SwitchLayoutBinding {
        return SwitchLayoutBinding.inflate(layoutInflater)
    }

    companion object {

        private fun PushSetActivity.handlePushChecked(
            buttonView: CompoundButton,
            isChecked: Boolean
        ) {
            // Every change of the second switch sends an update request, except the stored setting
            // being shown.
            updatePush(isChecked)
        }

        private fun PushSetActivity.handleHomeDialogChecked(
            buttonView: CompoundButton,
            isChecked: Boolean
        ) {
            putPref("HOME_PUSH_DIALOG", isChecked)
        }
    }
}
