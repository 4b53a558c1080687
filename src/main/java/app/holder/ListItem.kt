package app.holder

/**
 * One row of a sectioned list; title rows (TitleViewHolder2) show its title.
 */
interface ListItem {
    val title: String?
}
