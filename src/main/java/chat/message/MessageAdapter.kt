/*
 * Holds the chat's message list for a RecyclerView and turns list edits and state changes into
 * insert, remove and change notifications. Most updates are sent as string payloads, which the
 * payload-aware onBindViewHolder routes to one narrow holder method, so status, time, avatar and
 * audio-play changes skip a full rebind. It also tracks which row is playing audio and the
 * duration shown in its label. It marks outgoing messages read both locally and through the NIM
 * message service.
 */
package chat.message

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import chat.message.MessageViewFactory.BaseMessageViewHolder as BaseMessageHolder
import com.netease.nimlib.sdk.NIMSDK
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.model.IMMessage

class MessageAdapter(
    private val support: MessageViewFactory.ChatSupport
) : RecyclerView.Adapter<BaseMessageHolder>() {

    private val holderFactory = MessageViewFactory()
    private val messages = mutableListOf<IMMessage>()
    /**
     * A value of -1 means no row is playing; startPlaying and stopPlaying keep it in step with the
     * audioPlay payloads.
     */
    private var playingPosition = -1
    private var playingDuration = -1L

    fun getMessage(position: Int): IMMessage? = messages.getOrNull(position)

    fun getPlayingPosition(): Int = playingPosition

    /**
     * Skips failed, still-sending and already-read outgoing messages. Each remaining one is set to
     * read, redrawn with the msgStatus payload and saved through the NIM message service.
     */
    fun markOutgoingRead() {
        messages.forEachIndexed { position, msg ->
            if (msg.direct == MsgDirectionEnum.Out
                && msg.status != MsgStatusEnum.fail
                && msg.status != MsgStatusEnum.sending
                && msg.status != MsgStatusEnum.read) {
                msg.status = MsgStatusEnum.read
                notifyItemChanged(position, "msgStatus")
                NIMSDK.getMsgService().updateIMMessageStatus(msg)
            }
        }
    }

    fun addMessagesOfAccount(list: List<IMMessage>?, accid: String) {
        list?.forEach { msg ->
            if (msg.fromAccount == accid) {
                val start = messages.size
                messages.add(msg)
                notifyItemInserted(start)
            }
        }
    }

    fun addMessages(list: List<IMMessage>?, toEnd: Boolean) {
        if (list.isNullOrEmpty()) return
        if (toEnd) {
            messages.addAll(list)
            notifyDataSetChanged()
        } else {
            // Prepending shifts every existing row. For example, adding 20 older messages moves
            // the former row 0 to row 20, so the whole list is refreshed.
            messages.addAll(0, list)
            notifyDataSetChanged()
        }
    }

    /**
     * RecyclerView calls the payload overload, which is overridden below without calling this one,
     * so this method is never reached.
     */
    override fun onBindViewHolder(holder: BaseMessageHolder, position: Int) {
        // handled with payloads
    }

    override fun onBindViewHolder(holder: BaseMessageHolder, position: Int, payloads: MutableList<Any>) {
        val current = messages.getOrNull(position) ?: return
        val previous = messages.getOrNull(position - 1)
        // Only the first payload is read. An empty payload list, as on a first or full bind,
        // yields null and falls through to bindMessage. The previous message passed along is null
        // at position 0.
        when (payloads.getOrNull(0)) {
            "msgStatus" -> holder.onMessageUpdated(current)
            "msgTime" -> holder.bindTimeOnly(current, previous)
            "user_info" -> holder.bindAvatar()
            "audioPlay_false" -> holder.onBindPosition(1, -1L)
            "audioPlay_true" -> holder.onBindPosition(0, -1L)
            "audioPlay_curPosition" -> holder.onBindPosition(2, playingDuration)
            else -> holder.bindMessage(current, previous)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return holderFactory.getViewType(messages[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseMessageHolder {
        return holderFactory.createViewHolder(viewType, parent, support)
    }

    override fun getItemCount(): Int = messages.size

    fun addMessage(msg: IMMessage): Int {
        val pos = messages.size
        messages.add(msg)
        notifyItemInserted(pos)
        return pos
    }

    fun startPlaying(position: Int, duration: Long) {
        playingDuration = duration
        // Repeating the same position only updates playingDuration, which the next
        // audioPlay_curPosition bind reads.
        if (position != playingPosition) {
            notifyItemChanged(position, "audioPlay_true")
            playingPosition = position
        }
    }

    fun stopPlaying() {
        if (playingPosition != -1) {
            notifyItemChanged(playingPosition, "audioPlay_false")
            playingPosition = -1
        }
    }

    fun updateMessageStatus(position: Int, status: MsgStatusEnum) {
        val msg = messages.getOrNull(position) ?: return
        msg.status = status
        notifyItemChanged(position, "msgStatus")
    }

    fun refreshTimeItem(index: Int, count: Int) {
        // A negative index or count is ignored.
        if (index >= 0 && count >= 0) {
            notifyItemRangeChanged(index, count, "msgTime")
        }
    }

    fun refreshUserInfo(lastIndex: Int, recentSize: Int) {
        notifyItemRangeChanged(lastIndex, recentSize, "user_info")
    }

    fun removeMessage(msg: IMMessage) {
        var index = -1
        // Every match overwrites index, so with duplicate uuids only the last one is removed.
        messages.forEachIndexed { i, current ->
            if (current.uuid == msg.uuid) index = i
        }
        if (index != -1) {
            messages.removeAt(index)
            notifyItemRemoved(index)
        }
    }
}
