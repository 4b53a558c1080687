/*
 * Binds nothing, so rows of an unrecognised type, including the empty placeholder row, keep their
 * inflated layout as it is.
 */
package chat.favorites

import android.view.View
import chat.favorites.MessageHolderFactory.BaseHolder
import com.netease.nimlib.sdk.msg.model.CollectInfo

internal class DefaultHolder(itemView: View) : BaseHolder(itemView) {
    override fun bind(collect: CollectInfo?) {}
}
