/*
 * A dialog that shows a message in a custom layout and ignores repeated show or dismiss calls. A
 * message set before onCreate is kept in pendingMessage and applied once the text view exists.
 */
package app.coupon.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView

import app.ui.binding.LoadingBinding

import com.growingio.android.sdk.autoburry.VdsAgent

/**
 * 消息对话框
 *
 */
class MessageDialog(context: Context) : AlertDialog(context) {

    private var pendingMessage: CharSequence? = null
    private var messageView: AppCompatTextView? = null

    /**
     * Dismiss only while showing, so extra calls do nothing.
     */
    override fun dismiss() {
        if (isShowing) {
            super.dismiss()
        }
    }

    /**
     * 设置消息
     */
    override fun setMessage(message: CharSequence?) {
        // Before onCreate, messageView is null, so the message is stored and onCreate applies it.
        val view = messageView
        if (view == null) {
            pendingMessage = message
        } else {
            view.text = message
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        val binding = LoadingBinding.inflate(layoutInflater)
        messageView = binding.messageText
        // The custom view is set before super.onCreate, so it is in place when AlertDialog builds
        // its layout there.
        setView(binding.root)

        pendingMessage?.let { setMessage(it) }
        setCancelable(true)
        super.onCreate(savedInstanceState)
    }

    override fun show() {
        // Returns early while showing, so VdsAgent is told once per show.
        if (isShowing) return
        super.show()
        VdsAgent.showDialog(this)
    }
}
