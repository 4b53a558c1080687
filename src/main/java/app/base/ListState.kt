package app.base

/**
 * 列表状态枚举
 */
enum class ListState {
    /** 空数据状态 */
    Empty,

    /** 错误状态 */
    Error,

    /** 数据项状态 */
    ItemType
}
