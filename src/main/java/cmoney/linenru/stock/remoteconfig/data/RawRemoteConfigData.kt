/*
 * Gson target for one remote-config entry, mapped from lowercase JSON names. Every field but id
 * may be null, and AdRemoteConfigData's constructor rejects the missing ones.
 */
package cmoney.linenru.stock.remoteconfig.data

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class RawRemoteConfigData(
    @SerializedName("id") val id: Int,
    @SerializedName("opentype") val openType: Int?,
    @SerializedName("imageurl") val imageUrl: String?,
    @SerializedName("buttontitlelist") val buttonTitleList: List<String>?,
    @SerializedName("usertype") val userType: Int?,
    @SerializedName("targettype") val targetType: Int?,
    @SerializedName("parameter") val parameterObject: JsonObject?
) {
    /**
     * Keys looked up inside the parameter object, with weburl tried before url.
     */
    companion object {
        const val KEY_PARAMETER_WEB_URL = "weburl"
        const val KEY_PARAMETER_URL = "url"
    }
}
