/*
 * A LinearLayout that inflates a title and a list of estate rows, stores the rows in an
 * EstateAdapter, and passes row taps to one listener as (position, action code) pairs. The add
 * title, row deletions and the adapter's two callbacks all go through updateClickListener; only
 * area-code picks and deletions are handled here. Remarks are kept in remarkBackups, and
 * isRemarkEdited decides whether remarks come from that backup or from the first row. Call
 * setCanDel before refreshAddButton, because maxValue is 0 until then. Call setAreaCode before
 * adding rows so their default visitor info carries the checked code.
 */
package com.jalratix.fangyouquan.main.ui.report

import app.report.EstateAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalratix.fangyouquan.main.data.response.DockerData
import com.jalratix.fangyouquan.main.data.response.PhoneAreaCodeData
import com.jalratix.fangyouquan.main.data.response.ReportDockerData
import com.jalratix.fangyouquan.main.data.response.ReportRemarkData
import app.ui.binding.TextListBinding2
import app.coupon.dialog.PhoneAreaDialog
import app.prefs.getPref
import app.res.ViewIds

class EditEstateView : LinearLayout {
    private lateinit var mAdapter: EstateAdapter
    /**
     * Set by setEstates with type 1 or less, by setRemarks and by addEstate, and cleared only by
     * clearEstateEdits. While it is true, setRemarks does nothing and getRemarkBackups copies
     * remarks from the first row.
     */
    private var isRemarkEdited = false
    /**
     * Upper limit on rows for showing the add title; at 0, refreshAddButton keeps the title
     * hidden.
     */
    var maxValue: Int = 0
        private set

    // 是否必须有一个置业顾问，从本地配置读取
    var mustHaveOneDocker: Int = 0
        private set


    /**
     * The binding is first used in the constructor, and attachToParent is true, so its root
     * becomes a child of this layout.
     */
    private val estateBinding: TextListBinding2 by lazy {
        TextListBinding2.inflate(LayoutInflater.from(context), this, true)
    }
    private val remarkBackups = arrayListOf<ReportRemarkData>()
    /**
     * Filled only by setAreaCode, which appends; while it is empty, showAreaCodeDialog returns
     * without showing anything.
     */
    private val areaCodes = ArrayList<PhoneAreaCodeData>(3)
    private var selectedAreaCode: PhoneAreaCodeData? = null

    /**
     * Receives (row position, action code); the add title sends (-1, 1).
     */
    private var updateClickListener: ((Int, Int) -> Unit)? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        estateBinding.root.apply {
            val params = layoutParams
            // -1 is MATCH_PARENT; the params belong to this LinearLayout because the root was
            // attached to it.
            params.width = -1
            layoutParams = params
        }

        setupRecyclerView()
        estateBinding.titleText.setOnClickListener {
            // 默认是添加楼盘
            // 点击添加
            updateClickListener?.invoke(-1, 1)
        }
    }

    private fun createDefaultVisInfo(): VisInfo {
        // 默认的来访人信息，带上选中的区号
        return VisInfo(visMobileCode = selectedAreaCode?.value)
    }

    private fun setupRecyclerView() {
        mAdapter = EstateAdapter { position, viewId ->
            when (viewId) {
                1 -> {
                    // The row is removed before the listener is told with code 10, so the listener
                    // already sees the shorter list.
                    mAdapter.removeItem(position)
                    updateClickListener?.invoke(position, 10)
                }

                2 -> {
                    updateClickListener?.invoke(position, 11)
                }

                ViewIds.type_search -> {
                    updateClickListener?.invoke(position, ViewIds.type_search)
                }
            }
        }.apply {
            // Types 1 to 5 are forwarded as codes 12 to 16; any other type opens the area-code
            // dialog here.
            setAreaCodeListener { position, type ->
                when (type) {
                    1 -> {
                        // 选置业顾问
                        updateClickListener?.invoke(
                            position,
                            12
                        )
                    }

                    2 -> {
                        // 选择日期
                        updateClickListener?.invoke(
                            position,
                            13
                        )
                    }

                    3 -> {
                        // 选择类型
                        updateClickListener?.invoke(
                            position,
                            14
                        )
                    }

                    4 -> {
                        // 选择时间
                        updateClickListener?.invoke(
                            position,
                            15
                        )
                    }

                    5 -> {
                        // 添加来访人信息
                        updateClickListener?.invoke(
                            position,
                            16
                        )
                    }

                    else -> {
                        showAreaCodeDialog(position)
                    }
                }
            }
        }
        estateBinding.itemList.adapter = mAdapter
        estateBinding.itemList.layoutManager = LinearLayoutManager(context)
    }

    /**
     * 显示有所有选择区号的内容
     */
    private fun showAreaCodeDialog(position: Int) {
        if (areaCodes.isNullOrEmpty()) {
            return
        }

        // Preselects the row's current code, or nothing if the row or its visitor info is missing.
        val visMobileCode = mAdapter.getData().getOrNull(position)?.visInfo?.visMobileCode

        PhoneAreaDialog(context).apply {
            createContentView()
            setData(areaCodes, visMobileCode)
            setOnItemSelected {
                updateVisValue(position, it.value)
            }
            show()
        }
    }

    private fun updateVisValue(position: Int, value: String) {
        // A missing row or null visInfo is skipped without any message, but the whole list is
        // still redrawn.
        mAdapter.getData().getOrNull(position)?.visInfo?.visMobileCode = value
        mAdapter.notifyDataSetChanged()
    }

    /**
     * 设置楼盘的时候
     */
    fun setEstates(list: List<EditEstateInfo>, type: Int) {
        remarkBackups.clear()

        if (list.isNullOrEmpty()) return

        if (type > 1) {
            // 将备注保存下来
            remarkBackups.addAll(list[0].remarks)
            // 将楼盘相关的备注数据去掉
            list.forEach {
                it.visInfo = null
                it.remarks.clear()
            }
            mAdapter.addList(list)
        } else {
            // For example, one existing row plus a two-item list with type 1 gives three rows,
            // each with visitor info.
            isRemarkEdited = true
            val data = mAdapter.getData()
            list.forEach {
                // 已有来访信息则保留，否则用默认的
                val visInfo = it.visInfo ?: createDefaultVisInfo()
                it.visInfo = visInfo

                data.add(it)
            }
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 获取第一个楼盘信息
     */
    fun getEstateData(): EditEstateInfo? {
        return mAdapter.getData().firstOrNull()
    }

    /**
     * 获取当前的楼盘
     */
    fun getNowEstate(): ArrayList<EditEstateInfo> {
        // Callers in this class add to this list and then notify the adapter, so they treat it as
        // the adapter's own list.
        return mAdapter.getData()
    }

    /**
     * 获取当前的楼盘的ruleId
     */
    fun getNowRuleIds(): ArrayList<Int> {
        return arrayListOf<Int>().apply {
            getNowEstate().forEach {
                add(it.ruleId)
            }
        }
    }


    /**
     * 获取当前保存的备注数据
     * 注意：这里要用对象隔离，否则用户在某一个楼盘上修改，可能导致所有楼盘的备注改变，而这个是不符合产品的
     */
    fun getRemarkBackups(): List<ReportRemarkData> {
        // When not edited, the stored list itself is returned, not a copy.
        if (!isRemarkEdited) return remarkBackups

        val currentEstates = getNowEstate()
        // With no rows, an empty list is returned even though the backup may still hold remarks.
        if (currentEstates.isNullOrEmpty()) return arrayListOf()

        val originalBackups = ArrayList<ReportRemarkData>()
        currentEstates[0].remarks.forEach {
            val backup = ReportRemarkData(
                it.Enabled,
                it.IsMust,
                it.FieldId,
                it.FieldName,
                it.FieldValue
            )
            originalBackups.add(backup)
        }

        return originalBackups
    }


    /**
     * 设置保存的备注信息
     * 注意：这里要用对象隔离，否则用户在某一个楼盘上修改，可能导致所有楼盘的备注改变，而这个是不符合产品的
     */
    fun setRemarks(list: List<ReportRemarkData>) {
        // Only the first call after a reset takes effect.
        if (isRemarkEdited) return
        isRemarkEdited = true

        remarkBackups.clear()
        remarkBackups.addAll(list)

        // 同时也要设置给当前的楼盘显示
        val current = getNowEstate()
        if (current.isNullOrEmpty()) return

        // 同时也要设置给当前的楼盘显示
        current.forEach {
            // Any visitor info a row already had is replaced, so earlier mobile or area-code
            // choices are lost.
            val info = createDefaultVisInfo()
            it.visInfo = info
            it.remarks.apply {
                clear()
                // Each row gets its own fresh copies, so editing one row's remark leaves the
                // others unchanged.
                addAll(copyRemarkBackups())
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * 添加楼盘
     * @param estateInfo 要添加楼盘对应的信息
     */
    fun addEstate(estateInfo: EditEstateInfo) {
        // Marking the view as edited here makes later setRemarks calls do nothing; the new row's
        // remarks are not filled in by this method.
        isRemarkEdited = true
        estateInfo.visInfo = createDefaultVisInfo()
        mAdapter.getData().add(estateInfo)
        mAdapter.notifyDataSetChanged()
    }

    fun clearEstateEdits() {
        // 如果没修改过，就不用重置
        if (!isRemarkEdited) return
        // Returns the view to its unedited state so the next setRemarks applies again.
        isRemarkEdited = false
        remarkBackups.clear()

        val current = getNowEstate()
        if (current.isNullOrEmpty()) return

        current.forEach {
            it.visInfo = null
            it.remarks.clear()
        }
        mAdapter.notifyDataSetChanged()
    }

    fun copyRemarkBackups(): ArrayList<ReportRemarkData> {
        val arrayList = ArrayList<ReportRemarkData>()
        remarkBackups.forEach {
            val backup = ReportRemarkData(
                it.Enabled,
                it.IsMust,
                it.FieldId,
                it.FieldName,
                it.FieldValue
            )
            arrayList.add(backup)
        }
        return arrayList
    }

    fun setEstateFlag(position: Int, flag: Int) {
        // While the list is computing layout, the flag is dropped without a retry, and the adapter
        // is never notified in either case.
        if (!estateBinding.itemList.isComputingLayout) {
            getNowEstate().getOrNull(position)?.apply {
                this.radioIsOnlineSee = flag
            }
        }
    }

    fun refreshAddButton(type: Int) {
        // 设置添加为空-或者自荐不为空
        val hasOwn = getNowEstate().firstOrNull {
            it.isOwnState
        } != null

        // For example, with maxValue 5, two rows and none in own state: type 1 shows the title,
        // type 2 hides it. Any row in own state always hides it.
        if (mAdapter.itemCount < maxValue && !hasOwn) {
            estateBinding.titleText.visibility =
                if (type <= 1 || mAdapter.itemCount <= 0) View.VISIBLE else View.GONE
        } else {
            estateBinding.titleText.visibility = GONE
        }
    }

    /**
     * 设置置业顾问手机号
     */
    fun applyDockerMobile(position: Int, docker: DockerData) {
        val data = getNowEstate().getOrNull(position) ?: return

        // If visInfo is null, nothing is stored, but the row is still notified.
        data.visInfo?.visMobileValue = docker.mobile
        mAdapter.notifyItemChanged(position)
    }

    /**
     * 保存 置业顾问信息
     */
    fun applyDockerInfo(position: Int, docker: ReportDockerData) {
        val data = getNowEstate().getOrNull(position) ?: return

        data.empNo = docker.dockerEmpId
        data.dockerName = docker.dockerEmpName
        mAdapter.notifyItemChanged(position)
    }


    /**
     * 设置国家区号的时候，-- 默认只有一个，还要筛选出默认选中的
     */
    fun setAreaCode(list: List<PhoneAreaCodeData>) {
        // 获取选中的区号
        list.firstOrNull {
            it.checked
        }.apply {
            // apply runs on the nullable result, so the selection becomes null when no code is
            // checked.
            selectedAreaCode = this
        }
        // Appends without clearing, so repeated calls duplicate the dialog entries.
        areaCodes.addAll(list)
    }

    fun setCanDel(canDel: Boolean) {
        // 可删除时最多5个楼盘，否则只有1个
        mustHaveOneDocker = context.getPref("mustHaveOneDocker", 0)
        maxValue = if (canDel) 5 else 1
        // This sets the title's visibility directly; a later refreshAddButton can still override
        // it.
        estateBinding.titleText.visibility = if (canDel) View.VISIBLE else View.GONE
        mAdapter.setMode(mustHaveOneDocker)
    }

    fun setUpdateClickListener(listener: (Int, Int) -> Unit) {
        updateClickListener = listener
    }

    fun setEstateVisType(position: Int, visitPeople: Int) {
        // This uses the same layout guard as setEstateFlag, but here the row is redrawn inside the
        // guard.
        if (!estateBinding.itemList.isComputingLayout) {
            getNowEstate().getOrNull(position)?.apply {
                visInfo?.visitPeople = visitPeople
            }
            mAdapter.notifyItemChanged(position)
        }
    }

    companion object
}
