/*
 * Fills one RecyclerView row with an estate's detail data and passes taps back to the row's owner.
 * The constructor looks up each child view once and wires the click handlers. Each tap calls the
 * listener with the holder's current adapter position and a fixed integer code, and the caller
 * decides what the code means. bindDetail clears and rebuilds the tag, icon and flame views it
 * adds at runtime, and it hides label/value pairs whose text is null or empty. bindMicroShop is
 * public, so the collection icon can be refreshed without a full rebind.
 */
package app.estate.adapter

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.activity.ktx.setDebounceClick
import app.activity.ktx.setRightDrawable
import app.activity.ktx.setTextOrHide
import app.nav.DensityConverter
import app.res.ResourceIdMapF
import app.res.ViewIds
import app.ui.ext.setGone
import app.ui.ext.setVisible
import com.jalratix.fangyouquan.main.data.response.EstateDetailData
import com.jalratix.fangyouquan.main.widget.HorizontalTagLayout
import com.google.android.material.chip.ChipGroup

/**
 * The listener receives (position, code), and the codes sent from this holder are 100, 101, 102,
 * 103, 105, 106 and 107.
 */
class EstateDetailViewHolder(itemView: View,
                             private val listener: (Int, Int) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Child views are resolved once here and reused on every rebind. A recycled holder keeps
     * whatever the previous item set, so bind code must set or reset each property it touches.
     */
    private val estateNameView = itemView.findViewById<AppCompatTextView>(ViewIds.tvEstateName)
    private val ruleIconGroup = itemView.findViewById<ChipGroup>(ViewIds.aivlLmentType)
    private val featureTagLayout =
        itemView.findViewById<HorizontalTagLayout>(ViewIds.flexEstateTag)
    private val cityView = itemView.findViewById<AppCompatTextView>(ViewIds.tv_city)
    private val commissionView = itemView.findViewById<AppCompatTextView>(ViewIds.tvCommissionPrice)
    private val unitPriceView = itemView.findViewById<AppCompatTextView>(ViewIds.atvUnitPrice)
    private val collectionIcon = itemView.findViewById<AppCompatImageView>(ViewIds.imgCollection)
    private val openDateView = itemView.findViewById<AppCompatTextView>(ViewIds.tvOpenDateValue)
    private val dealDateLabel = itemView.findViewById<AppCompatTextView>(ViewIds.tvDealDate)
    private val dealDateView = itemView.findViewById<AppCompatTextView>(ViewIds.tvDealDateValue)
    private val propertyConditionLabel = itemView.findViewById<AppCompatTextView>(ViewIds.tvPropertyCondition)
    private val propertyConditionView = itemView.findViewById<AppCompatTextView>(ViewIds.tvPropertyConditionValue)
    private val avgLabel = itemView.findViewById<AppCompatTextView>(ViewIds.tvAvg)
    private val avgView = itemView.findViewById<AppCompatTextView>(ViewIds.tvAvgValue)
    private val totalLabel = itemView.findViewById<AppCompatTextView>(ViewIds.atvTotal)
    private val totalView = itemView.findViewById<AppCompatTextView>(ViewIds.tvTotalValue)
    private val addressView = itemView.findViewById<AppCompatTextView>(ViewIds.tvEstateAddressValue)
    private val propertyUsageView = itemView.findViewById<AppCompatTextView>(ViewIds.tvPropertyTypeValue)
    private val propertyStatusView = itemView.findViewById<AppCompatTextView>(ViewIds.tvPropertyStatusValue)
    private val propertyStatusLabel = itemView.findViewById<AppCompatTextView>(ViewIds.tvPropertyStatus)
    private val propertyYearsView = itemView.findViewById<AppCompatTextView>(ViewIds.tvPropertyYearsValue)
    private val developersView = itemView.findViewById<AppCompatTextView>(ViewIds.tvDevelopersValue)
    private val hkPermitLabel = itemView.findViewById<AppCompatTextView>(ViewIds.tvHKPermit)
    private val hkPermitView = itemView.findViewById<AppCompatTextView>(ViewIds.tvHKPermitValue)
    private val moreInfoView = itemView.findViewById<AppCompatTextView>(ViewIds.tvMoreEstateInfo)
    private val inventoryAnalysisView = itemView.findViewById<AppCompatTextView>(ViewIds.tvInventoryAnalysis)
    private val spaceView = itemView.findViewById<View>(ViewIds.viewSpace2)
    private val copyInfoView = itemView.findViewById<AppCompatTextView>(ViewIds.tvCopyInfo)
    private val fireLevelGroup = itemView.findViewById<ChipGroup>(ViewIds.chipFlame)
    private val takePhotoImage = itemView.findViewById<AppCompatImageView>(ViewIds.imageTake)
    private val onePageView = itemView.findViewById<AppCompatTextView>(ViewIds.tvOnePage)
    private val commissionTipView = itemView.findViewById<AppCompatTextView>(ViewIds.tvCommissionTip)

    /**
     * Clicks are wired once per holder, not once per bind. adapterPosition is read when the tap
     * happens, so it follows the item after moves, and it is RecyclerView.NO_POSITION when the
     * holder is no longer bound.
     */
    init {
        collectionIcon.setOnClickListener(::onCollectionClick)
        addressView.setOnClickListener(::onAddressClick)
        moreInfoView.setOnClickListener(::onMoreInfoClick)
        inventoryAnalysisView.setOnClickListener(::onInventoryClick)
        copyInfoView.setOnClickListener(::onCopyClick)
        // Only the photo and one-page entries go through setDebounceClick; the other five views
        // use plain click listeners.
        takePhotoImage.setDebounceClick {
            listener.invoke(adapterPosition, 106)
        }
        onePageView.setDebounceClick {
            listener.invoke(adapterPosition, 107)
        }
    }

    private fun onCollectionClick(v: View) {
        listener.invoke(adapterPosition, 100)
    }

    private fun onAddressClick(view: View) {
        listener.invoke(adapterPosition, 101)
    }

    private fun onMoreInfoClick(view: View) {
        listener.invoke(adapterPosition, 103)
    }

    private fun onInventoryClick(view: View) {
        listener.invoke(adapterPosition, 105)
    }

    private fun onCopyClick(view: View) {
        listener.invoke(adapterPosition, 102)
    }

    private fun bindFeatureTags(list: List<String?>?) {
        // A null list and an empty list both hide the layout, and any old children stay inside it
        // unseen.
        if (list.isNullOrEmpty()) {
            setGone(featureTagLayout)
        } else {
            setVisible(featureTagLayout)
            // Clearing first stops a rebind from stacking tags left by an earlier item. Each entry
            // becomes a white 10sp TextView, and a null entry shows as empty text.
            featureTagLayout.removeAllViews()
            list.forEach { item ->
                featureTagLayout.addView(TextView(itemView.context).apply {
                    setBackgroundResource(ResourceIdMapF.featureTagBackground)
                    setTextColor(Color.WHITE)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                    text = item
                })
            }
        }
    }

    fun bindMicroShop(inMicroShop: Boolean) {
        val resId = if (inMicroShop) {
            ResourceIdMapF.iconInMicroShop
        } else {
            ResourceIdMapF.iconAddMicroShop
        }
        // A disabled view delivers no taps, so code 100 is reported only while inMicroShop is
        // false. For example, true gives the in-shop icon and a disabled view, and false gives the
        // add icon and an enabled view.
        collectionIcon.isEnabled = !inMicroShop
        collectionIcon.setImageResource(resId)
    }

    fun bindDetail(detail: EstateDetailData) {
        bindFeatureTags(detail.estateFeatureList)

        // 城市
        cityView.text = detail.cityString()

        // 规则类型图标
        ruleIconGroup.removeAllViews()
        // The group is cleared on every bind and hidden when the list is null or empty, so no
        // icons from a previous item remain.
        ruleIconGroup.visibility = if (detail.ruleIcons.isNullOrEmpty()) View.GONE else View.VISIBLE

        detail.ruleIcons?.forEach { icon ->
            when (icon) {
                "观察" -> {
                    ruleIconGroup.addView(AppCompatImageView(ruleIconGroup.context).apply {
                        // dpToPx turns 16dp into pixels for the current density, for example 32 px
                        // at density 2. toInt then truncates any fraction.
                        layoutParams=ViewGroup.LayoutParams(DensityConverter(this.context).dpToPx(16f).toInt(),DensityConverter(this.context).dpToPx(16f).toInt())
                        setImageResource(ResourceIdMapF.iconRuleObserve)
                    })
                }
                "欠佳" -> {
                    ruleIconGroup.addView(AppCompatImageView(ruleIconGroup.context).apply {
                        layoutParams=ViewGroup.LayoutParams(DensityConverter(this.context).dpToPx(16f).toInt(),DensityConverter(this.context).dpToPx(16f).toInt())
                        setImageResource(ResourceIdMapF.iconRulePoor)
                    })
                }
                else -> {
                    ruleIconGroup.addView(AppCompatTextView(ruleIconGroup.context).apply {
                        // These padding values are raw pixels, not dp, so the badge's spacing
                        // differs with screen density.
                        setPadding(8,0,8,0)
                        setTextColor(Color.WHITE)
                        setBackgroundColor(Color.parseColor("#EE4848"))
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                        text = icon
                    })
                }
            }

        }

        // 楼盘名称
        estateNameView.text = detail.estateExtName
        // length counts UTF-16 chars, and setTextSize(float) reads its value as sp. For example,
        // an 8-char name gets 16sp and a 7-char name gets 20sp.
        estateNameView.setTextSize(if (detail.estateExtName.length > 7) 16f else 20f)

        // 在线看房入口
        takePhotoImage.visibility = if (detail.enabledOnlineSee == 1) View.VISIBLE else View.GONE

        // 火焰等级
        detail.fireLevel?.let { fireLevel ->
            val level = fireLevel.toInt()
            // The group is cleared only inside this let, so when fireLevel is null the group keeps
            // its earlier children. One icon is added per level: a level of 3 adds three icons,
            // and 0 or a negative level adds none.
            fireLevelGroup.removeAllViews()
            for (index in 0 until level) {
                val levelIcon = AppCompatImageView(itemView.context)
                levelIcon.setBackgroundResource(ResourceIdMapF.iconFireLevel)
                fireLevelGroup.addView(levelIcon)
            }
        }

        // 佣金
        val jumpText = detail.commssionJumpText
        commissionView.text = jumpText

        // 均价
        val unitPriceText = "均价：${detail.aPriceText}"
        unitPriceView.text = unitPriceText
        commissionTipView.setTextOrHide(detail.yDRuleCommissionContent)

        // 微店
        bindMicroShop(detail.inMicroShop)

        // 开盘时间
        openDateView.text = detail.dateOpen ?: "暂无"
        // 可入住日期
        val dateCanLiveText = detail.dateCanLive
        // The label and the value use the same test, and an empty string counts as absent, the
        // same as null.
        dealDateLabel.visibility = if (!dateCanLiveText.isNullOrEmpty()) View.VISIBLE else View.GONE
        dealDateView.visibility = if (!dateCanLiveText.isNullOrEmpty()) View.VISIBLE else View.GONE
        dealDateView.text = dateCanLiveText
        // 房源状态
        val propertyConditionText = detail.estSaleStatus
        // estSaleStatus also drives the property status pair further down, so both pairs show or
        // hide together.
        propertyConditionLabel.visibility = if (!propertyConditionText.isNullOrEmpty()) View.VISIBLE else View.GONE
        propertyConditionView.visibility = if (!propertyConditionText.isNullOrEmpty()) View.VISIBLE else View.GONE
        propertyConditionView.text = propertyConditionText

        // 均价
        val priceText = detail.priceText
        // The text is set only in the visible branch, so a hidden avgView keeps the text of the
        // last item that had a price.
        if (priceText.isNullOrEmpty()) {
            avgLabel.visibility = View.GONE
            avgView.visibility = View.GONE
        } else {
            avgLabel.visibility = View.VISIBLE
            avgView.visibility = View.VISIBLE
            avgView.text = priceText
        }
        // 总价
        val totalPriceText = detail.totalPriceText
        // The total price pair follows the same pattern: it is hidden on null or empty, and its
        // text is set only when shown.
        if (totalPriceText.isNullOrEmpty()) {
            totalLabel.visibility = View.GONE
            totalView.visibility = View.GONE
        } else {
            totalLabel.visibility = View.VISIBLE
            totalView.visibility = View.VISIBLE
            totalView.text = totalPriceText
        }

        // 物业地址
        addressView.text = detail.address
        // Only a missing coordinate changes the drawable, clearing it with resource id 0. When
        // both coordinates are present, this code leaves the drawable as it already is.
        if (detail.baiduXPoint == null || detail.baiduYPoint == null) {
            addressView.setRightDrawable(0)
        }

        // 房屋类型
        propertyUsageView.text = detail.propertyUsage ?: "暂无"
        // 产权年限
        val useYearsText = detail.useYears
        // "70" is shown as is. "0", "05", an empty string or null fall back to useYearsDesc, and
        // to "暂无" if that is null too.
        propertyYearsView.text = if (!useYearsText.isNullOrEmpty() && !useYearsText.startsWith("0")) {
            useYearsText
        } else detail.useYearsDesc ?: "暂无"
        // 房源状态
        val propertyStatusText = detail.estSaleStatus
        if (propertyStatusText.isNullOrEmpty()) {
            propertyStatusLabel.visibility = View.GONE
            propertyStatusView.visibility = View.GONE
        } else {
            propertyStatusLabel.visibility = View.VISIBLE
            propertyStatusView.visibility = View.VISIBLE
            propertyStatusView.text = propertyStatusText
        }

        // 去化分析
        inventoryAnalysisView.visibility = if (detail.estateAnalyseUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The analysis entry and its spacer are shown and hidden together, based on the same URL.
        spaceView.visibility = if (detail.estateAnalyseUrl.isNullOrEmpty()) View.GONE else View.VISIBLE

        // 开发商
        developersView.text = detail.companyDev ?: "暂无"

        // 预售证号
        val hkPermitText = detail.hKPermit
        // The permit pair follows the same pattern: it is hidden on null or empty, and its text is
        // set only when shown.
        if (hkPermitText.isNullOrEmpty()) {
            hkPermitLabel.visibility = View.GONE
            hkPermitView.visibility = View.GONE
        } else {
            hkPermitLabel.visibility = View.VISIBLE
            hkPermitView.visibility = View.VISIBLE
            hkPermitView.text = hkPermitText
        }


        // Copies moreDetailList into a new list that belongs to this call.
        val items = ArrayList<Any?>().apply {
            addAll(detail.moreDetailList)
        }
    }
}
