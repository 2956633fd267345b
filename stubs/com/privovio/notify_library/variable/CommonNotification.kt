// Stand-in for the maker's push library notification (com.privovio.notify_library.variable): the
// fields of one push message, read from an Intent's extras. The extras come from a tapped system
// notification (every value a string) or from an Intent the app wrote (numbers as numbers); both
// are read. Keys: title, msg, sound, targetType, parameter, commonTargetType, commonParameter, sn,
// analyticsId, deeplink.
package com.privovio.notify_library.variable

import android.content.Intent
import android.os.Bundle

class CommonNotification(intent: Intent) {
    val title: String?
    val message: String?
    val sound: String?
    val targetType: Int?
    val parameter: String?
    val commonTargetType: Int?
    val commonParameter: String?
    val sn: Long?
    val analyticsId: Long?
    val deeplink: String?

    init {
        val extras: Bundle? = intent.extras
        @Suppress("DEPRECATION")
        fun raw(key: String): Any? = extras?.get(key)
        fun text(key: String): String? = raw(key)?.toString()
        fun long(key: String): Long? = when (val value = raw(key)) {
            is Number -> value.toLong()
            is String -> value.trim().toLongOrNull()
            else -> null
        }
        title = text("title")
        message = text("msg")
        sound = text("sound")
        targetType = long("targetType")?.toInt()
        parameter = text("parameter")
        commonTargetType = long("commonTargetType")?.toInt()
        commonParameter = text("commonParameter")
        sn = long("sn")
        analyticsId = long("analyticsId")
        deeplink = text("deeplink")
    }

    override fun toString(): String =
        "CommonNotification(title=$title, message=$message, sound=$sound, targetType=$targetType, " +
            "parameter=$parameter, commonTargetType=$commonTargetType, commonParameter=$commonParameter, " +
            "sn=$sn, analyticsId=$analyticsId, deeplink=$deeplink)"
}
