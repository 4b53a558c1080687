package logtype

/**
 * What a company/store screen logs through SaveLogReq: the ordinal is sent as DoType.
 */
enum class CallType {
    SeeCompanyDetail,
    SeeStoreDetail,
    CallShopOwner,
}
