/*
 * A single-row adapter whose row is a vertical form rebuilt from customerInfo on every bind: two
 * read-only lines, then four edit boxes. Each box writes its text straight into the same
 * CustomerInfoReq object as the user types, so the caller reads the edits from customerInfo
 * itself. Assigning a different object rebinds the row from its values.
 */
package customeredit

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalratix.fangyouquan.main.data.request.CustomerInfoReq

/**
 * The head of CustomerEditActivity's form: the customer's name and mobile, and the fields it edits
 * in place on customerInfo (WeChat id, second mobile, age, channel remark), which the save sends.
 */
class HeaderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var customerInfo: CustomerInfoReq? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val form = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return object : RecyclerView.ViewHolder(form) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val form = holder.itemView as LinearLayout
        form.removeAllViews()
        // The old views are removed before the null check, so a null customerInfo shows an empty
        // row.
        val info = customerInfo ?: return
        form.addView(TextView(form.context).apply { text = "客户姓名：${info.custName}" })
        form.addView(TextView(form.context).apply { text = "客户手机号：${info.mobile}" })
        edit(form, "微信号", info.wechatCode) { info.wechatCode = it }
        edit(form, "客户手机号2", info.custMobile2) { info.custMobile2 = it }
        // Age is typed as digits. Text that doesn't parse sets age to null: "35" gives 35, while
        // an emptied box gives null.
        edit(form, "年龄", info.age?.toString(), InputType.TYPE_CLASS_NUMBER) { info.age = it.toIntOrNull() }
        edit(form, "渠道备注", info.channelRemark) { info.channelRemark = it }
    }

    private fun edit(form: LinearLayout, label: String, value: String?, type: Int = InputType.TYPE_CLASS_TEXT, onChange: (String) -> Unit) {
        form.addView(EditText(form.context).apply {
            hint = label
            inputType = type
            // setText runs before the watcher is attached, so filling in the current value does
            // not write back into customerInfo.
            setText(value)
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) = onChange(s.toString())
            })
        })
    }
}
