/*
 * A bottom sheet that lists project coupons in two groups, one for couponType 1 and one for
 * couponType 2, each under a header row. initView must run first because it creates the adapter
 * that submitCoupons fills. submitCoupons turns the coupons into typed rows, and the adapter picks
 * a view holder for each row by its type. Tapping the status view of a clickable row looks up that
 * row's coupon and passes it to the callback set with setOnCouponSelected. Two footer labels close
 * the sheet or open MyCouponActivity.
 */
package app.coupon.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.nav.ActivityNavigator
import app.res.LayoutIds
import app.res.Styles
import app.res.ViewIds
import app.ui.binding.ListWithFooterBinding
import app.nav.PriceFormatter as MoneyFormatter

import com.jalratix.fangyouquan.main.data.response.ProjectCouponData
import com.jalratix.fangyouquan.main.ui.coupon.MyCouponActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.growingio.android.sdk.autoburry.VdsAgent

/**
 * 券BottomSheet
 *
 */
class CouponBottomSheet(context: Context) : BottomSheetDialog(context, Styles.CouponSheetTheme) {

    /**
     * Set only in initView; calling submitCoupons before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: CouponAdapter
    /**
     * May be null: taps are then ignored. A selection never dismisses the sheet.
     */
    private var onCouponSelected: ((ProjectCouponData) -> Unit)? = null

    /**
     * 初始化
     */
    fun initView() {
        // 设置布局
        val binding = ListWithFooterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The adapter only reports a position, and this lambda maps it back to a coupon. Header
        // and spacer rows carry no coupon, so they never reach the callback.
        mAdapter = CouponAdapter {
            val coupon = mAdapter.getCouponAt(it)
            if (coupon != null) {
                onCouponSelected?.invoke(coupon)
            }
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@CouponBottomSheet.context)
            adapter = mAdapter
        }
        // Opens MyCouponActivity through ActivityNavigator without closing the sheet.
        binding.label2.setOnClickListener {
            VdsAgent.lambdaOnClick(it)
            ActivityNavigator.start(context, MyCouponActivity::class.java)
        }
        // 设置关闭按钮点击事件
        binding.label1.setOnClickListener {
            VdsAgent.lambdaOnClick(it)
            dismiss()
        }
    }

    /**
     * 提交数据
     */
    fun submitCoupons(coupons: List<ProjectCouponData>) {
        // Builds the full row list from scratch, so each call replaces the previous content
        // instead of appending to it.
        val beans = mutableListOf<CouponBean>()
        val lookBeans = mutableListOf<CouponBean>()
        val transactionBeans = mutableListOf<CouponBean>()
        for (coupon in coupons) {
            // Row type 3 is drawn by the clickable CouponViewHolder, and row type 2 by the
            // read-only CouponStatusViewHolder.
            val type = if (coupon.couponState == 3) 3 else 2
            // Coupons with any couponType other than 1 or 2 are dropped and never shown.
            if (coupon.couponType == 1) {
                // 分类
                lookBeans.add(CouponBean(type, "", coupon))
            } else if (coupon.couponType == 2) {
                // 分类
                transactionBeans.add(CouponBean(type, "", coupon))
            }
        }

        val lookSize = lookBeans.size
        // The header is added only when its group is non-empty, so an empty group leaves no orphan
        // title.
        if (lookSize > 0) {
            // 带看券分类
            beans.add(CouponBean(0, "带看券", null))
        }
        beans.addAll(lookBeans)

        if (transactionBeans.isNotEmpty()) {
            // 成交券分类
            if (lookSize > 0) {
                beans.add(CouponBean(1, "", null))
            }
            beans.add(CouponBean(0, "成交券", null))
        }
        beans.addAll(transactionBeans)

        // If coupons is empty, every list stays empty and the sheet shows no rows.
        mAdapter.replaceItems(beans)
    }

    /**
     * 选中回调
     */
    fun setOnCouponSelected(block: (ProjectCouponData) -> Unit) {
        this.onCouponSelected = block
    }

    /**
     * 适配器
     *
     * @param callback 选中回调
     */
    private class CouponAdapter(private val callback: (Int) -> Unit) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Positions in this list are adapter positions, and both getItemViewType and getCouponAt
         * index into it.
         */
        private val items = mutableListOf<CouponBean>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // The view type is CouponBean.type, so rows of type 1, and any value not listed, get a
            // spacer.
            return when (viewType) {
                // [0] 标题
                0 -> TitleViewHolder(inflater.inflate(LayoutIds.item_dialog_coupon_title, parent, false))
                // [2] 优惠券状态
                2 -> CouponStatusViewHolder(inflater.inflate(LayoutIds.item_dialog_coupon_status, parent, false))
                // [3] 优惠券, 可点击
                3 -> CouponViewHolder(inflater.inflate(LayoutIds.item_dialog_coupon, parent, false), callback)
                // [1] 间距
                else -> SpacerViewHolder(inflater.inflate(LayoutIds.item_dialog_coupon_spacer, parent, false))
            }
        }

        /**
         * 获取Item
         */
        fun getCouponAt(position: Int): ProjectCouponData? {
            // getOrNull returns null for positions out of range, including the -1 RecyclerView
            // reports for a holder that is no longer bound. Such taps are therefore dropped.
            return items.getOrNull(position)?.coupon
        }

        /**
         * 替换Item
         */
        fun replaceItems(newItems: List<CouponBean>) {
            items.clear()
            items.addAll(newItems)
            // Rebinds every visible row, which is needed because the whole list is replaced at
            // once.
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun getItemViewType(position: Int): Int {
            return items[position].type
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            // Spacer rows fall into the else branch, since they have nothing to bind.
            when (holder) {
                is TitleViewHolder -> holder.bind(item.title)
                is CouponViewHolder -> holder.bind(item.coupon)
                is CouponStatusViewHolder -> holder.bind(item.coupon)
                else -> {
                    // 不需要绑定数据
                }
            }
        }

        /**
         *　标题
         */
        class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val titleView = itemView.findViewById<AppCompatTextView>(ViewIds.tvTitle)

            fun bind(title: String?) {
                titleView.text = title
            }
        }

        /**
         *　优惠券
         */
        class CouponViewHolder(itemView: View, callback: (Int) -> Unit) :
            RecyclerView.ViewHolder(itemView) {

            private val moneyView = itemView.findViewById<AppCompatTextView>(ViewIds.tvMoney)
            private val typeView = itemView.findViewById<AppCompatTextView>(ViewIds.tvCouponType)
            private val numberView = itemView.findViewById<AppCompatTextView>(ViewIds.tvNumber)
            private val statusView = itemView.findViewById<AppCompatTextView>(ViewIds.tvUseStatus)
            private val timeView = itemView.findViewById<AppCompatTextView>(ViewIds.tvTime)
            private val descView = itemView.findViewById<AppCompatTextView>(ViewIds.tvDesc)

            /**
             * The listener is set once per holder and reads bindingAdapterPosition at tap time, so
             * it stays correct as the holder is recycled for other rows.
             */
            init {
                statusView.setOnClickListener {
                    VdsAgent.lambdaOnClick(it)
                    callback.invoke(bindingAdapterPosition)
                }
            }

            /**
             * Leaves statusView text untouched, so this row shows whatever the layout defines
             * there.
             */
            fun bind(coupon: ProjectCouponData?) {
                if (coupon == null) {
                    return
                }
                // 格式化金额
                val price = MoneyFormatter.formatPriceTrimmed(coupon.couponAmount)
                // The text size is derived from the formatted string, so longer amounts can be
                // drawn smaller.
                val priceSize = MoneyFormatter.getMoneyTextSize(price)
                // 剩余名额提示
                val noCount = if (coupon.residueCount in 1..9) {
                    "仅剩" + coupon.residueCount + "个名额"
                } else {
                    ""
                }
                // 券类型
                val couponType = when (coupon.couponType) {
                    1 -> "带看券"
                    2 -> "成交券"
                    3 -> "垫佣优惠券"
                    4 -> "平台费优惠券"
                    else -> ""
                }
                // The size is set before the text, so the amount is drawn at its size from the
                // start.
                moneyView.textSize = priceSize
                moneyView.text = price
                typeView.text = couponType
                numberView.text = noCount
                timeView.text = coupon.couponContent
                descView.text = coupon.couponRemark
            }
        }

        /**
         *　优惠券状态
         */
        class CouponStatusViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {

            private val moneyView = itemView.findViewById<AppCompatTextView>(ViewIds.tvMoney)
            private val typeView = itemView.findViewById<AppCompatTextView>(ViewIds.tvCouponType)
            private val numberView = itemView.findViewById<AppCompatTextView>(ViewIds.tvNumber)
            private val statusView = itemView.findViewById<AppCompatTextView>(ViewIds.tvUseStatus)
            private val timeView = itemView.findViewById<AppCompatTextView>(ViewIds.tvTime)
            private val descView = itemView.findViewById<AppCompatTextView>(ViewIds.tvDesc)

            /**
             * Same layout fields as CouponViewHolder, but it also writes a state label and takes
             * no click callback.
             */
            fun bind(coupon: ProjectCouponData?) {
                if (coupon == null) {
                    return
                }
                // 格式化金额
                val price = MoneyFormatter.formatPriceTrimmed(coupon.couponAmount)
                val priceSize = MoneyFormatter.getMoneyTextSize(price)
                // 剩余名额提示
                val noCount = if (coupon.residueCount in 1..9) {
                    "仅剩" + coupon.residueCount + "个名额"
                } else {
                    ""
                }
                // 券类型
                val couponType = when (coupon.couponType) {
                    1 -> "带看券"
                    2 -> "成交券"
                    3 -> "垫佣优惠券"
                    4 -> "平台费优惠券"
                    else -> ""
                }
                // Rows reaching this holder never have state 3, so the else branch covers every
                // state except 1 and 2.
                val couponState = when (coupon.couponState) {
                    1 -> "已 领 取"
                    2 -> "已 抢 光"
                    else -> "不可领取"
                }
                moneyView.textSize = priceSize
                moneyView.text = price
                typeView.text = couponType
                numberView.text = noCount
                statusView.text = couponState
                timeView.text = coupon.couponContent
                descView.text = coupon.couponRemark
            }
        }

        /**
         *　间距
         */
        class SpacerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }

    /**
     * 内容项
     */
    private data class CouponBean(
        val type: Int,
        val title: String?,
        val coupon: ProjectCouponData?,
    )
}
