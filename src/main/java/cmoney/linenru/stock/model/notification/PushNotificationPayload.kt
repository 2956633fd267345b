package cmoney.linenru.stock.model.notification

/**
 * The fields of one push notification the app routes on, taken from the notify library's
 * CommonNotification (data message or system-tray tap).
 */
data class PushNotificationPayload(
    val id: Long?,
    val title: String?,
    val body: String?,
    val commonTargetType: Int?,
    val commonParameter: String?,
    val targetType: Int?,
    val parameter: String?,
    val analyticsId: Long?,
    val deeplink: String?
)
