/*
 * A single-row adapter whose row is a vertical form rebuilt on every bind. It holds eight choice
 * rows labelled from selectedIndex by key, a purchase-intent row read from intentionRegistration,
 * a keyword box with its search row, a line of estate names from intentionInfo, and a description
 * box. The adapter never changes selectedIndex itself; the screen replaces it. Assigning
 * intentionRegistration resets the estates and custRemark from it and rebinds.
 */
package customeredit

import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalratix.fangyouquan.main.data.response.IntentRegistrationDara
import com.jalratix.fangyouquan.main.data.response.SelectValueConfig
import com.jalratix.fangyouquan.main.ui.galvoTor.data.CustomerIntentionEstate
import res.R

/**
 * The demand part of CustomerEditActivity's form. Each drop-down row reports its view id to the
 * drop-item listener (the estate row also the keyword typed above it); the screen answers by
 * filling selectedIndex (key -> chosen config) or adding estates, and rebinding row 0.
 */
class ValueAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var dropItemListener: ((Int, String?) -> Unit)? = null

    /**
     * Maps a row's key (the third value of each row's triple) to its chosen config; a key with no
     * entry shows 请选择. This is a plain property, so replacing the map does not rebind anything
     * until a notify call.
     */
    var selectedIndex: Map<String, SelectValueConfig> = emptyMap()

    /**
     * Holds the description text. The description box's watcher keeps it current, and each new
     * intentionRegistration resets it.
     */
    var custRemark: String = ""

    var intentionRegistration: IntentRegistrationDara? = null
        set(value) {
            field = value
            // Estates are replaced, not merged: the list is cleared and then refilled from the new
            // registration's estates when there are any. A null registration leaves both the list
            // and custRemark empty.
            intentionInfo.estates.clear()
            value?.CustomerIntentionEstate?.let { intentionInfo.estates.addAll(it) }
            custRemark = value?.custRemark ?: ""
            notifyDataSetChanged()
        }

    /** The estates of the intention (at most three, the screen checks). */
    inner class IntentionInfo {
        val estates = mutableListOf<CustomerIntentionEstate>()

        fun addEstates(list: List<CustomerIntentionEstate>) {
            estates.addAll(list)
            // Row 0 is the whole form, so notifying it rebuilds the estate-name line with the
            // added entries.
            notifyItemChanged(0)
        }
    }

    val intentionInfo = IntentionInfo()

    fun setDropItemListener(listener: (Int, String?) -> Unit) {
        dropItemListener = listener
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
        val registration = intentionRegistration
        listOf(
            Triple(R.id.Seniority, "购房资格", "Seniority"),
            Triple(R.id.liveReginName, "居住区域", "LiveReginName"),
            Triple(R.id.workReginName, "工作区域", "WorkReginName"),
            Triple(R.id.intentionReginName, "意向区域", "IntentArea"),
            Triple(R.id.hopeArea, "面积需求", "HopeArea"),
            Triple(R.id.HopeTotalPrice, "总价预算", "HopeTotalPrice"),
            Triple(R.id.payMode, "付款方式", "PayMode"),
            Triple(R.id.custLevel, "客户判定", "CustLevel"),
        ).forEach { (id, label, key) ->
            form.addView(TextView(form.context).apply {
                // this. is needed because the destructured id shadows the view's own id property;
                // the click lambda below still reads the loop's id, so each row reports its own.
                this.id = id
                text = "$label：${selectedIndex[key]?.name ?: "请选择"}"
                setOnClickListener { dropItemListener?.invoke(id, null) }
            })
        }
        form.addView(TextView(form.context).apply {
            id = R.id.intentionBuyLevel
            // Unlike the rows above, this row takes its value from intentionRegistration, not from
            // selectedIndex.
            text = "购买意向度：${registration?.intentionBuyLevel ?: "请选择"}"
            setOnClickListener { dropItemListener?.invoke(id, null) }
        })
        val keyword = EditText(form.context).apply { hint = "意向楼盘" }
        form.addView(keyword)
        form.addView(TextView(form.context).apply {
            id = R.id.intentionEstate
            text = "搜索楼盘"
            // The keyword is read when the row is clicked. The keyword box is recreated empty on
            // every rebind, so typed text does not survive a notify.
            setOnClickListener { dropItemListener?.invoke(id, keyword.text.toString()) }
        })
        form.addView(TextView(form.context).apply {
            // An estate whose ruleName is null adds an empty name between the 、 separators.
            text = intentionInfo.estates.joinToString("、") { it.ruleName ?: "" }
        })
        form.addView(EditText(form.context).apply {
            hint = "客户描述"
            // setText comes before the watcher is attached, so a rebuild does not fire it. Typing
            // then updates custRemark, which refills the box on the next rebind.
            setText(custRemark)
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    custRemark = s.toString()
                }
            })
        })
    }
}
