package main.ui.cells

import com.jalratix.fangyouquan.main.data.response.EmpCountData

// IsShopOwner holds two flags: 1 store manager, 2 principal, 3 both (0 neither). Setting or
// clearing the principal flag moves 1 <-> 3 and 0 <-> 2 (SearchAgentActivity).

/** 店长 */
fun EmpCountData.isSoreManager() = isShopOwner == 1 || isShopOwner == 3

/** 负责人 */
fun EmpCountData.isPrincipal() = isShopOwner == 2 || isShopOwner == 3

/** "公司-门店", leaving out a part that is missing. */
fun EmpCountData.companyStore() = listOfNotNull(ComName, StoreName).filter { it.isNotEmpty() }.joinToString("-")
