/*
 * Handles incoming push messages that the base messaging service has already parsed into a
 * CommonNotification. dealWithCommonNotification first screens CRM messages, then branches on
 * whether the app is in the foreground. Foreground messages become in-app dialogs or links,
 * emitted on static subjects of MainTabActivity and MyApplication. Background messages become
 * system notifications that reopen LaunchActivity. Messages with both target types equal to zero
 * also go through showLinenruNotification, which builds its title from the "msg" data field via
 * cutMsgTitle, and both notification paths post on the same channel ID under different
 * notification IDs.
 */
package cmoney.linenru.stock.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import cmoney.linenru.stock.MyApplication
import cmoney.linenru.stock.R
import cmoney.linenru.stock.extension.getMediaId
import cmoney.linenru.stock.extension.getUrl
import cmoney.linenru.stock.extension.getWebUrl
import cmoney.linenru.stock.extension.showNotifyDialog
import cmoney.linenru.stock.model.notification.PushNotificationParser
import cmoney.linenru.stock.sharedpreferences.SharedPreferenceManager
import cmoney.linenru.stock.utility.Logg
import cmoney.linenru.stock.utility.dynamiclink.DynamicLinkHelper
import cmoney.linenru.stock.utility.dynamiclink.DynamicLinkInfo
import cmoney.linenru.stock.view.MainTabActivity
import cmoney.linenru.stock.view.launch.LaunchActivity
import com.privovio.notify_library.fcm.CMoneyBaseMessagingService
import com.privovio.notify_library.variable.CommonNotification
import com.google.firebase.messaging.RemoteMessage
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import org.koin.android.ext.android.get

class CMoneyMessagingService : CMoneyBaseMessagingService() {
    companion object {
        const val TAG: String = "MessagingService"
        /**
         * Fixed notification ID for showLinenruNotification, so each new notification from it
         * replaces the previous one instead of stacking.
         */
        const val ID = 999
        /**
         * Shared by both notification-posting methods; the channel is registered again on every
         * post on Android 8.0 and later.
         */
        const val CHANNEL_ID = "FireBaseMessage"
        const val CHANNEL_NAME = "linenru_channel"

        /**
         * Takes the text after the first "]" and returns its first four characters. It returns an
         * empty string for null, empty or "]"-less input, or when that text is shorter than five
         * characters. Example: "[a]abcdef" splits to ["[a", "abcdef"], the tail has length 6, so
         * "abcd" is returned; for "[a]abcd" the tail has length 4 and the result is empty.
         */
        fun cutMsgTitle(msg: String?): String {
            if (msg == null)
                return ""
            else if (msg == "")
                return ""
            else {
                val list = msg.split("]")
                if (list.size < 2)
                    return ""
                return if (list[1].length < 5)
                    ""
                else
                    list[1].subSequence(0, 4).toString()
            }
        }
    }

    /**
     * Resolved from Koin when the service instance is constructed; used only to flag a pending CRM
     * message.
     */
    private val sharedPreferenceManager: SharedPreferenceManager = get()
    /**
     * Holds the subscriptions created by showLinenruNotification's foreground dialog path.
     */
    private val disposables = CompositeDisposable()

    override fun dealWithCommonNotification(
        commonNotification: CommonNotification,
        remoteMessage: RemoteMessage
    ) {
        // A CRM message is dropped entirely while the CRM activity exists. Otherwise the stored
        // flag is set and the message continues through the normal routing below.
        if (PushNotificationParser.isCRM(commonNotification)) {
            val myApplication = application as MyApplication
            if (myApplication.hasCrmActivityCreated()) {
                Logg.d("fcm_MessagingService", "hasCrmActivityCreated = true")
                return
            }
            Logg.d("fcm_MessagingService", "hasCrmActivityCreated = false")
            sharedPreferenceManager.hasCrmMessage = true
        }

        // A null LiveData value counts as background.
        val isAppForeground = MyApplication.isAppInForeground.value == true
        if (isAppForeground) {
            Logg.d("fcm_MessagingService", "app 在前景")
            // Only ANNOUNCEMENT, WEB_URL and LIVE produce anything in the foreground; DOC_NO,
            // ROOM_ID and unknown values are ignored here.
            when (commonNotification.commonTargetType) {

                CommonTargetType.ANNOUNCEMENT.getValue() -> {
                    showAnnouncement(commonNotification)
                }
                CommonTargetType.WEB_URL.getValue() -> {
                    showWebUrl(commonNotification)
                }

                CommonTargetType.LIVE.getValue() -> {
                    showMedia(commonNotification)
                }
                else -> {
                }
            }
        } else {
            Logg.d("fcm_MessagingService", "app 在背景")
            val intent = LaunchActivity.createIntent(
                context = this,
                commonNotification = commonNotification
            )
            // The request code comes from the current time, so successive messages get distinct
            // PendingIntents instead of reusing one that carries another message's extras. Android
            // 12 and later get FLAG_IMMUTABLE only; older versions get FLAG_UPDATE_CURRENT.
            val pendingIntent: PendingIntent = PendingIntent.getActivity(
                this,
                System.currentTimeMillis().toString().hashCode(),
                intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
            )
            sendNotification(
                notification = commonNotification,
                pendingIntent = pendingIntent
            )
        }
        // Runs after either branch above. A background message with both types zero can therefore
        // post through sendNotification (ID 0) and also through showLinenruNotification (ID 999).
        if (commonNotification.commonTargetType == 0 && commonNotification.targetType == 0) {
            showLinenruNotification(
                remoteMessage,
                commonNotification
            )
        }
    }

    /**
     * Shows a confirm-only dialog with the title and message. A blank title or message, or the app
     * having left the foreground, suppresses it. The dialog is requested by emitting on
     * MainTabActivity.notifyDialogDataSender, not shown directly.
     */
    private fun showAnnouncement(notification: CommonNotification) {
        val canNotifyDialog = notification.title.isNullOrBlank().not() &&
                notification.message.isNullOrBlank().not() &&
                MyApplication.isAppInForeground.value == true
        if (canNotifyDialog) {
            val normalDialogData = MainTabActivity.NormalDialogData()
            normalDialogData.title = notification.title
            normalDialogData.message = notification.message
            normalDialogData.positiveBtnText = getString(R.string.confirm)
            MainTabActivity.notifyDialogDataSender.onNext(normalDialogData)
        }
    }

    /**
     * Prefers the web URL and falls back to the plain URL; with neither, nothing happens. The URL
     * is first tried as a Firebase dynamic link. A resolved link goes to
     * MainTabActivity.dynamicLinkDataSender, while a failure or a non-dynamic URL falls back to
     * openNormalUrl with the same string.
     */
    private fun showWebUrl(commonNotification: CommonNotification) {
        Logg.d("fcm_MessagingService", "作用")
        val url: String? = commonNotification.getWebUrl() ?: commonNotification.getUrl()
        if (url == null) return
        DynamicLinkHelper.getInstance().initDynamicLinkByFirebase(Uri.parse(url), TAG, object: DynamicLinkHelper.DynamicInitCallback{
            override fun onSuccessDynamicLinkTarget(dynamicLinkInfo: DynamicLinkInfo) {
                // Foreground is checked again when the callback runs, and a resolved link is
                // discarded if the app is no longer in the foreground.
                if (MyApplication.isAppInForeground.value == true) {
                    Logg.d("fcm_MessagingService", "動態連結")
                    MainTabActivity.dynamicLinkDataSender.onNext(dynamicLinkInfo)
                }
            }

            override fun onFailureDynamicLinkTarget(e: Exception?) {
                Logg.d("fcm_MessagingService", "一般連結")
                openNormalUrl(commonNotification, url)
            }

            override fun noDynamicLink() {
                Logg.d("fcm_MessagingService", "沒有動態連結 轉一般連結")
                openNormalUrl(commonNotification, url)
            }
        })
    }

    /**
     * Asks the user before opening the URL: confirming emits it on
     * MyApplication.redirectWebViewUrlSubject, and cancelling does nothing. Unlike
     * showAnnouncement, a blank title or message does not suppress the dialog.
     */
    private fun openNormalUrl(commonNotification: CommonNotification, url: String)
    {
        val canNotifyDialog = MyApplication.isAppInForeground.value == true
        if (canNotifyDialog) {
            val normalDialogData = MainTabActivity.NormalDialogData()
            normalDialogData.title = commonNotification.title
            normalDialogData.message = commonNotification.message
            normalDialogData.positiveBtnText = getString(R.string.confirm)
            normalDialogData.positiveAction = {
                MyApplication.redirectWebViewUrlSubject
                    .onNext(url)
            }
            normalDialogData.negativeBtnText = getString(R.string.cancel)
            normalDialogData.negativeAction = {}
            MainTabActivity.notifyDialogDataSender.onNext(normalDialogData)
        }
    }

    /**
     * Needs a media ID from the notification and shows nothing without one. Confirming emits the
     * ID on MyApplication.redirectLiveSubject.
     */
    private fun showMedia(commonNotification: CommonNotification) {
        val mediaId = commonNotification.getMediaId() ?: return
        val canNotifyDialog = MyApplication.isAppInForeground.value == true
        if (canNotifyDialog) {
            val normalDialogData = MainTabActivity.NormalDialogData()
            normalDialogData.title = commonNotification.title
            normalDialogData.message = commonNotification.message
            normalDialogData.positiveBtnText = getString(R.string.confirm)
            normalDialogData.positiveAction = {
                MyApplication.redirectLiveSubject
                    .onNext(mediaId)
            }
            normalDialogData.negativeBtnText = getString(R.string.cancel)
            normalDialogData.negativeAction = {}
            MainTabActivity.notifyDialogDataSender.onNext(normalDialogData)
        }
    }

    /**
     * In the foreground, shows the message data as a dialog only when the current activity is a
     * MainTabActivity; any other activity gets nothing. In the background, posts a system
     * notification titled with cutMsgTitle of "msg", with the full "msg" value as its text.
     */
    private fun showLinenruNotification(
        message: RemoteMessage,
        commonNotification: CommonNotification
    ) {
        Logg.d("fcm_MessagingService", "showLinenruNotification")
        if (MyApplication.isAppInForeground.value == true) {
            val activity = MyApplication.activity
            if (activity != null && activity is MainTabActivity) {
                // Before emitting the data map, the emitter writes the cut title into it under
                // "title", so showNotifyDialog receives that entry. Emission happens on subscribe
                // and delivery moves to the main thread. The emitter never completes.
                Observable.create<MutableMap<String, String>> { emitter ->
                    Logg.d("fcm_MessagingService", "data emitter")
                    message.data["title"] = cutMsgTitle(message.data["msg"]).toString()
                    emitter.onNext(message.data)
                }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        activity.showNotifyDialog(it) {

                        }
                    }
                    .addTo(disposables)
            }
        } else {
            Logg.d("fcm_MessagingService", "Notification payload @showLinenruNotification")
            val resultIntent = LaunchActivity.createIntent(this, commonNotification)
            // Builds the back stack declared for LaunchActivity's parents. Request code 0 with
            // FLAG_UPDATE_CURRENT means each new intent overwrites the extras of the previous
            // PendingIntent.
            val resultPendingIntent =
                TaskStackBuilder.create(this).run {
                    addNextIntentWithParentStack(resultIntent)
                    getPendingIntent(
                        0,
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        } else {
                            PendingIntent.FLAG_UPDATE_CURRENT
                        }
                    )
                }

            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Registering a channel with an ID that already exists does not create a second
            // channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    CHANNEL_ID,
                    CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW
                )
                channel.setShowBadge(false)
                channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                notificationManager.createNotificationChannel(channel)
            }
            Logg.d("fcm_MessagingService", "create Notification FireBaseMessage")

            val notificationBuilder = NotificationCompat.Builder(this, CHANNEL_ID)
                .setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.icon))
                .setSmallIcon(R.drawable.icon)
                .setContentTitle(cutMsgTitle(message.data["msg"]))
                .setContentText(message.data["msg"] ?: "")
                .setContentIntent(resultPendingIntent)

            // Posting under the constant ID replaces any earlier notification from this method.
            notificationManager.notify(ID, notificationBuilder.build())
        }
    }

    /**
     * @param notification 通知的資訊
     * @param pendingIntent 導回 LaunchActivity (指定 Service or Activity)
     * @param isTextExpandable 文字是否要放 BigTextStyle
     */
    private fun sendNotification(
        notification: CommonNotification,
        pendingIntent: PendingIntent,
        isTextExpandable: Boolean = false
    ) {
        // A message without both a non-blank title and a non-blank message produces no
        // notification.
        if (notification.title.isNullOrBlank() || notification.message.isNullOrBlank()) {
            return
        }
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW
            )
            channel.setShowBadge(false)
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            notificationManager.createNotificationChannel(channel)
        }
        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.icon)
            .setLargeIcon(BitmapFactory.decodeResource(this.resources, R.drawable.icon))
            .setContentTitle(notification.title)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
        // The call in dealWithCommonNotification uses the default false, so the message is set as
        // single-line content text.
        if (isTextExpandable) {
            builder.setStyle(NotificationCompat.BigTextStyle().bigText(notification.message))
        } else {
            builder.setContentText(notification.message)
        }
        // Fixed ID 0 with auto-cancel: each new notification replaces the previous one and is
        // dismissed when tapped.
        notificationManager.notify(
            0 /* ID of notification */,
            builder.build()
        )
    }
}
