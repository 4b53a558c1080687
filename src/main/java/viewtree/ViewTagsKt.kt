/*
 * Stores a lifecycle owner on a view under the androidx view-tree tag id.
 */
package viewtree

import android.view.View
import androidx.lifecycle.LifecycleOwner as ViewOwner
import androidx.lifecycle.runtime.R

fun View.setViewOwner(owner: ViewOwner) {
    setTag(R.id.view_tree_lifecycle_owner, owner)
}
