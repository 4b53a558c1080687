/*
 * Defines the user browse item kinds, their holders and the view-type switch between them. Count
 * items carry a UBNumber and detail items a UBrowseData, while the empty and loading items carry
 * neither. Each holder reads only the accessor its item kind fills. All click-capable holders
 * share one UBrowseSupport listener: count and detail rows report taps with their adapter
 * position, and any other non-empty row, loading included, reports a generic action click.
 */
package app.browse

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.base.ItemClickListener
import app.adapter.ViewTypes
import app.res.LayoutIds
import app.res.ViewIds
import com.jalratix.fangyouquan.main.data.response.UBNumber
import com.jalratix.fangyouquan.main.data.response.UBrowseData
import com.growingio.android.sdk.autoburry.VdsAgent

class UBrowseHolderFactory {

    /**
     * Unmatched types, LOADING_TYPE among them, fall through to UBrowseClickHolder.
     */
    fun createViewHolder(viewType:Int, parent: View,support: UBrowseSupport): UBrowseHolder {
        return when (viewType) {
            EMPTY_TYPE -> UBrowseEmptyHolder(parent,support)
            DETAIL_TYPE -> UBrowseDetailHolder(parent,support)
            NUMBER_TYPE -> UBrowseNumberHolder(parent,support)
            else -> UBrowseClickHolder(parent,support)
        }
    }



    /**
     * getNumberData defaults to null, so only count items need to override it.
     */
    interface UBrowseItem {
        fun getItemType(): Int
        fun getBrowseData(): UBrowseData?
        fun getNumberData(): UBNumber? = null
    }

    abstract class UBrowseHolder(parent: View, support: UBrowseSupport) :
        RecyclerView.ViewHolder(parent) {

        abstract fun bind(data: UBrowseItem)
    }

    class UBrowseEmptyItem : UBrowseItem {
        override fun getItemType() = EMPTY_TYPE
        override fun getBrowseData(): UBrowseData? = null
        override fun getNumberData(): UBNumber? = null
    }

    class UBrowseLoadingItem : UBrowseItem {
        override fun getItemType() = LOADING_TYPE
        override fun getBrowseData(): UBrowseData? = null
        override fun getNumberData(): UBNumber? = null
    }

    class UBrowseEmptyHolder(parent: View, support: UBrowseSupport) : UBrowseHolder(parent, support) {
        override fun bind(data: UBrowseItem) {  }
    }

    class UBrowseNumberItem(private val data: UBNumber) : UBrowseItem {
        override fun getItemType() = NUMBER_TYPE
        override fun getBrowseData(): UBrowseData? = null
        override fun getNumberData() = data
    }

    class UBrowseDataItem(private val data: UBrowseData) : UBrowseItem {
        override fun getItemType() = DETAIL_TYPE
        override fun getBrowseData() = data
        override fun getNumberData(): UBNumber? = null
    }

    class UBrowseClickHolder(parent: View,support: UBrowseSupport) : UBrowseHolder(parent,support) {

        init {
            parent.setOnClickListener {
                VdsAgent.lambdaOnClick(it)
                support.getCallback().onActionClick()
            }
        }

        override fun bind(data: UBrowseItem) {  }
    }

    class UBrowseSupport(private val callBack: ItemClickListener) {
        fun getCallback() = callBack
    }

    class UBrowseNumberHolder(parent: View,private val support: UBrowseSupport) : UBrowseHolder(parent,support) {

        private val nameText = parent.findViewById<AppCompatTextView>(ViewIds.tvTitle)
        private val countText = parent.findViewById<AppCompatTextView>(ViewIds.tvCount)

        init {
            // The position is read when tapped, so it follows later list changes and is -1 if the
            // holder is no longer bound.
            parent.setOnClickListener {
                VdsAgent.lambdaOnClick(it)
                support.getCallback().onItemClick(it,bindingAdapterPosition )
            }
        }

        /**
         * A null UBNumber clears both texts.
         */
        override fun bind(data: UBrowseItem) {
            val number = data.getNumberData()
            nameText.text = number?.Name
            countText.text = number?.CountStr
        }
    }

    class UBrowseDetailHolder(parent: View,private val support: UBrowseSupport) : UBrowseHolder(parent,support) {

        private val titleText = parent.findViewById<AppCompatTextView>(ViewIds.tvTitle)
        private val sourceText = parent.findViewById<AppCompatTextView>(ViewIds.tvSource)
        private val ruleText = parent.findViewById<AppCompatTextView>(ViewIds.tvRule)
        private val dateText = parent.findViewById<AppCompatTextView>(ViewIds.tvDate)

        init {
            parent.setOnClickListener {
                VdsAgent.lambdaOnClick(it)
                support.getCallback().onItemClick(it,bindingAdapterPosition )
            }
        }

        /**
         * Fills title, source and date straight from the record, then builds the rule line from
         * parts joined by " | ".
         */
        override fun bind(data: UBrowseItem) {
            val browseData = data.getBrowseData()
            titleText.text = browseData?.Content
            sourceText.text = browseData?.TargetSource

            // Parts after the rule name are optional. The property name is added when non-null,
            // and the price text only when it is non-empty and RulePrice is above zero. For
            // example, names A and B with price text 100 at 100.0 give "A | B | 100  >", while the
            // same at 0.0 give "A | B".
            val stringBuilder = StringBuilder()
            stringBuilder.append(browseData?.RuleName)

            browseData?.FullPropertyName?.let {
                stringBuilder.append(" | ").append(it)
            }

            val price = browseData?.RulePriceText
            val pricePv = browseData?.RulePrice
            if (!price.isNullOrEmpty() && pricePv != null && pricePv > 0.0) {
                stringBuilder.append(" | ").append(price).append("  >")
            }

            ruleText.text = stringBuilder.toString()
            dateText.text = browseData?.BrowseDate?.timeText
        }
    }

    companion object {
        /**
         * Count and detail types are layout ids that the adapter inflates directly, so the empty
         * and loading types must be layout ids as well.
         */
        private val NUMBER_TYPE = LayoutIds.itemUserBrowseNumber
        private val DETAIL_TYPE = LayoutIds.itemUserBrowseDetail
        private val EMPTY_TYPE = ViewTypes.emptyType()
        private val LOADING_TYPE = ViewTypes.loadingType()


        @JvmStatic
        fun getNumberType() = NUMBER_TYPE
        @JvmStatic
        fun getEmptyType() = EMPTY_TYPE
        @JvmStatic
        fun getLoadingType() = LOADING_TYPE
        @JvmStatic
        fun getDetailType() = DETAIL_TYPE
    }
}
