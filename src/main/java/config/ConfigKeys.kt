package config

/**
 * The pages JumpActivity hosts, by the title it is started with (extra ACTIVITY_TITLE) and shows in
 * its toolbar. The screens read the title as title, key, value or text.
 */
enum class ConfigKeys(val title: String) {
    ContractManager("合同管理"),
    AccountCancellation("账号注销"),
    BrokerRegistrationReview("经纪人注册审核"),
    BonusDetails("奖金明细"),
    CashPrizeDetails("兑奖明细"),
    ContractPendingFragment("合同待办"),
    EstatePendingFragment("楼盘待办"),
    DealPendingFragment("成交待办"),
    InvoiceManagement("发票管理"),
    StoreDetail("门店详情"),
    CompanyDetail("公司详情"),
    ReplaceReport("替换报备"),
    HomeMenuConfiguration("首页菜单配置"),
    ContractedStoreInquiryFragment("签约门店查询"),
    ThematicHouseSearching("专题找房"),
    MyThematicHouse("我的专题"),
    ToBeEvaluated("待评价"),
    WriteAReview("写评价"),
    CommentDetail("评价详情"),
    DockerComment("对接人评价");

    val key get() = title
    val value get() = title
    val text get() = title
    fun value() = title
    fun title() = title
}
