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
    viewBinding.iconRight.setOnClickListener { onStatusClick(it) }
    viewBinding.flAudio.setOnClickListener { onAudioClick(it) }
    viewBinding.flAudio.setOnLongClickListener { onAudioLongClick(it) }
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
    return true
  }

  // 0 starts the playing animation, 1 stops it, 2 updates the duration text.
  override fun onBindPosition(payload: Int, value: Long) {
    when (payload) {
      0 -> {
        // The background must be replaced before the cast below, because only the animation
        // resource yields an AnimationDrawable.
        viewBinding.iconLeft.setBackgroundResource(DrawableIds.animAudioPlaying)
        (viewBinding.iconLeft.background as AnimationDrawable).start()
      }
      1 -> {
        (viewBinding.iconLeft.background as AnimationDrawable).stop()
        viewBinding.iconLeft.setBackgroundResource(DrawableIds.icAudioIdle)
      }
      2 -> {
        val duration = TimeFormatUtils.durationToSeconds(value).toLong().toInt()
        // A duration of zero or less shows an empty label, never "0″".
        viewBinding.titleView.text = if (duration > 0) "${duration}″" else ""
      }
    }
  }

  override fun bindMessage(data: IMMessage, prev: IMMessage?) {
    bindTime(viewBinding.tvTimeShow, data, prev)
    loadAvatar(viewBinding.imgMeAvatar, support, false)

    // A missing or non-audio attachment counts as duration 0, which leaves the label empty.
    val duration = data.attachment
      .takeIf { it is AudioAttachment }
      ?.let { (it as AudioAttachment).duration }
      ?: 0L
    val durationSeconds = TimeFormatUtils.durationToSeconds(duration)
    adjustBubbleWidth(viewBinding.flAudio, durationSeconds.toLong())
    val seconds = durationSeconds.toInt()
    viewBinding.titleView.text = if (seconds > 0) "${seconds}″" else ""
    // For read and unread statuses, onMessageUpdated below overwrites the text set here.
    bindReadStatus(viewBinding.tvIsRead, data)
    // The status view is refreshed on every full bind, because recycled holders keep the previous
    // message's icon.
    onMessageUpdated(data)
  }

  override fun onMessageUpdated(data: IMMessage) {
    // The read and unread branches only touch the read label. The status icon is hidden in the
    // else branch alone.
    when (data.status) {
      MsgStatusEnum.sending -> {
        viewBinding.iconRight.visibility = View.VISIBLE
        viewBinding.iconRight.setImageResource(DrawableIds.icMsgSending)
      }
      MsgStatusEnum.fail -> {
        viewBinding.iconRight.visibility = View.VISIBLE
        viewBinding.iconRight.setImageResource(DrawableIds.icMsgFailed)
      }
      MsgStatusEnum.read -> {
        viewBinding.tvIsRead.text = "已读"
        viewBinding.tvIsRead.setTextColor(Color.parseColor("#999999"))
      }
      MsgStatusEnum.unread -> {
        viewBinding.tvIsRead.text = "未读"
        viewBinding.tvIsRead.setTextColor(Color.parseColor("#FF0076FF"))
      }
      else -> viewBinding.iconRight.visibility = View.GONE
    }
  }

  override fun bindTimeOnly(data: IMMessage, prev: IMMessage?) {
    bindTime(viewBinding.tvTimeShow, data, prev)
  }

  override fun bindAvatar() {
    loadAvatar(viewBinding.imgMeAvatar, support, false)
  }
}
