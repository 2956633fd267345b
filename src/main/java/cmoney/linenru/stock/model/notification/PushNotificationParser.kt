/*
 * Turns push notifications into PushNotificationPayload values and decides which TargetType screen
 * a tapped notification should open. A payload is built either from a library CommonNotification
 * or from a system-tray Intent, and both paths copy the same nine fields. getTargetType first
 * reads the deeplink's type query parameter. If that gives no match, it falls back to the legacy
 * commonTargetType codes, and finally to MainPage. The parser keeps no state, and the companion
 * isCRM can be called without an instance.
 */
package cmoney.linenru.stock.model.notification

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.privovio.notify_library.variable.CommonNotification

import org.json.JSONException
import org.json.JSONObject

class PushNotificationParser {

    /**
     * Copies the notification's fields one to one into the payload and resolves no target;
     * getTargetType does that later.
     */
    fun getPayloadFromDataNotification(commonNotification: CommonNotification, customData: Map<String, String>): PushNotificationPayload {
        return PushNotificationPayload(
            id = commonNotification.sn,
            title = commonNotification.title,
            body = commonNotification.message,
            commonTargetType = commonNotification.commonTargetType,
            commonParameter = commonNotification.commonParameter,
            targetType = commonNotification.targetType,
            parameter = commonNotification.parameter,
            analyticsId = commonNotification.analyticsId,
            deeplink = commonNotification.deeplink
        )
    }

    /**
     * 接收到系統通知的意圖，解析出推播通知
     * @param intent 如果該通知時系統通知，並且剛好使用者點選，可以給予[Intent]，會產生值，反之，會是null值。
     */
    fun getPayloadFromSystemTray(intent: Intent): PushNotificationPayload? {
        // Only intents that carry the google.message_id extra are parsed as push notifications, so
        // any other launch intent gives null.
        return if (intent.hasExtra("google.message_id")) {
            val cmoneyNotification = CommonNotification(intent)
            PushNotificationPayload(
                id = cmoneyNotification.sn,
                title = cmoneyNotification.title,
                body = cmoneyNotification.message,
                commonTargetType = cmoneyNotification.commonTargetType,
                commonParameter = cmoneyNotification.commonParameter,
                targetType = cmoneyNotification.targetType,
                parameter = cmoneyNotification.parameter,
                analyticsId = cmoneyNotification.analyticsId,
                deeplink = cmoneyNotification.deeplink
            )
        } else {
            null
        }
    }

    /**
     * 透過推播通知，解析出轉跳頁面
     * @param pushNotificationPayload 推播內容
     */
    fun getTargetType(pushNotificationPayload: PushNotificationPayload): TargetType {
        // The deeplink takes priority. For example, a deeplink whose query has type=open_url,
        // url=u and isNeedLogin=true resolves to WebView(true, u) before commonTargetType is
        // looked at.
        val deeplink = pushNotificationPayload.deeplink
        val targetTypeByDeepLink = deeplink?.let {
            parseFromDeeplink(it)
        }

        // A deeplink that is present but has an unknown or missing type still falls through to the
        // legacy codes below.
        if (targetTypeByDeepLink != null) return targetTypeByDeepLink

        // Code 0 is resolved from the numeric targetType and parameter, code 4 from the webUrl
        // inside the commonParameter JSON, and any other code gives null.
        val targetType: TargetType? = when (pushNotificationPayload.commonTargetType) {
            COMMON_TARGET_TYPE_CUSTOM -> parseCompanyTargetType(pushNotificationPayload)
            COMMON_TARGET_TYPE_WEB -> parseCompanyWebView(pushNotificationPayload)
            else -> null
        }

        // The MainPage default means callers always get a destination, even for an empty payload.
        return targetType ?: TargetType.MainPage
    }

    /**
     * 解析自訂資料裡面自訂欄位，轉跳到那個頁面
     * @param customData 自訂資料
     */
    private fun parseCustomData(customData: Bundle): TargetType? {
        // The legacy value "666" becomes a WebView built from the bundle's url and isNeedLogin
        // strings, where a missing url gives "" and a missing isNeedLogin gives false. The value
        // "1" gives MainPage.
        return when (customData.getString(OLD_APP_CUSTOM_KEY)) {
            /**
             * 舊的URL解析
             */
            KeyType.URL.oldKeyValue -> {
                // toBoolean is true only for "true" in any letter case, so values such as "1" or
                // "yes" count as false.
                TargetType.WebView(
                    isNeedLogin = customData.getString("isNeedLogin")?.toBoolean()
                        ?: false,
                    url = customData.getString("url") ?: ""
                )
            }

            /**
             * 舊的主頁解析
             */
            KeyType.MAIN_PAGE.oldKeyValue -> {
                TargetType.MainPage
            }
            else -> null
        }
    }

    private fun parseFromDeeplink(deeplink: String): TargetType? {
        val parseUri = Uri.parse(deeplink)
        // Only the type query parameter selects the screen; the url and isNeedLogin parameters are
        // read only for the open_url case.
        val deepLinkType = parseUri.getQueryParameter(APP_CUSTOM_KEY)

        return when (deepLinkType) {
            KeyType.CRM.newKeyValue -> TargetType.CRMPage
            KeyType.URL.newKeyValue -> {
                TargetType.WebView(
                    isNeedLogin = parseUri.getQueryParameter("isNeedLogin")?.toBoolean()
                        ?: false,
                    url = parseUri.getQueryParameter("url") ?: ""
                )
            }
            KeyType.MAIN_PAGE.newKeyValue -> {
                TargetType.MainPage
            }
            else -> null
        }
    }

    @Deprecated(message = "請將原本的公司發送的targetType，變成新的deeplink格式。")
    private fun parseCompanyTargetType(pushNotificationPayload: PushNotificationPayload): TargetType? {
        pushNotificationPayload.let {
            // Only URL and MAIN_PAGE old values go through toInt, because CRM's old value is not
            // numeric. For example, targetType 666 with parameter p gives WebView(false, p).
            return when (it.targetType) {
                /**
                 * TargetType = 666 轉跳URL
                 */
                KeyType.URL.oldKeyValue.toInt() -> {
                    TargetType.WebView(
                        isNeedLogin = false,
                        url = it.parameter ?: ""
                    )
                }
                /**
                 * 主頁
                 */
                KeyType.MAIN_PAGE.oldKeyValue.toInt() -> TargetType.MainPage
                else -> null
            }
        }
    }

    @Deprecated(message = "請將原本的公司發送的commonTargetType，變成新的deeplink格式，以範例是：開啟連結。從原本的4變開啟連結")
    private fun parseCompanyWebView(pushNotificationPayload: PushNotificationPayload): TargetType? {
        // If commonParameter is null or is not a JSON object string, asJsonObject returns null and
        // so does this method.
        return pushNotificationPayload.commonParameter?.asJsonObject()?.let {
            try {
                it.optString("webUrl")?.let { webUrl ->
                    TargetType.WebView(
                        isNeedLogin = false,
                        url = webUrl
                    )
                }
            } catch (error: JSONException) {
                null
            } catch (any: Exception) {
                null
            }
        }
    }

    /**
     * 解析出commonParameter的網址欄位
     * @param commonNotification 推播的資訊
     */
    fun parseWebUrl(commonNotification: CommonNotification): String? {
        // getString throws when webUrl is absent; that exception is caught and turned into null,
        // as are malformed JSON and a null commonParameter.
        return commonNotification.commonParameter?.asJsonObject()?.let {
            try {
                it.getString("webUrl")
            } catch (error: JSONException) {
                null
            } catch (any: Exception) {
                null
            }
        }
    }

    /**
     * 將[String]轉成[JSONObject]
     * @receiver 欲轉換的字串
     */
    private fun String.asJsonObject(): JSONObject? {
        // The JSONObject constructor throws JSONException for text that is not an object, such as
        // "abc" or "[1]", and this maps it to null.
        return try {
            JSONObject(this)
        } catch (e: JSONException) {
            null
        }
    }


    /**
     * Pairs the type value expected in a deeplink query with the legacy value used by the bundle
     * and targetType parsers.
     */
    private enum class KeyType(val newKeyValue: String, val oldKeyValue: String) {
        CRM("CRM", "因為CRM是新的，所以沒有舊參數"),
        URL("open_url", "666"),
        MAIN_PAGE("開啟主頁", "1")
    }

    companion object {

        /**
         * 判斷是否有crm資訊
         */
        fun isCRM(commonNotification: CommonNotification): Boolean {
            // A null deeplink gives false; the result is true only when the type query parameter
            // equals "CRM" exactly.
            return commonNotification.deeplink?.let { deeplink ->
                val parseUri = Uri.parse(deeplink)
                parseUri.getQueryParameter(APP_CUSTOM_KEY) == KeyType.CRM.newKeyValue
            } ?: false
        }

        /**
         * Matched against commonTargetType in getTargetType.
         */
        private const val COMMON_TARGET_TYPE_CUSTOM = 0
        private const val COMMON_TARGET_TYPE_WEB = 4

        /**
         * 這個鍵和下面的[APP_CUSTOM_KEY]並存期，過度期。
         * 原本是寫在data內的，current版本寫在deeplink的query
         */
        private const val OLD_APP_CUSTOM_KEY = "old_app_custom_key"

        /**
         * deeplink query 裡表示轉跳類型的鍵
         */
        private const val APP_CUSTOM_KEY = "type"
    }
}
