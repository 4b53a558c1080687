package com.jalratix.fangyouquan.main.ui.create

import android.content.DialogInterface
import app.res.StringIds
import org.jetbrains.anko.AlertBuilder as a_2

/**
 * Gives the incomplete-form alert a single confirm button wired to ConfirmAlertDismiss.
 */
object ConfirmAlertBuilder : (a_2<out DialogInterface>) -> Unit {
    override fun invoke(alert: a_2<out DialogInterface>) {
        alert.positiveButton(StringIds.confirm, ConfirmAlertDismiss)
    }
}
