/*
 * A LinearLayout that inflates an image-list binding, shows EditCustomerInfo rows in a
 * RecyclerView through CustomerAdapter, and reports user actions to one listener as a (position,
 * code) pair. Remark templates are stored once in remarkBackups and copied into each row, so every
 * row edits its own remark objects. clearRemarks and reloadRemarks reset that store. setAreaCode
 * supplies the codes that the picker dialog lists, and its checked entry becomes the default for
 * new rows and VisInfo. setCanDel sets the row cap that updateDelVisibility checks.
 */
package com.jalratix.fangyouquan.main.ui.report

import app.report.CustomerAdapter
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalratix.fangyouquan.main.data.response.DockerData
import com.jalratix.fangyouquan.main.data.response.PhoneAreaCodeData
import com.jalratix.fangyouquan.main.data.response.ReportRemarkData
import app.ui.binding.ImageListItemBinding
import app.coupon.dialog.PhoneAreaDialog
import app.prefs.getPref
import res.R

class EditCustomerView : LinearLayout {

    private lateinit var mAdapter: CustomerAdapter
    /**
     * Stays 0 until setCanDel runs; at 0, updateDelVisibility always hides the add controls,
     * because itemCount >= 0 always holds.
     */
    private var maxCount = 0
    /**
     * setAreaCode appends to this list without clearing it; showPicker reads it as the dialog's
     * options.
     */
    private val areaCodes = ArrayList<PhoneAreaCodeData>(3)
    private var selectedAreaCode: PhoneAreaCodeData? = null
    /**
     * Both flags read the preference once, on first use, so showMenu keeps the first value it saw.
     */
    private val mIsMail by lazy { context.getPref("IsHideMailList", true) }
    private val mIsMo by lazy { context.getPref("IsMoDock", false) }
    /**
     * Inflated and attached to this view on first access; the constructor touches it first, so the
     * layout exists before any public call.
     */
    private val viewBinding by lazy {
        ImageListItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Guards setRemarks so only the first list is applied, until clearRemarks or reloadRemarks
     * resets it.
     */
    private var remarksLoaded = false
    val remarkBackups = ArrayList<ReportRemarkData>()

    /**
     * Receives (position, code): position -1 marks a header or menu action, code 1 a row removal,
     * 10 a title tap, 12–16 the adapter's row events, and 20–60 the popup menu entries.
     */
    private var updateListener: ((Int, Int) -> Unit)? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context, attrs, defStyleAttr, 0
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes,
    ) {
        // Forces full width on the inflated root; inflate attached it to this layout, so the
        // params object already exists.
        viewBinding.root.layoutParams = viewBinding.root.layoutParams.apply {
            width = LayoutParams.MATCH_PARENT
        }
        setupRecycler()

        viewBinding.iconImage.setOnClickListener { showMenu() }

        viewBinding.titleText.setOnClickListener {
            updateListener?.invoke(-1, 10)
        }
    }

    fun getUpdateListener(): ((Int, Int) -> Unit)? = updateListener

    fun setUpdateListener(listener: (Int, Int) -> Unit) {
        updateListener = listener
    }

    fun setPermissionTipVisible(visible: Boolean) {
        viewBinding.subtitleText.apply {
            isVisible = visible
            // The tip text comes from the "ReportHideText" preference, with an empty default.
            text = context.getPref("ReportHideText", "")
        }
    }

    /**
     * Returns the adapter's own list, so changes made through it change the adapter data directly.
     */
    val nowCustomer: ArrayList<EditCustomerInfo>
        get() = mAdapter.getData()

    val maxValue: Int
        get() = maxCount

    fun addCustomers(list: List<EditCustomerInfo>, style: Int) {
        // When exactly one row exists and style < 2, that row gets a fresh VisInfo and fresh
        // remark copies, matching what addEstate does for a second row.
        if (nowCustomer.size == 1 && style < 2) {
            nowCustomer[0].apply {
                visInfo = createVisInfo()
                remarks.clear()
                remarks.addAll(copyRemarks())
            }
        }
        nowCustomer.addAll(list)
        // Rows whose name and numberValue are both null or empty are dropped. For example, one
        // blank row plus two named rows leaves two rows.
        mAdapter.setList(nowCustomer.filter { !(it.name.isNullOrEmpty() && it.numberValue.isNullOrEmpty()) })
    }

    fun addEstate(style: Int, nowEstate: ArrayList<EditEstateInfo>) {
        val nowList = mAdapter.getData()
        // The row count after this add. An empty list gives size 1, so no VisInfo is created; one
        // existing row gives size 2, so both rows get VisInfo when style < 2.
        val size = nowList.size + 1

        if (nowList.size == 1 && style < 2) {
            nowList[0].apply {
                visInfo = createVisInfo()
                remarks.clear()
                remarks.addAll(copyRemarks())
            }
        }

        val visInfo = if (style < 2 && size > 1) {
            createVisInfo()
        } else {
            null
        }
        val mobile = selectedAreaCode?.value
        val remarks = copyRemarks()

        // Only style 1 inherits the online-see flag, and only from the first estate.
        val isOnlineSee = when (style) {
            1 -> nowEstate.getOrNull(0)?.isOnlineSee
            else -> null
        }

        val customerInfo = EditCustomerInfo(
            isEdit = true,
            name = null, number = null, numberValue = null,
            numberCode = mobile,
            visInfo = visInfo,
            remarks = remarks,

            isOnlineSee = isOnlineSee,
        )

        mAdapter.addItem(customerInfo)
    }

    fun setRemarks(remarks: List<ReportRemarkData>) {
        if (remarksLoaded) {
            return
        }
        remarksLoaded = true
        this.remarkBackups.clear()
        remarkBackups.addAll(remarks)
        // Backups are kept even when there are no rows, so rows added later still get copies
        // through copyRemarks.
        if (nowCustomer.isEmpty()) {
            return
        }
        nowCustomer.forEach {
            // An existing VisInfo is kept; only a missing one is created.
            if (it.visInfo == null) {
                it.visInfo = createVisInfo()
            }
            it.remarks.clear()
            it.remarks.addAll(copyRemarks())
        }
        mAdapter.notifyDataSetChanged()
    }

    private fun setupRecycler() {
        // The remove callback drops the row and then reports its position with code 1.
        mAdapter = CustomerAdapter {
            mAdapter.removeItem(it)
            updateListener?.invoke(it, 1)
        }
        // Adapter types 1–5 map to codes 12–16. Any other type opens the area-code picker: type 0
        // targets the row's numberCode, and any other value targets its VisInfo.visMobileCode.
        mAdapter.setAreaCodeListener { position, type ->
            when (type) {
                1 -> {
                    updateListener?.invoke(position, 12)
                }
                2 -> {
                    updateListener?.invoke(position, 13)
                }
                3 -> {
                    updateListener?.invoke(position, 14)
                }
                4 -> {
                    updateListener?.invoke(position, 15)
                }
                5 -> {
                    updateListener?.invoke(position, 16)
                }
                else -> showPicker(position, type)
            }
        }
        viewBinding.recyclerView.adapter = mAdapter
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
    }

    fun addCustomer(customerInfo: EditCustomerInfo) {
        // Only fills a missing code, so a caller-provided numberCode is kept.
        if (customerInfo.numberCode == null) {
            customerInfo.numberCode = selectedAreaCode?.value
        }
        mAdapter.addItem(customerInfo)
    }

    fun clearRemarks() {
        if (!remarksLoaded) {
            return
        }
        remarksLoaded = false
        remarkBackups.clear()
        // With a single row, its VisInfo is removed as well; with two or more rows, each row keeps
        // its VisInfo and only loses its remarks.
        val size = nowCustomer.size
        if (size == 0) {
            return
        }
        nowCustomer.forEach {
            if (size < 2) {
                it.visInfo = null
            }
            it.remarks.clear()
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Builds new ReportRemarkData from the five fields of each backup, so rows never share remark
     * instances with each other or with remarkBackups.
     */
    fun copyRemarks(): ArrayList<ReportRemarkData> {
        val remarks = ArrayList<ReportRemarkData>()
        remarkBackups.forEach {
            remarks.add(
                ReportRemarkData(
                    it.Enabled,
                    it.IsMust,
                    it.FieldId,
                    it.FieldName,
                    it.FieldValue
                )
            )
        }
        return remarks
    }

    fun createVisInfo(): VisInfo {
        return VisInfo(visMobileCode = selectedAreaCode?.value)
    }

    fun reloadRemarks(remarks: List<ReportRemarkData>) {
        // Clears the guard so setRemarks applies the new list, even after an earlier load.
        remarksLoaded = false
        setRemarks(remarks)
    }

    private fun showPicker(position: Int, type: Int) {
        // No dialog opens until setAreaCode has supplied codes.
        if (areaCodes.isEmpty()) {
            return
        }
        // Preselects the code the dialog will edit, using the same type-0 split as applyValue.
        val nowValue = if (type == 0) {
            mAdapter.getItem(position)?.numberCode
        } else {
            mAdapter.getVisInfo(position)?.visMobileCode
        }
        PhoneAreaDialog(context).apply {
            createContentView()
            setData(areaCodes, nowValue)
            setOnItemSelected {
                applyValue(position, type, it.value)
            }
        }.show()
    }

    /**
     * Does nothing to the data if the row or its VisInfo is missing, but still refreshes the whole
     * list.
     */
    private fun applyValue(position: Int, type: Int, value: String?) {
        if (type == 0) {
            mAdapter.getItem(position)?.numberCode = value
        } else {
            mAdapter.getVisInfo(position)?.visMobileCode = value
        }
        mAdapter.notifyDataSetChanged()
    }

    fun setAreaCode(list: List<PhoneAreaCodeData>) {
        // Null when no entry is checked, so new rows and VisInfo get a null code.
        selectedAreaCode = list.firstOrNull {
            it.checked
        }
        areaCodes.addAll(list)
    }

    fun setCanDel(canDel: Boolean) {
        // true allows up to 10 rows and shows the add controls; false caps the list at 1 row and
        // hides them.
        if (canDel) {
            maxCount = 10
            viewBinding.titleText.isVisible = true
            viewBinding.iconImage.isVisible = true
        } else {
            maxCount = 1
            viewBinding.titleText.isVisible = false
            viewBinding.iconImage.isVisible = false
        }
        mAdapter.setEditable(canDel)
    }

    fun setCustomerState(position: Int, value: Int) {
        // The write is dropped, not deferred, while the RecyclerView is in a layout pass; no
        // refresh follows it.
        if (viewBinding.recyclerView.isComputingLayout) {
            return
        }
        mAdapter.getData().getOrNull(position)?.radioIsOnlineSee = value
    }

    fun updateDelVisibility(position: Int) {
        // The controls hide when the cap is reached, or when position > 1 and rows exist. With cap
        // 10, 3 rows and position 0, they show.
        if (mAdapter.itemCount >= maxCount) {
            viewBinding.iconImage.isVisible = false
            viewBinding.titleText.isVisible = false
        } else if (position > 1 && mAdapter.itemCount > 0) {
            viewBinding.iconImage.isVisible = false
            viewBinding.titleText.isVisible = false
        } else {
            viewBinding.iconImage.isVisible = true
            viewBinding.titleText.isVisible = true
        }
    }

    fun updateVisibility(position: Int, value: Int) {
        // As in setCustomerState, the call is ignored during layout; otherwise it writes
        // visitPeople and refreshes only that row.
        if (viewBinding.recyclerView.isComputingLayout) {
            return
        }
        mAdapter.getData().getOrNull(position)?.visInfo?.visitPeople = value
        mAdapter.notifyItemChanged(position)
    }

    fun setMobile(position: Int, docker: DockerData) {
        // Out-of-range positions are ignored, and the mobile is stored only when the row already
        // has VisInfo.
        val customerInfo = mAdapter.getData().getOrNull(position) ?: return
        customerInfo.visInfo?.visMobileValue = docker.mobile
        mAdapter.notifyItemChanged(position)
    }

    fun updateOnlineState(onlineSee: Int?, ownState: Boolean?) {
        nowCustomer.forEach {
            it.isOnlineSee = onlineSee
            // A null ownState is treated as false, while a null onlineSee is stored as null.
            it.isOwnState = ownState ?: false
        }
        mAdapter.notifyDataSetChanged()
    }

    private fun showMenu() {
        // Builds a new popup on each icon tap, so entries 50 and 60 re-read their preferences
        // every time.
        val contentView = inflate(context, R.layout.popup_add_customer, null)
        val item20Text = contentView.findViewById<AppCompatTextView>(R.id.tvMailList)
        val item30Text = contentView.findViewById<AppCompatTextView>(R.id.tvMoDock)
        val item40Text = contentView.findViewById<AppCompatTextView>(R.id.tvSelectCustomer)
        val item50Text = contentView.findViewById<AppCompatTextView>(R.id.tvSelectAll)
        val item60Text = contentView.findViewById<AppCompatTextView>(R.id.tvAPlusAll)

        // The popup is 98dp wide. The x offset of -98dp + 24dp shifts it left so it hangs mostly
        // to the left of the icon; the y offset is 10 px.
        val widthPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            98f,
            resources.displayMetrics,
        ).toInt()
        val paddingPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            24f,
            resources.displayMetrics,
        ).toInt()

        item50Text.isVisible = context.getPref("IsOnlineMate", false)
        item60Text.isVisible = context.getPref("IsAplusImport", false)

        val popupWindow = PopupWindow(contentView, widthPx, LayoutParams.WRAP_CONTENT).apply {
            // The mail entry shows only when "IsHideMailList" is false, and the dock entry only
            // when "IsMoDock" is true; otherwise each keeps its layout visibility and gets no
            // click handler.
            if (!mIsMail) {
                item20Text.isVisible = true
                item20Text.setOnClickListener {
                    dismiss()
                    updateListener?.invoke(-1, 20)
                }
            }
            if (mIsMo) {
                item30Text.isVisible = true
                item30Text.setOnClickListener {
                    dismiss()
                    updateListener?.invoke(-1, 30)
                }
            }
            item40Text.setOnClickListener {
                dismiss()
                updateListener?.invoke(-1, 40)
            }
            item50Text.setOnClickListener {
                dismiss()
                updateListener?.invoke(-1, 50)
            }
            item60Text.setOnClickListener {
                dismiss()
                updateListener?.invoke(-1, 60)
            }
            // A focusable popup that accepts outside touches is dismissed by a tap outside it.
            isFocusable = true
            isOutsideTouchable = true
            elevation = 6f
        }

        popupWindow.showAsDropDown(viewBinding.iconImage, -widthPx + paddingPx, 10)
    }

    companion object
}
