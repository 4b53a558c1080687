/*
 * A non-cancelable dialog that shows a title and a text the user can copy. Builder collects both
 * strings, and build creates the dialog, attaches the layout, fills the views and wires the
 * buttons; buildAndShow also shows it. The second button copies the text and closes the dialog,
 * and the first only closes it.
 */
package app.coupon.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast

import androidx.appcompat.app.AppCompatDialog

import app.res.Styles
import app.ui.binding.ScrollTextBinding

import com.growingio.android.sdk.autoburry.VdsAgent

/**
 * 拷贝对话框
 *
 */
class CopyTextDialog private constructor(context: Context) : AppCompatDialog(context, Styles.CopyTextDialogTheme) {

    /**
     * Inflated on first access, which happens in build when the root is attached, so every later
     * access reuses the same views.
     */
    private val binding: ScrollTextBinding by lazy { ScrollTextBinding.inflate(layoutInflater) }

    /**
     * 复制到剪切板
     */
    private fun copyToClipboard() {
        // Reads titleText, which build fills with the Builder message rather than the title. Null
        // or empty text returns early, so the dialog stays open and the clipboard is unchanged.
        val value = binding.titleText.text?.toString()
        if (value.isNullOrEmpty()) {
            return
        }
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Label", value)
        clipboard.setPrimaryClip(clip)
        val toast = Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT)
        toast.show()
        // VdsAgent is told about the toast only after it is shown.
        VdsAgent.showToast(toast)
        dismiss()
    }

    /**
     * 内容文本
     */
    private fun setContentText(text: String?) {
        // Content goes into titleText and the title into subtitleText; copyToClipboard relies on
        // this mapping.
        binding.titleText.text = text
    }

    /**
     * 标题文本
     */
    private fun setTitleText(text: String?) {
        binding.subtitleText.text = text
    }

    /**
     * 绑定点击事件
     */
    private fun bindClickListeners() {
        binding.secondButton.setOnClickListener {
            VdsAgent.lambdaOnClick(it)
            copyToClipboard()
        }
        binding.firstButton.setOnClickListener {
            VdsAgent.lambdaOnClick(it)
            dismiss()
        }
    }

    /**
     * 对话框创建类
     */
    class Builder(private val context: Context) {

        private var title: String? = null

        private var message: String? = null

        /**
         * 标题
         */
        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        /**
         * 内容
         */
        fun setMessage(message: String?): Builder {
            this.message = message
            return this
        }

        /**
         * 构建
         */
        fun build(): CopyTextDialog {
            val dialog = CopyTextDialog(context)
            dialog.setContentView(dialog.binding.root)
            // Back presses and outside taps do not close it, so the two buttons are the only way
            // out.
            dialog.setCancelable(false)
            dialog.setTitleText(title)
            dialog.setContentText(message)
            dialog.bindClickListeners()
            return dialog
        }

        /**
         * 直接显示
         */
        fun buildAndShow(): CopyTextDialog {
            val dialog = build()
            dialog.show()
            VdsAgent.showDialog(dialog)
            return dialog
        }
    }
}
