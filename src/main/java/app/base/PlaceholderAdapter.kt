package app.base

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutIds
import app.res.ViewIds
import com.growingio.android.sdk.autoburry.VdsAgent

/**
 * RecyclerView 抽象适配器基类，在数据项之外管理加载中 / 错误两种占位项。
 * <p>
 * ## 统一视图类型约定
 * 子类通过重写以下方法自定义各状态的 viewType：
 * - [getDataViewType]：数据项类型（默认 0）
 * - [getLoadingViewType]：加载占位类型（默认 -1）
 * - [getErrorViewType]：错误占位类型（默认 -2）
 *
 * 子类必须实现 [createItemViewHolder] 创建真实数据项 ViewHolder，
 * 加载中与错误占位的 ViewHolder 由基类创建。
 * 有占位状态且无数据时，列表只显示一个占位项。
 *
 * @param T 列表数据项类型
 */
abstract class PlaceholderAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** 占位状态：0 无占位，1 加载中占位，2 错误占位 */
    private var loadState = 0

    /** 错误占位图点击重试的回调 */
    private var reloadListener: (() -> Unit)? = null

    /** 列表数据集 */
    @get:JvmName("itemList")
    val items = ArrayList<T>()

    /**
     * 设置数据源，清空旧数据并加载新数据
     *
     * @param data 新数据列表，可为 null
     */
    open fun setItems(data: List<T>?) {
        items.clear()
        data?.takeIf { it.isNotEmpty() }?.let { items.addAll(it) }
        // Clearing the state makes an empty or null result show an empty list (count 0)
        // instead of the loading placeholder.
        loadState = 0
        notifyDataSetChanged()
    }

    /**
     * 追加数据到现有列表末尾
     *
     * @param data 待追加的数据，可为 null 或空集合时跳过
     */
    open fun appendItems(data: List<T>?) {
        // Leaves loadState unchanged, so appending never removes or switches a placeholder by
        // itself.
        if (data.isNullOrEmpty()) return
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * 统一的数据更新入口，根据 [refresh] 标志决定替换还是追加。
     *
     * @param data 新数据列表，可为 null
     * @param refresh true 替换全部数据（setItems），false 追加（appendItems）
     */
    fun updateItems(data: List<T>?, refresh: Boolean) {
        if (refresh) setItems(data) else appendItems(data)
    }

    /**
     * 清空列表数据并发出数据变更通知
     */
    fun clearItems() {
        // Keeps loadState, so if a state is set the list falls back to a single placeholder item.
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * 使用 DiffUtil 更新列表数据，分发差异后再发出全量数据变更通知。
     *
     * @param data 新数据列表，为空集合时只清空数据
     * @param diffCallback DiffUtil 回调，由调用方定义新旧数据的比较规则
     */
    fun submitList(data: List<T>, diffCallback: DiffUtil.Callback) {
        // Cleared so that empty data shows an empty list instead of the loading placeholder.
        loadState = 0
        items.clear()
        if (data.isEmpty()) {
            notifyDataSetChanged()
        } else {
            val result = DiffUtil.calculateDiff(diffCallback)
            items.addAll(data)
            result.dispatchUpdatesTo(this)
            notifyDataSetChanged()
        }
    }

    /**
     * 设置加载/数据区域状态，并由调用方据此决定首个位置是否展示加载占位。
     *
     * @param show true 展示加载占位，此时列表数据会被清空
     */
    fun showLoading(show: Boolean) {
        // false is a no-op. It neither clears the state nor restores data.
        if (show) {
            loadState = 1
            clearItems()
        }
    }

    /**
     * 设置错误区域状态，并由调用方据此决定首个位置是否展示错误占位。
     *
     * @param show true 展示错误占位，此时列表数据会被清空
     */
    fun showError(show: Boolean) {
        // Same as showLoading: false does nothing, and true drops all data.
        if (show) {
            loadState = 2
            clearItems()
        }
    }

    /**
     * 获取指定位置的数据对象
     *
     * @param position 数据索引（从 0 开始）
     * @return 对应数据项，越界时返回 null
     */
    fun getItem(position: Int): T? = items.getOrNull(position)

    /**
     * 获取内部数据列表的引用
     *
     * @return 当前列表对象的引用
     */
    fun getItems(): ArrayList<T> = items

    /**
     * 获取内部可写数据列表，供子类使用
     *
     * @return 当前数据列表
     */
    protected fun getMutableItems(): ArrayList<T> = items

    /**
     * 获取当前列表的实际数据条数
     *
     * @return 实际数据条数
     */
    fun getSize(): Int = items.size

    /**
     * 清除占位状态并清空数据
     */
    fun reset() {
        // Returns loadState to 0, which gives getItemCount 0 on empty data.
        loadState = 0
        clearItems()
    }

    /**
     * 设置错误占位图的点击重试回调
     *
     * @param listener 重试回调
     */
    fun setReloadListener(listener: () -> Unit) { this.reloadListener = listener }

    // ========== ViewType 定义 ==========

    /**
     * 加载状态视图类型
     * 子类可在 creation 阶段用 `if (viewType == getLoadingViewType())` 判断。
     * 返回 -1，与 RecyclerView 标准 ViewType（>= 0）区分。
     */
    open fun getLoadingViewType(): Int = -1

    /**
     * 错误状态视图类型
     * 子类可在 creation 阶段用 `if (viewType == getErrorViewType())` 判断。
     * 返回 -2。
     */
    open fun getErrorViewType(): Int = -2

    /**
     * 数据项视图类型（默认为 0）
     * 若需多种数据项类型，子类可重写此方法按位置返回不同 viewType 值，
     * 同时要求对应的 ViewHolder 在 onBindViewHolder 中能分别处理。
     *
     * @param position 数据项在列表中的位置索引
     * @return 数据项对应的 viewType
     */
    open fun getDataViewType(position: Int): Int = 0

    /**
     * 返回列表项总数
     *
     * @return 有占位状态且无数据时返回 1（占位项），否则返回数据条数
     */
    override fun getItemCount(): Int {
        val currentState = loadState
        return if (currentState != 0 && items.size == 0) {
            // 有占位状态且无数据时，保留 1 个占位项
            1
        } else {
            items.size
        }
    }

    /**
     * 返回指定位置的 viewType
     * - 位置 < items.size → 返回 [getDataViewType]（默认 0）;
     * - 位置 >= items.size → 根据加载状态返回 [getLoadingViewType] 或 [getErrorViewType]。
     *
     * @param position 视图位置索引
     * @return 对应 viewType，用于 [onCreateViewHolder] 中区分视图类型
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            // The placeholder can only sit at position 0, because items is empty whenever
            // getItemCount returns the extra 1.
            position < items.size -> getDataViewType(position)
            loadState == 1 -> getLoadingViewType()
            else -> getErrorViewType()
        }
    }

    /**
     * 创建 ViewHolder 的入口，内部统一拦截加载占位类型与错误占位类型，委托 [createItemViewHolder] 创建数据项 Holder。
     *
     * @param parent 父 ViewGroup
     * @param viewType 视图类型，由 [getLoadingViewType]、[getErrorViewType] 或 [getDataViewType] 之一决定
     * @return 对应 viewType 的 ViewHolder 实例
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Placeholder types are matched first. A data viewType equal to the loading or error type
        // would never reach createItemViewHolder.
        return when (viewType) {
            getLoadingViewType() -> LoadingViewHolder(inflater.inflate(LayoutIds.itemLoading, parent, false))
            getErrorViewType() -> {
                // The listener is captured when the holder is created. A later setReloadListener
                // does not reach holders that already exist.
                ErrorViewHolder(inflater.inflate(LayoutIds.itemError, parent, false), reloadListener)
            }
            else -> createItemViewHolder(parent, viewType, inflater)
        }
    }

    /**
     * 子类需实现此方法，创建真实数据项的 ViewHolder。
     * 当 viewType 不为 [getLoadingViewType] / [getErrorViewType] 时调用。
     *
     * @param parent 父 ViewGroup
     * @param viewType 数据项对应的 viewType
     * @param inflater 用于加载布局的 LayoutInflater
     * @return 数据项 ViewHolder 实例
     */
    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int, inflater: LayoutInflater): RecyclerView.ViewHolder

    /**
     * 绑定数据项视图（带 payload），供子类按需重写以支持局部刷新。
     * 默认转发到 [onBindViewHolder]。
     *
     * @param holder ViewHolder 实例
     * @param position 数据位置索引
     * @param payloads 局部刷新携带的 payload 列表
     */
    open fun bindItem(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Calls the two-argument bind, which subclasses must supply, so payloads are dropped
        // unless bindItem is overridden.
        onBindViewHolder(holder, position)
    }

    /**
     * 支持 payload 的 bind 入口，Loading / Error 占位不做绑定，
     * 其他 ViewHolder 交由 [bindItem] 处理（子类可覆写以支持局部刷新）。
     *
     * @param holder ViewHolder 实例
     * @param position 数据位置索引
     * @param payloads 局部刷新携带的 payload 列表
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Placeholders have nothing to bind, so rebinding them is skipped.
        when (holder) {
            is ErrorViewHolder, is LoadingViewHolder -> {}
            else -> bindItem(holder, position, payloads)
        }
    }

    // ========== 加载中占位 ==========

    /**
     * 加载中占位 ViewHolder
     *
     * @param itemView 加载占位布局视图
     */
    class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    // ========== 空数据/错误占位 ==========

    /**
     * 错误状态占位 ViewHolder，点击图片重试，点击提示文本跳转系统设置
     *
     * @param itemView 占位布局视图
     * @param listener 重试回调，为 null 时点击图片不做处理
     */
    class ErrorViewHolder(itemView: View, listener: (() -> Unit)?) : RecyclerView.ViewHolder(itemView) {
        /** 错误状态图片 */
        private val ivError: View = itemView.findViewById(ViewIds.imgError)
        /** 错误提示文本 */
        private val tvTip: View = itemView.findViewById(ViewIds.textTip)

        init {
            ivError.setOnClickListener { v -> onRetryClick(listener, v) }
            tvTip.setOnClickListener { v -> openSettings(v) }
        }

        /**
         * 跳转系统设置的点击处理方法，供事件监听器调用。
         * 构造 Intent(ACTION_SETTINGS) 并启动系统设置页面。
         */
        private fun openSettings(view: View) {
            VdsAgent.lambdaOnClick(view)
            // Same action string as Settings.ACTION_SETTINGS.
            val settingsIntent = Intent("android.settings.SETTINGS")
            view.context.startActivity(settingsIntent)
        }

        private fun onRetryClick(listener: (() -> Unit)?, v: View) {
            VdsAgent.lambdaOnClick(v)
            // Does nothing when no listener was set before this holder was created.
            listener?.invoke()
        }
    }
}
