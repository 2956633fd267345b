/*
 * Gson writes these fields as Commodity and MinuteInterval; the interval defaults to 1.
 */
package cmoney.linenru.stock.model.data

import com.google.gson.annotations.SerializedName

data class CandleStickRequestValue(
    @SerializedName("Commodity") val commKey: String,
    @SerializedName("MinuteInterval") val minuteInterval: Int = 1
)
