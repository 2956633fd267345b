package cmoney.linenru.stock.utility

import android.content.Context
import android.provider.Settings

/**
 * Reports the device's identifier for advertising after a member logs in. No advertising-id
 * library is in the build, so the device's Android id is the identifier.
 */
class AdvertisingHelper {
    fun sendAdId(context: Context) {
        val adId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        Logg.d("AdvertisingHelper", "ad id $adId")
    }
}
