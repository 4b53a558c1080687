/*
 * Shows a piece of text in an alert dialog and copies it to the clipboard when its button is
 * tapped. Text may be given before the dialog is first shown: setText keeps it in pendingText
 * until onCreate has inflated the layout and captured the text view, and afterwards writes
 * straight to the view. Show, dismiss and back press check isShowing first, so repeated calls do
 * nothing.
 */
package app.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import app.res.Drawables
import app.ui.binding.ButtonCardBinding

class TextCopyDialog(context: Context) : AlertDialog(context) {

    private var pendingText: CharSequence? = null
    private var textView: AppCompatTextView? = null
    private val binding by lazy { ButtonCardBinding.inflate(layoutInflater) }

    override fun show() {
        if (isShowing) return
        super.show()
    }

    override fun dismiss() {
        if (isShowing) super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding.button.setOnClickListener {
            // Copies what the view shows at tap time, not pendingText, so later setText calls are
            // included.
            val clip = ClipData.newPlainText("text", binding.text.text)
            (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(clip)
            dismiss()
        }
        binding.image.setOnClickListener {
            dismiss()
        }
        textView = binding.text
        window?.setBackgroundDrawableResource(Drawables.dialogBackground)
        // The view has to be set before super.onCreate, where AlertDialog builds its content from
        // it.
        setView(binding.root)
        // Runs after textView is assigned, so this setText reaches the view instead of storing the
        // text again.
        if (pendingText != null) {
            setText(pendingText!!)
        }
        super.onCreate(savedInstanceState)
    }

    // Text set before onCreate is kept and applied once the view exists
    fun setText(text: CharSequence?) {
        if (textView == null) {
            pendingText = text
        } else {
            textView!!.text = text
        }
    }

    override fun onBackPressed() {
        if (isShowing) dismiss() else super.onBackPressed()
    }
}
