/*
 * Sets up the app's notification channels and builds notifications for them. createChannels
 * registers four channels in one call on Android 8.0 (API 26) and later, where channels exist;
 * older versions create none. buildNotification returns a NotificationCompat.Builder with the
 * app's icons, accent colour and auto-cancel, aimed at the given channel or at the push channel
 * when none is given. Channels should therefore be created before anything is posted.
 */
package app.notification

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.jalratix.fangyouquan.R

class NotificationChannels {
    companion object{
        /**
         * Ids are public so callers can choose a channel. Once Android has created a channel, the
         * system keeps its sound, importance and vibration, so changing those here needs a new id.
         */
        const val CHANNEL_ID: String = "channelId_custom"
        private const val CHANNEL_NAME: String = "推送"
        const val SUB_SOUND_ID_1 = "channelId_sound_002_019"
        private const val SUB_SOUND_NAME_1 = "报备"
        const val SUB_SOUND_ID_2 = "channelId_sound_003_009"
        private const val SUB_SOUND_NAME_2 = "报备"
        private const val CHANNEL_NOTIFY_ID: String = "channel_notify"
        private const val CHANNEL_NOTIFY_NAME: String = "更新"

        //创建NotificationChannel
        @TargetApi(26)
        private fun createPushChannel(): NotificationChannel {
            // High importance lets these show as heads-up notifications; lights and vibration are
            // on and content is hidden on the lock screen.
            val CHANNEL = NotificationChannel(
                CHANNEL_ID,
                CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH
            ).apply {
                //可以把led通知灯打开
                enableLights(true)
                //可以打开震动提醒
                enableVibration(true)
                setBypassDnd(true)
                //在锁定屏幕上不显示
                lockscreenVisibility = Notification.VISIBILITY_SECRET
            }
            return CHANNEL
        }

        private fun createUpdateChannel(): NotificationChannel {
            return NotificationChannel(
                CHANNEL_NOTIFY_ID,
                CHANNEL_NOTIFY_NAME, NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                enableLights(false)
                //关闭震动提醒
                enableVibration(false)
                setBypassDnd(true)
                //在锁定屏幕上不显示
                lockscreenVisibility = Notification.VISIBILITY_SECRET
            }
        }

        fun buildNotification(context: Context, channelId: String?, title: String?, content: String?): NotificationCompat.Builder {
            // A null channelId falls back to the push channel.
            return NotificationCompat.Builder(context, channelId?:CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_def_share)
                .setColor(Color.parseColor("#EE4848"))
                .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(content)
        }

        fun createChannels(context: Context) {

            val nm = NotificationManagerCompat.from(context)

            // NotificationChannel exists only from API 26, so every create method runs inside this
            // check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channels = listOf(
                    createPushChannel(),
                    createReportChannel(context),
                    createReportSoundChannel(context),
                    createUpdateChannel()
                )

                nm.createNotificationChannels(channels)
            }

        }

        @TargetApi(26)
        private fun createReportChannel(context: Context): NotificationChannel {
            val CHANNEL = NotificationChannel(
                SUB_SOUND_ID_1,
                SUB_SOUND_NAME_1,
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                //可以把led通知灯打开
                enableLights(true)
                enableVibration(true)
                setBypassDnd(true)
                lockscreenVisibility = Notification.VISIBILITY_SECRET
                // The sound is addressed by an android.resource URI built from the package name
                // and raw resource id; inside apply, audioAttributes resolves to the channel's own
                // current attributes.
                setSound(
                    Uri.parse("android.resource://" + context.packageName + "/" + R.raw.report),
                    audioAttributes
                )
            }
            return CHANNEL
        }

        //创建NotificationChannel
        @TargetApi(26)
        private fun createReportSoundChannel(context: Context): NotificationChannel {
            // Same settings as the report channel under another id and another raw sound, so
            // callers pick the sound by id; both channels show the same name in system settings.
            val CHANNEL = NotificationChannel(
                SUB_SOUND_ID_2,
                SUB_SOUND_NAME_2,
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                //可以把led通知灯打开
                enableLights(true)
                enableVibration(true)
                setBypassDnd(true)
                lockscreenVisibility = Notification.VISIBILITY_SECRET
                setSound(
                    Uri.parse("android.resource://" + context.packageName + "/" + R.raw.report_old),
                    audioAttributes
                )
            }
            return CHANNEL
        }
    }
}
