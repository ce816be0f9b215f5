/*
 * Receives Firebase data messages, turns each into a notification that opens SplashActivity with
 * the message's params and target as extras, and saves refreshed push tokens. For each message it
 * ensures the notification channel exists, derives an id from a fixed base plus a counter, and
 * fills a NotificationCompat builder. The builder, NotificationManager and id then go to a started
 * task chosen by the message type; this class never calls notify itself. loadBitmap downloads an
 * image over HTTPS only after isNetworkAvailable reports an active Wi-Fi, cellular or Ethernet
 * network.
 */
package com.belrerel

import pushtask.ImageNotificationThread
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.core.app.NotificationCompat
import app.handlers.PushImageNotifier
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import de.belrerel.R
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import storage.LocalStorage

class FcmService : FirebaseMessagingService() {

    /**
     * Read and then incremented per message, so this instance's notifications get distinct ids and
     * do not replace one another.
     */
    var NOTI_ID_COUNTNUM = 0   // 알림 아이디 (현재로선 계속 증가형태)

    companion object {
        /**
         * Passed to setDefaults, so no default sound, vibration or lights are requested.
         */
        const val NO_FLAGS = 0


        /**
         * Yields null for a null or empty url, no active network, a non-HTTPS URL (the cast throws
         * and is caught), an undecodable stream or any other exception.
         */
        @JvmStatic
        fun loadBitmap(service: FcmService, url: String?): Bitmap? =
            if (null == url || "" == url) {
                null
            } else try {
                var bm: Bitmap? = null
                if (service.isNetworkAvailable(service)) {
                    val conn = URL(url).openConnection() as HttpsURLConnection
                    conn.doInput = true
                    conn.useCaches = false
                    conn.content
                    val `is` = conn.inputStream
                    bm = BitmapFactory.decodeStream(`is`)
                }
                bm
            } catch (e: Exception) {
                null
            }
    }


    // FCM으로부터 메시지를 수신하면 호출됨
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Values come only from the data payload; a missing key yields null, which is passed on
        // unchanged.
        val data = remoteMessage.data

        val type = data["type"]
        val title = data["title"]
        val contents = data["contents"]
        val params = data["params"]
        val smallImage = data["smallImage"]
        val bigImage = data["bigImage"]
        val target = data["target"]
        val iconImage = data["iconImage"]

        // channel 생성
        val buildVersion = Build.VERSION.SDK_INT
        // Channels exist only from Android O; recreating one with the same id on each message adds
        // no duplicate.
        if (buildVersion >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                getString(R.string.firebase_notification_channel_id),
                getString(R.string.firebase_notification_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.description = getString(R.string.firebase_notification_description)
            channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }

        val intent = Intent(this, SplashActivity::class.java).apply {
            this.addCategory(Intent.CATEGORY_LAUNCHER)
            this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            this.putExtra("noti_params", params)
            this.putExtra("noti_target", target)
        }
        // Example: with the counter at 2, the id is the parsed base plus 2 and the counter becomes
        // 3.
        val notificationId = Integer.parseInt("2131755113") + (NOTI_ID_COUNTNUM++)
        // The id doubles as request code, so each message gets its own PendingIntent and
        // FLAG_UPDATE_CURRENT cannot overwrite an earlier one's extras; Android 12 and later
        // require a mutability flag.
        val pendingIntent = if (buildVersion >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        val nobu = NotificationCompat.Builder(this, getString(R.string.firebase_notification_channel_id))

        // Type "1" passes small and big image values, title and text to ImageNotificationThread;
        // any other or missing type uses PushImageNotifier with iconImage.
        if ("1" == type) {
            nobu.setSmallIcon(R.drawable.ic_stat_onesignal_default)
            nobu.setDefaults(NO_FLAGS)
            nobu.setContentTitle(title)
            nobu.setContentText(contents)
            nobu.setContentIntent(pendingIntent)
            nobu.setAutoCancel(true)
            val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val loadTask = ImageNotificationThread(
                smallImage,
                bigImage, this@FcmService, nobu, nm, notificationId, title, contents
            )
            loadTask.start()
        } else {
            nobu.setSmallIcon(R.drawable.ic_stat_onesignal_default)
            nobu.setContentTitle(title)
            nobu.setContentText(contents)
            nobu.setDefaults(NO_FLAGS)
            nobu.setContentIntent(pendingIntent)
            nobu.setAutoCancel(true)
            // 1 is the high priority level, set only in this branch.
            nobu.setPriority(1)

            val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val loadTask = PushImageNotifier(iconImage, this@FcmService, nobu, nm, notificationId)
            loadTask.start()
        }
    }


    // 토큰이 갱신되면 호출됨
    override fun onNewToken(token: String) {
        LocalStorage(this, 9).save("push_token", token)
    }


    // 통신가능 여부 채크
    fun isNetworkAvailable(cont: Context): Boolean {
        val manager = cont.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val buildVersion = Build.VERSION.SDK_INT
        // From Android M the active network's transports are checked, earlier versions use the
        // legacy NetworkInfo type; only Wi-Fi, cellular or Ethernet count, so a VPN-only or
        // Bluetooth network returns false.
        if (buildVersion >= Build.VERSION_CODES.M) {
            val network = manager.activeNetwork
                ?: return false
            val activeNetwork = manager.getNetworkCapabilities(network) ?: return false
            return when {
                activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                else -> false
            }
        } else {
            val activeNetwork = manager.activeNetworkInfo ?: return false
            return when (activeNetwork.type) {
                ConnectivityManager.TYPE_WIFI -> true
                ConnectivityManager.TYPE_MOBILE -> true
                ConnectivityManager.TYPE_ETHERNET -> true
                else -> false
            }
        }
    }

}
