package app.complaint.item

/** What a row of the complaint and leave-message forms holds; the screens read the rows by it. */
enum class ItemType {
    EDIT,
    EDIT_BIG_TEXT,
    EDIT_MOBILE,
    SPINNER,
    IMAGE,
    EMPTY_IMAGE
}
