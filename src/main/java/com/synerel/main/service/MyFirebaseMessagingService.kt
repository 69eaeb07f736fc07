package com.synerel.main.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.synerel.main.R
import com.synerel.main.activity.HomeActivity
import com.synerel.main.activity.PayVpnVIpActivity
import com.renlabex.cms.common.Constant
import com.renlabex.cms.net.model.vpn.NoticeEntity
import com.renlabex.cms.utils.RxBus

class MyFirebaseMessagingService : FirebaseMessagingService() {

    companion object {
        private const val TAG = "MyFirebaseMsgService"
    }

    /**
     * 收到服务器消息
     *
     * @param remoteMessage 消息体
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d("MXL", "From: ${remoteMessage.from}")

        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            Log.d("MXL", "Message data payload: " + remoteMessage.data)

            val jumpPage = remoteMessage.data["jumpPage"]
            val body = remoteMessage.data["body"]
            val type = remoteMessage.data["type"]
            val title = remoteMessage.data["title"]


            //消息类型推送到弹窗
            if (type.equals("2")){
                Log.e("MXL","去弹窗")

                val entity = NoticeEntity()
                entity.jumpPage = jumpPage
                entity.body = body
                entity.type = type
                entity.title = title

                // Type "2" is handed to RESULT_NOTICE_DIALOG subscribers instead of the
                // notification tray.
                RxBus.get().post(Constant.Key.RESULT_NOTICE_DIALOG,entity)
            }else{
                Log.e("MXL","弹通知")

                // A missing body shows as empty and a missing title falls back to the default one;
                // a missing jumpPage becomes the text "null", which opens the upgrade screen.
                sendNotification(body ?: "",title,jumpPage.toString())
            }
        }
    }

    /**
     * token刷新
     *
     * @param token The new token.
     */
    override fun onNewToken(token: String) {
        Log.d("MXL", "Refreshed token: $token")

        sendRegistrationToServer(token)
    }

    /**
     * Schedule async work using WorkManager.
     */
    private fun scheduleJob() {
        val work = OneTimeWorkRequest.Builder(MyWorker::class.java)
                .build()
        WorkManager.getInstance(this).beginWith(work).enqueue()
    }

    private fun handleNow() {
        Log.d("MXL", "Short lived task is done.")
    }

    /**
     * Logs the refreshed token.
     *
     * @param token The new token.
     */
    private fun sendRegistrationToServer(token: String?) {
        Log.d("MXL", "sendRegistrationTokenToServer($token)")
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private fun sendNotification(messageBody: String, title: String?, jumpPage:String) {
        val intent = Intent(this, PayVpnVIpActivity::class.java)
        val homeIntent = Intent(this, HomeActivity::class.java)
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        Log.e("MXL","jumpPage："+jumpPage)
        // jumpPage "1" opens HomeActivity with CLEAR_TOP. Any other value, including "null", opens
        // PayVpnVIpActivity. FLAG_IMMUTABLE is required for PendingIntents on Android 12 and
        // later.
        val pendingIntent = if (jumpPage == "1"){
            PendingIntent.getActivity(this, 0, homeIntent, PendingIntent.FLAG_IMMUTABLE)
        }else{
            PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        }

        val channelId = getString(R.string.default_notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_logo)
                .setContentTitle(title ?: getString(R.string.fcm_message))
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)

        val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }

        // A fixed ID means each new notification replaces the one still shown.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build())
    }
}
