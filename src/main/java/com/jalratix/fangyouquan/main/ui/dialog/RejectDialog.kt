/*
 * Builds a non-cancelable alert dialog with a text field and cancel and confirm buttons. Callers
 * chain setPass and setListener, then call show. setPass must run before the dialog is created,
 * since the title and hint are only picked in onCreateDialog. Confirm hands the typed text to the
 * listener and closes the dialog, while cancel only closes it.
 */
package com.jalratix.fangyouquan.main.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.res.LayoutIds
import res.StringIds
import app.res.ViewIds
import com.google.android.material.textfield.TextInputLayout
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

class RejectDialog : DialogFragment(), View.OnClickListener {

  private var listener: OnRejectListener? = null
  /**
   * When true, the pass title and hint are used. When false, which is the default, the reject ones
   * are used.
   */
  private var pass = false

  private var inputLayout: TextInputLayout? = null
  private var inputEditText: AppCompatEditText? = null

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val layout = LayoutInflater.from(requireContext()).inflate(LayoutIds.dialog_reject, null)

    inputLayout = layout.findViewById(ViewIds.input_layout)
    inputEditText = layout.findViewById(ViewIds.edit_text)
    val cancel = layout.findViewById<AppCompatButton>(ViewIds.btn_cancel)
    val sure = layout.findViewById<AppCompatButton>(ViewIds.btn_sure)

    cancel.setOnClickListener(this)
    sure.setOnClickListener(this)

    val builder = AlertDialog.Builder(requireContext())
    val title: Int
    val hint: Int
    if (pass) {
      title = StringIds.pass_title
      hint = StringIds.pass_hint
    } else {
      title = StringIds.reject_title
      hint = StringIds.reject_hint
    }
    inputEditText?.setHint(hint)
    // Because it is not cancelable, the back key and outside taps do not close it, so only the two
    // buttons can.
    return builder.setTitle(title).setView(layout).setCancelable(false).create()
  }

  @Instrumented
  override fun onClick(v: View) {
    VdsAgent.onClick(this, v)
    val id = v.id
    when {
      id == ViewIds.btn_cancel -> dismiss()
      id == ViewIds.btn_sure -> {
        // Null if the edit text was not found. An empty field gives an empty string, which is
        // still passed on.
        val result = inputEditText?.text?.toString()
        // The same callback fires in both pass and reject modes. With no listener set, the text is
        // dropped and the dialog still closes.
        listener?.onReject(v, result)
        dismiss()
      }
    }
  }

  fun setListener(mListener: OnRejectListener): RejectDialog {
    listener = mListener
    return this
  }

  fun setPass(pass: Boolean): RejectDialog {
    this.pass = pass
    return this
  }

  // Shows the dialog and reports it to the analytics agent.
  fun show(manager: FragmentManager) {
    show(manager, "DialogRejectFragment")
    VdsAgent.showDialogFragment(this, manager, "DialogRejectFragment")
  }

  interface OnRejectListener {
    fun onReject(v: View, result: String?)
  }
}
