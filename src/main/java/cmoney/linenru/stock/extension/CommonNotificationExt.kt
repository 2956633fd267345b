/*
 * Each reader parses a JSON string on the notification and returns one key: webUrl and mediaId
 * from commonParameter, url from parameter. A JSONException, a NullPointerException or a missing
 * key yields null.
 */
package cmoney.linenru.stock.extension

import com.privovio.notify_library.variable.CommonNotification
import org.json.JSONException
import org.json.JSONObject

fun CommonNotification.getWebUrl() : String? {
    return try {
        JSONObject(commonParameter).getString("webUrl")
    } catch (e: JSONException) {
        null
    } catch (e:NullPointerException) {
        null
    }
}

fun CommonNotification.getMediaId() : Long? {
    return try {
        // "123" becomes 123, while non-numeric text gives null.
        JSONObject(commonParameter).getString("mediaId").toLongOrNull()
    } catch (e: JSONException) {
        null
    } catch (e: NullPointerException) {
        null
    }
}

fun CommonNotification.getUrl() : String? {
    return try {
        JSONObject(parameter).getString("url")
    } catch (e: JSONException) {
        null
    } catch (e:NullPointerException) {
        null
    }
}
