/*
 * Renders one audio chat message: a time header, an avatar, a bubble sized from the clip length, a
 * seconds label and a send or read status. Taps on the status icon and on the bubble go to
 * support.itemClick with the current adapter position and a code (3 or 5) telling the handler
 * which view was hit, and a long press on the bubble goes to support.itemLongClick. bindMessage
 * does the full bind and ends with onMessageUpdated, so the status is redrawn on every full bind.
 * onBindPosition handles small payload updates for playback and the duration label without a full
 * rebind.
 */
package chat.message

import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.view.View
import app.nav.TimeFormatUtils
import app.res.DrawableIds
import app.ui.binding.ProfileHeaderBinding2
import com.growingio.android.sdk.autoburry.VdsAgent
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.model.IMMessage

internal class AudioMessageViewHolder(
  private val viewBinding: ProfileHeaderBinding2,
  private val support: MessageViewFactory.ChatSupport,
) : MessageViewFactory.BaseMessageViewHolder(viewBinding.root) {
  init {
    // Listeners are set once per holder and read bindingAdapterPosition only when tapped, so they
    // follow whatever row the holder is bound to at that moment.
    viewBinding.thirdImageView.setOnClickListener { onStatusClick(it) }
    viewBinding.frameLayout.setOnClickListener { onAudioClick(it) }
    viewBinding.frameLayout.setOnLongClickListener { onAudioLongClick(it) }
  }

  private fun onStatusClick(view: View) {
    VdsAgent.lambdaOnClick(view)
    support.itemClick.invoke(bindingAdapterPosition, 3)
  }

  private fun onAudioClick(view: View) {
    VdsAgent.lambdaOnClick(view)
    support.itemClick.invoke(bindingAdapterPosition, 5)
  }

  private fun onAudioLongClick(view: View): Boolean {
    support.itemLongClick.invoke(view, bindingAdapterPosition)
    // Returning true consumes the long press, so the bubble's click listener does not also fire
    // for the same gesture.
    return true
  }

  // 0 starts the playing animation, 1 stops it, 2 updates the duration text.
  override fun onBindPosition(payload: Int, value: Long) {
    when (payload) {
      0 -> {
        // The animation drawable is made the background first, because the next line casts the
        // background to AnimationDrawable.
        viewBinding.secondImageView.setBackgroundResource(DrawableIds.animAudioPlaying)
        (viewBinding.secondImageView.background as AnimationDrawable).start()
      }
      1 -> {
        (viewBinding.secondImageView.background as AnimationDrawable).stop()
        viewBinding.secondImageView.setBackgroundResource(DrawableIds.icAudioIdle)
      }
      2 -> {
        // The result is cut to a whole number, and a value of 0 or less gives an empty label
        // rather than a 0″ label.
        val duration = TimeFormatUtils.millisToSeconds(value).toLong().toInt()
        viewBinding.secondTextView.text = if (duration > 0) "${duration}″" else ""
      }
    }
  }

  override fun bindMessage(data: IMMessage, prev: IMMessage?) {
    bindTime(viewBinding.firstTextView, data, prev)
    loadAvatar(viewBinding.firstImageView, support, false)

    // Only an AudioAttachment supplies a duration; any other attachment, or none, counts as 0,
    // which leaves the label blank.
    val duration = data.attachment
      .takeIf { it is AudioAttachment }
      ?.let { (it as AudioAttachment).duration }
      ?: 0L
    val durationSeconds = TimeFormatUtils.millisToSeconds(duration)
    // The bubble width is given whole seconds, so clips that differ by less than a second get the
    // same width.
    adjustBubbleWidth(viewBinding.frameLayout, durationSeconds.toLong())
    val seconds = durationSeconds.toInt()
    // The double prime is the seconds mark, so a 12-second clip shows 12″.
    viewBinding.secondTextView.text = if (seconds > 0) "${seconds}″" else ""
    bindReadStatus(viewBinding.thirdTextView, data)
    // For read and unread messages, onMessageUpdated replaces the label text that bindReadStatus
    // set on the line above.
    onMessageUpdated(data)
  }

  override fun onMessageUpdated(data: IMMessage) {
    // The read and unread branches set the read label. The status icon is hidden in those
    // branches and in the else branch.
    when (data.status) {
      // The sending and fail branches show the icon but leave the read label's text and colour as
      // they were.
      MsgStatusEnum.sending -> {
        viewBinding.thirdImageView.visibility = View.VISIBLE
        viewBinding.thirdImageView.setImageResource(DrawableIds.icMsgSending)
      }
      MsgStatusEnum.fail -> {
        viewBinding.thirdImageView.visibility = View.VISIBLE
        viewBinding.thirdImageView.setImageResource(DrawableIds.icMsgFailed)
      }
      MsgStatusEnum.read -> {
        viewBinding.thirdImageView.visibility = View.GONE
        viewBinding.thirdTextView.text = "已读"
        viewBinding.thirdTextView.setTextColor(Color.parseColor("#999999"))
      }
      MsgStatusEnum.unread -> {
        viewBinding.thirdImageView.visibility = View.GONE
        viewBinding.thirdTextView.text = "未读"
        viewBinding.thirdTextView.setTextColor(Color.parseColor("#FF0076FF"))
      }
      else -> viewBinding.thirdImageView.visibility = View.GONE
    }
  }

  /**
   * Redraws only the time header against prev and leaves the bubble, label and status alone.
   */
  override fun bindTimeOnly(data: IMMessage, prev: IMMessage?) {
    bindTime(viewBinding.firstTextView, data, prev)
  }

  override fun bindAvatar() {
    loadAvatar(viewBinding.firstImageView, support, false)
  }
}
