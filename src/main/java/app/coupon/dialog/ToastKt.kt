/*
 * Shows short toasts through one shared Toast; later calls reuse it by swapping in the new text.
 */
package app.coupon.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Toast
import com.growingio.android.sdk.autoburry.VdsAgent

private var toast: Toast? = null

@SuppressLint("ShowToast")
fun Context.showToast(message: CharSequence) {
    toast?.let {
        it.setText(message)
    } ?: run {
        // Built on applicationContext so the shared toast does not keep the calling Context alive.
        toast = Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT)
    }
    toast?.let {
        it.show()
        VdsAgent.showToast(it)
    }
}
