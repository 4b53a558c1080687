package constant

/**
 * The ad slots the estate screens ask the server for (PushLocationReq sends their codes; each ad
 * that comes back names its slot by label).
 */
enum class PushLocation(val code: Int, val label: String) {
    ESTATE_TOP(1, "楼盘列表顶部"),
    ESTATE_FLOAT(2, "楼盘列表右下角悬停"),
    ESTATE_DETAIL_BOTTOM(3, "楼盘详情页底部文字"),
    ESTATE_DETAIL_FAB(4, "楼盘详情页右底部悬停广告位"),
}
