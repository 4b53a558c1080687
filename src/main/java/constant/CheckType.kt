package constant

/**
 * Why the version is checked: UPGRADE is the user's own check from the personal page, which also
 * says when the app is already the latest.
 */
enum class CheckType {
    UPGRADE,
}
