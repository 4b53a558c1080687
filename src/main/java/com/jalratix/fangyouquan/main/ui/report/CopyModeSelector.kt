package com.jalratix.fangyouquan.main.ui.report

import app.res.ViewIds
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class CopyModeSelector(private val activity: CreateReportActivity) :
    (Int) -> Unit {

    /**
     * Does nothing when copyData is null. Mode 0 only checks the default button; mode 1 also
     * applies the copied data; other modes skip both.
     */
    override fun invoke(mode: Int) {
        if (activity.copyData != null) {
            when (mode) {
                0 -> activity.binding.layoutCopyMode.rgCopyMode.check(ViewIds.copyModeDefault)
                1 -> {
                    activity.binding.layoutCopyMode.rgCopyMode.check(ViewIds.copyModeFull)
                    activity.applyCopyData(
                        activity.copyData
                            ?: throw UninitializedPropertyAccessException("lateinit property copyData has not been initialized")
                    )
                }
            }
            // The copied customer is added in every mode, and can be deleted.
            val info = (activity.copyData
                ?: throw UninitializedPropertyAccessException("lateinit property copyData has not been initialized"))
                .changeEditCustomerInfo()
            activity.binding.editCustomerView.let {
                it.addCustomer(info)
                it.setCanDel(true)
            }

            val ruleId = (activity.copyData
                ?: throw UninitializedPropertyAccessException("lateinit property copyData has not been initialized"))
                .ruleId
            // The estate is loaded only when ruleId is non-null and above zero.
            if (ruleId != null) {
                val intValue = ruleId.toInt()
                if (intValue > 0) {
                    activity.loadEstateDetail(intValue, {
                        if (it != null) {
                            // Adding runs in the lifecycle scope, so it is dropped once the
                            // activity is destroyed; load errors are ignored.
                            activity.lifecycleScope.launch {
                                val info = EditEstateInfo(it, 0)
                                info.visInfo = (activity.copyData
                                    ?: throw UninitializedPropertyAccessException("lateinit property copyData has not been initialized"))
                                    .changeVisInfo()
                                info.canDel = true
                                activity.addEstates(
                                    listOf(info)
                                )
                            }
                        }
                    }, {})
                }
            }
        }
    }
}
