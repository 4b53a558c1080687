/*
 * Feeds a RecyclerView from an internal CouponData list and picks one of three card holders for
 * each item by its couponCardStatus. submitCoupons and clearCoupons change the list and rebind
 * everything. Each holder reports clicks to the shared black callback as a (position, action code)
 * pair, and getCoupon maps that position back to a coupon.
 */
package app.coupon

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalratix.fangyouquan.main.data.response.CouponData
import app.res.LayoutIds

@SuppressLint("NotifyDataSetChanged")
class CouponAdapter(private val black: (Int, Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val list: ArrayList<CouponData> = ArrayList()

    /**
     * Action codes sent as black's second argument: DETAIL comes from a detail view, CLIENT from
     * the basic card's receive-status view, and USE from a tap on the whole receive card.
     */
    companion object {
        const val ACTION_DETAIL = 1
        const val ACTION_CLIENT = 2
        const val ACTION_USE = 3
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // the view type is the coupon's card status
        return when (viewType) {
            // Status 1 and status 2 each get their own layout; any other status, for example 0 or
            // 3, falls through to the validity card.
            1 -> {
                CouponBasicViewHolder(layoutInflater.inflate(LayoutIds.couponBasicItem, parent, false), black)
            }
            2 -> {
                CouponReceiveViewHolder(layoutInflater.inflate(LayoutIds.couponReceiveItem, parent, false), black)
            }
            else -> {
                CouponValidityViewHolder(layoutInflater.inflate(LayoutIds.couponValidityItem, parent, false), black)
            }
        }
    }

    fun clearCoupons() {
        list.clear()
        notifyDataSetChanged()
    }

    fun getCoupon(position: Int): CouponData? {
        // getOrNull returns null for NO_POSITION (-1) or a stale index, which a click can report
        // while its item is being removed.
        return list.getOrNull(position)
    }

    fun submitCoupons(coupons: List<CouponData>?, refresh: Boolean) {
        // With refresh set, the list is replaced; without it, the coupons are appended. Null or
        // empty input with refresh set just empties the list.
        if (refresh) this.list.clear()
        if (!coupons.isNullOrEmpty()) {
            this.list.addAll(coupons)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        return list[position].couponCardStatus
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val coupon = list[position]
        if (holder is CouponBasicViewHolder) {
            holder.bind(coupon)
        } else if (holder is CouponReceiveViewHolder) {
            holder.bind(coupon)
        } else if (holder is CouponValidityViewHolder) {
            holder.bind(coupon)
        }
    }
}
