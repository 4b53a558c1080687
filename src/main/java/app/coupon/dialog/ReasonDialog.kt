/*
 * Lets the user pick one reason from a list of ConfigManagerData and passes it to a
 * ReasonCallback. setReasons fills the list, and onCreate wraps it in ReasonAdapter. Each
 * ReasonViewHolder sends radio taps and typed text back to the adapter through ItemCallback, and
 * the adapter keeps the selected index and one shared input string. On confirm, submit checks both
 * and then either reports an error or dismisses the dialog and hands the reason on.
 */
package app.coupon.dialog

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalratix.fangyouquan.main.data.response.ConfigManagerData
import com.growingio.android.sdk.autoburry.VdsAgent
import app.res.LayoutIds
import app.res.ViewIds

class ReasonDialog(context: Context) : AppCompatDialog(context) {
    /**
     * The adapter created in onCreate reads this same list; setReasons replaces its contents
     * without notifying the adapter.
     */
    private val reasons = ArrayList<ConfigManagerData>()
    private lateinit var adapter: ReasonAdapter

    private var callback: ReasonCallback? = null

    fun setCallback(click: ReasonCallback) {
        this.callback = click
    }

    /**
     * Lets view holders report taps and typed text to the adapter that owns the selection state.
     */
    interface ItemCallback {
        fun onPositionSelected(position: Int)
        fun onTextChanged(text: String?)
    }

    private class ReasonTextWatcher(
        private val callback: ItemCallback
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            callback.onTextChanged(s?.toString())
        }

        override fun afterTextChanged(editable: Editable?) {}
    }

    private class ReasonAdapter(
        private val items: List<ConfigManagerData>
    ) : RecyclerView.Adapter<ReasonViewHolder>() {
        /**
         * -1 means no row is selected; submit checks for it before anything else.
         */
        var selectedIndex: Int = -1
            private set
        /**
         * One value for all rows, holding the text of whichever input changed last.
         */
        private var inputText: String? = null

        private val listener = object : ItemCallback {
            override fun onPositionSelected(position: Int) {
                selectPosition(position)
            }

            override fun onTextChanged(text: String?) {
                inputText = text
            }
        }

        private fun selectPosition(position: Int) {
            // Rebinds the old row so its radio clears, then the new row so its radio checks and
            // its input enables.
            if (selectedIndex != -1) notifyItemChanged(selectedIndex)
            selectedIndex = position
            notifyItemChanged(selectedIndex)
        }

        // Items containing the #StaffNo# placeholder require the entered text
        fun validateSelection(): Pair<Boolean, String?> {
            // An out-of-range index, including -1, gives (false, null).
            val target = items.getOrNull(selectedIndex) ?: return false to null
            val needInput = target.value.orEmpty().contains("#StaffNo#")
            // For the value "Refund #StaffNo#" it returns (true, inputText); for "Out of stock" it
            // returns (false, "Out of stock").
            return needInput to if (needInput) inputText else target.value
        }

        override fun onBindViewHolder(holder: ReasonViewHolder, position: Int) {
            val current = items.getOrNull(position) ?: return
            val value = current.value.orEmpty()
            val index = value.indexOf("#StaffNo#")
            // The title shows the value with the placeholder removed, and only rows that had the
            // placeholder show the input.
            val text = if (index != -1) value.replace("#StaffNo#", "")
            else value

            holder.bind(selectedIndex == position, index == -1, text, inputText)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReasonViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(LayoutIds.item_reason, parent, false)
            return ReasonViewHolder(itemView, listener)
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    private class ReasonViewHolder(
        itemView: View,
        onClick: ItemCallback
    ) : RecyclerView.ViewHolder(itemView) {
        private val title = itemView.findViewById<AppCompatTextView>(ViewIds.tv_reason)
        private val radio = itemView.findViewById<RadioButton>(ViewIds.rb_reason)
        private val input = itemView.findViewById<AppCompatEditText>(ViewIds.et_input)

        init {
            radio.setOnClickListener {
                VdsAgent.lambdaOnClick(it)
                // bindingAdapterPosition is read at tap time, so the index matches the row
                // currently bound to this holder.
                onClick.onPositionSelected(bindingAdapterPosition)
            }

            // Every holder shares the adapter's listener, so text from any input row updates the
            // single shared inputText.
            input.addTextChangedListener(ReasonTextWatcher(onClick))
        }

        fun bind(
            checked: Boolean,
            hideInput: Boolean,
            text: String,
            inputText: String?
        ) {
            radio.isChecked = checked
            input.isEnabled = checked
            title.text = text
            if (hideInput) {
                input.visibility = View.GONE
                VdsAgent.onSetViewVisibility(input, View.GONE)
            } else {
                input.visibility = View.VISIBLE
                VdsAgent.onSetViewVisibility(input, View.VISIBLE)
                // Writing the shared text fires this holder's TextWatcher, which stores the same
                // text back into inputText.
                input.setText(inputText)
            }
        }
    }

    fun setReasons(list: List<ConfigManagerData>?) {
        reasons.clear()
        if (!list.isNullOrEmpty()) {
            reasons.addAll(list)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.dialog_reason)

        val rv = findViewById<RecyclerView>(ViewIds.recycler_view)
        val close = findViewById<AppCompatButton>(ViewIds.btn_cancel)
        val confirm = findViewById<AppCompatButton>(ViewIds.btn_confirm)
        adapter = ReasonAdapter(reasons)
        rv?.layoutManager = LinearLayoutManager(context)
        rv?.adapter = adapter
        close?.setOnClickListener {
            VdsAgent.lambdaOnClick(it)
            dismiss()
        }
        confirm?.setOnClickListener {
            VdsAgent.lambdaOnClick(it)
            submit()
        }
    }

    private fun submit() {
        // Reports an error through the callback and leaves the dialog open.
        if (adapter.selectedIndex == -1) {
            callback?.onError("请您选择不通过的理由！")
            return
        }
        val selection = adapter.validateSelection()
        // A placeholder row with null or empty input reports an error and leaves the dialog open.
        if (selection.first && selection.second.isNullOrEmpty()) {
            callback?.onError("您还未输入机构码！")
            return
        }

        // The dialog is dismissed before onSubmit runs. Items without the placeholder submit their
        // own text; items with it submit the entered text.
        dismiss()
        callback?.onSubmit(selection.second)
    }

    interface ReasonCallback {
        /**
         * The reason can be null when a row without the placeholder has a null value.
         */
        fun onSubmit(reason: String?)
        fun onError(message: String?)
    }
}
