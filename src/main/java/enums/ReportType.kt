package enums

/**
 * The report views a report list or detail is shown in; the names are also the ReportType texts
 * the server takes (ReportReq.ReportType "VisitorManager").
 */
enum class ReportType {
    Customer,
    VisitorManager,
    RuleCustomer,
    TokeCustomer,
    ReplaceReport,
    ReportDetail,
    StoreReportDetail,
    SoonVisit,
    DaikanScanCode,
    UploadDaikanProtect;

    /** The text sent and passed in extras ("ReportType"): the name itself. */
    val value: String get() = name

    /** The same text, as the screens ask for it (ProjectCustomerReq.reportType, CustomerReportReq.ReportType). */
    val code: String get() = name

    fun code(): String = name

    /** The same text, under the name StoreManageActivity asks for it. */
    fun toValue(): String = name
}
