package app.complaint.rulelist

/**
 * 创建数据项，包含取值 [value] 与可空的显示文本 [text]。
 */
data class CreateData(
    /** 取值 */
    var value: String = "",
    /** 显示文本，可空 */
    val text: String? = "",
)
