// Stand-in for the maker's push library service (com.privovio.notify_library.fcm): the Firebase
// messaging service that turns each received data message into a CommonNotification and hands it
// to the app's subclass.
package com.privovio.notify_library.fcm

import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.privovio.notify_library.variable.CommonNotification

abstract class CMoneyBaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        val intent = Intent()
        remoteMessage.data.forEach { (key, value) -> intent.putExtra(key, value) }
        dealWithCommonNotification(CommonNotification(intent), remoteMessage)
    }

    abstract fun dealWithCommonNotification(commonNotification: CommonNotification, remoteMessage: RemoteMessage)
}
