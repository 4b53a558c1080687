package type

/** The menu groups the server keeps; the ordinal is the MenuType asked for. */
enum class HomeMenuType {
    AppHomeMenu,
    AppDealMenu
}
