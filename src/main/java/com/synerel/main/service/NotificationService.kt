/*
 * Keeps one ongoing notification that mirrors the VPN connection state for as long as the service
 * lives. onCreate registers a local receiver for "connectionState" broadcasts and posts the
 * current OpenVPNService status straight away. Each later broadcast's "state" extra goes through
 * updateNotification, which replaces the same notification. onDestroy unregisters the receiver
 * before cancelling, so no broadcast handled afterwards can post the notification again.
 */
package com.synerel.main.service

import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.os.IBinder

import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.synerel.main.R
import com.synerel.main.activity.HomeActivity

import de.blinkt.openvpn.core.OpenVPNService

/**
 * Bound from HomeActivity: keeps an ongoing notification with the VPN connection state, updated
 * from the state changes in the "connectionState" broadcasts, and removes it when the service
 * goes away.
 */
class NotificationService : Service() {
    companion object {
        /**
         * Every update replaces the notification under this one fixed id, and onDestroy cancels by
         * it.
         */
        private const val NOTIFY_ID = 1
    }

    private val mBinder = MyBinder()

    /**
     * Binder handed to bound clients; its service property returns this instance, so a client can
     * call updateNotification directly.
     */
    inner class MyBinder : Binder() {
        val service: NotificationService
            get() = this@NotificationService
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Broadcasts without a "state" extra are skipped rather than shown as off.
            intent.getStringExtra("state")?.let { updateNotification(it) }
        }
    }

    override fun onCreate() {
        super.onCreate()
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, IntentFilter("connectionState"))
        // Posts at once from the current status, so the notification is correct before any
        // broadcast arrives.
        updateNotification(OpenVPNService.getStatus())
    }

    override fun onBind(intent: Intent?): IBinder = mBinder

    /**
     * Posts (or replaces) the connection notification; tapping it returns to HomeActivity.
     */
    fun updateNotification(state: String?) {
        val intent = Intent(this, HomeActivity::class.java)
        // If HomeActivity is already in the task, the activities above it are cleared instead of
        // another copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // FLAG_IMMUTABLE because nothing fills in this intent later; newer Android versions
        // require an explicit mutability flag.
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        // Only the exact status "CONNECTED" shows "VPN IS ON"; any other state, null included,
        // shows "VPN IS OFF". setOnlyAlertOnce keeps repeated updates silent.
        val builder = NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id))
            .setSmallIcon(R.drawable.ic_logo)
            .setContentTitle(if (state == "CONNECTED") "VPN IS ON" else "VPN IS OFF")
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setContentIntent(pendingIntent)
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).notify(NOTIFY_ID, builder.build())
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).cancel(NOTIFY_ID)
        super.onDestroy()
    }
}
