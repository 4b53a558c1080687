package viewtree

import android.view.View

/**
 * Stores owner as a view tag under viewOwnerKey, replacing any earlier owner tag.
 */
fun View.setViewOwner(owner: ViewOwner) {
    setTag(ViewTagKeys.viewOwnerKey, owner)
}
