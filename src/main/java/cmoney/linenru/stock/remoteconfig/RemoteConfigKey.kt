/*
 * Groups the remote config key names for the ad notice, the serial number switch and the serial
 * lookup.
 */
package cmoney.linenru.stock.remoteconfig

object RemoteConfigKey {
    /**
     * 廣告
     */
    const val AD = "AdNotifyInfo"

    /**
     * 序號開關
     */
    const val SERIAL_STATUS = "serialStatus"

    /**
     * 序號查詢key
     */
    const val SERIAL_KEY = "serialKey"

}
