/*
 * Holds an icon name together with its integer id, compared by value.
 */
package app.dialog

data class PersonalIcon(val iconName: String, val iconId: Int)
