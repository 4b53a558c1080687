/*
 * Groups store detail, contract dynamics and referral data into one value; every part is nullable,
 * so readers must handle each being absent.
 */
package app.comment

import com.jalratix.fangyouquan.main.data.response.ContractDynamicsData
import com.jalratix.fangyouquan.main.data.response.ReferralData
import com.jalratix.fangyouquan.main.data.response.StoresDetailData

data class StoreViewData(
    val storesData: StoresDetailData?,
    val contractData: List<ContractDynamicsData>?,
    val referralData: ReferralData?
)
