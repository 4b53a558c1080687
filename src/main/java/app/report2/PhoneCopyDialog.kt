/*
 * Asks whether a report's customer details are copied as the user's own report (mode 0) or for
 * others (mode 1). setCopyData must be called before show, which refills the labels from copyData
 * on every show; onCreate wires the buttons once. Either copy button first writes any typed phone
 * number back into copyData, then calls callBack with the mode and dismisses. Cancel runs the
 * optional cancelBack instead. The listener constructor wraps an OnCopyModeListener in
 * ModeForwarder so that it also receives the dialog.
 */
package app.report2

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import app.prefs.getPref
import app.res.Styles
import app.ui.binding.PhoneCopyBinding
import com.jalratix.fangyouquan.main.data.response.ReportCopyData

/**
 * 是否复制自己的电话弹窗
 */
class PhoneCopyDialog(
    context: Context,
    private val callBack: (Int) -> Unit //0:复制自己1:复制其他
) : Dialog(context, Styles.dialog_theme) {

    /**
     * Inflated at construction, not in onCreate, because the overridden show fills these views
     * before super.show triggers onCreate on the first display.
     */
    private val binding: PhoneCopyBinding = PhoneCopyBinding.inflate(LayoutInflater.from(context))
    private lateinit var copyData: ReportCopyData
    private var cancelBack: (() -> Unit)? = null

    /** The pick as a listener that also gets the dialog (0: copy as own, 1: copy for others). */
    interface OnCopyModeListener {
        fun onPick(mode: Int, dialog: PhoneCopyDialog)
    }

    constructor(context: Context, listener: OnCopyModeListener) : this(context, ModeForwarder(listener))

    /** Hands the picked mode on with the dialog, which init sets once the dialog exists. */
    private class ModeForwarder(private val listener: OnCopyModeListener) : (Int) -> Unit {
        lateinit var dialog: PhoneCopyDialog

        override fun invoke(mode: Int) = listener.onPick(mode, dialog)
    }

    /**
     * init runs after the constructor has stored callBack, so the forwarder has its dialog before
     * any button can call it.
     */
    init {
        setCanceledOnTouchOutside(false)
        (callBack as? ModeForwarder)?.dialog = this
    }

    fun setCopyData(copyData: ReportCopyData) {
        this.copyData = copyData
    }

    @SuppressLint("SetTextI18n")
    override fun show() {
        binding.run {
            projectName.text = "项目名：${copyData.estateExtName ?: ""}"
            customerName.text = "姓名：${copyData.customerName ?: ""}"
            // 手机号被隐藏时允许手动编辑
            imageEdit.isVisible = copyData.mobile?.contains("*") == true
            mobile.text = copyData.mobile ?: ""
            // Clearing and hiding the edit field on each show keeps a number typed for an earlier
            // report from being saved for the next one.
            editPhone.setText("")
            editPhone.isVisible = false
            applyEmpName.text = "报备经纪人：${copyData.applyEmpName ?: ""}"
            applyEmpMobile.text = "报备经纪人手机号：${copyData.applyEmpMobile ?: ""}"
            visitEmpName.text = "带访人姓名：${copyData.visitEmpName ?: ""}"
            visitEmpMobile.text = "带访人手机号：${copyData.visitEmpMobile ?: ""}"
            // The copy-for-others button appears only when the IsCanEnterReport preference is
            // true; if that preference is unset, the button stays hidden.
            btnCopyOthers.isVisible = getPref(context, "IsCanEnterReport", false)
        }
        super.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.run {
            imageEdit.setOnClickListener {
                editPhone.visibility = View.VISIBLE
            }
            btnCancel.setOnClickListener {
                this@PhoneCopyDialog.cancelBack?.invoke()
                dismiss()
            }
            btnCopyOwn.setOnClickListener {
                saveMobile()
                callBack(0)
                this@PhoneCopyDialog.dismiss()

            }
            btnCopyOthers.setOnClickListener {
                saveMobile()
                callBack(1)
                this@PhoneCopyDialog.dismiss()

            }
            setContentView(root)
        }

    }

    private fun saveMobile() {
        binding.run {
            // An empty edit field keeps the original number, so copying without typing leaves
            // copyData unchanged.
            if (!editPhone.text.isNullOrEmpty() && this@PhoneCopyDialog::copyData.isInitialized) {
                this@PhoneCopyDialog.copyData.mobile = editPhone.text.toString()
                this@PhoneCopyDialog.copyData.mobileValue = editPhone.text.toString()
            }
        }
    }

    fun setCancelBack(cancelBack: (() -> Unit)) {
        this@PhoneCopyDialog.cancelBack = cancelBack
    }

}
