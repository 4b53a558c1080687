package event

/** The login events broadcast on "Intent_Login_Action" (extra Login_Event = name) that MainActivity acts on. */
enum class PageType {
    LOGOUT,
    LOGIN_YUN_XIN,
    ESTATE_LIST
}
