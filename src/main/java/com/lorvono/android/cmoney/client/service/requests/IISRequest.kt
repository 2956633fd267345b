/*
 * Holds the constants that request classes share: endpoint paths, action names, numeric DtNo
 * codes, and companion values for the base URL, app id, device type and default headers. A request
 * picks a Path for its path and puts an Action value into its params, as
 * GetTargetsInstantDataRequest does with INSTANTTRADING and GET_TARGETS_INSTANT_DATA. The
 * companion values are built once, when the companion is first used, and are shared by every
 * caller. Constructing an IISRequest only reads the "serverUrl" string from Firebase Remote Config
 * and logs it at debug level.
 */
package com.lorvono.android.cmoney.client.service.requests

import android.util.Log
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lorvono.android.cmoney.client.service.manager.APIClientManager

class IISRequest {
    /**
     * Each value is a server-relative path that begins with "/"; a request returns it unchanged
     * from its path property.
     */
    enum class Path(val value: String) {
        LOGINCHECK("/MobileService/ashx/LoginCheck/LoginCheck.ashx"),
        MOBILECODE("/MobileService/ashx/MobileCode.ashx"),
        INSTANTTRADING("/MobileService/ashx/InstantTrading/InstantTrading.ashx"),
        GETDTNODATA(
                "/MobileService/ashx/GetDtnoData.ashx"
        ),
        GETCUSTOMGROUPANDLIST("/MobileService/ashx/CustomerGroup/CustomGroup.ashx"),
        IAP_CHECK("/MobileService/ashx/IAPCheck/IAPCheck.ashx"),
        CHIP_K_NOTES("/notes/ashx/chipkapi.ashx"),
        MEDIA("/MobileService/ashx/Media/Media.ashx")
    }

     /**
      * Each value is sent exactly as written in a request's action parameter, so the differing
      * upper and lower case spellings must be kept.
      */
     enum class Action(val value: String) {
        GETLOGINGUID("getloginguid"),
        FACEBOOKLOGIN("facebooklogin"),
        FORGETPASSWORD("forgetpassword"),
        REGISTERACCOUNT("registeraccount"),
        GET_MEDIA_INFO("getmediainfo"),
        ADD_ADVERTISING_ID("adddeviceidentification"),
        CHANGE_NICKNAME("changenickname"),
        ANDROID_CHECK_RECEIPT("androidrecheckreceipt"),
        RECOVERY_PURCHASING("VerifyPurchaseHistory"),
        GET_ANDROID_TRANSACTION_ID("getandroidtransactionid"),
        GET_PRODUCT_INFO("GetProductInfo"),
        GETMEMBERPROFILE("getmemberprofile"),
        GET_MEDIA_PURCHASE_URL("getmediapurchaseurl"),
        GET_MEDIA_PLAY_URL("getmediaplayurl"),
        GET_MEDIA_LIST_BY_APP_ID("getmedialistbyappid"),
        GETAUTH("getauth"),
        GET_LIVE_VIDEO_LIST("getlivevideolistbyappid"),
        IS_READY_PURCHASED("isreadypurchaseproduct"),
        CREATEARTICLETOOCEAN("createarticletoocean"),
        GETCUSTOMGROUPANDLIST("getcustomgroupandlist"),
        UPDATECUSTOMLIST("updatecustomlist"),
        /**
         * Paired with Path.INSTANTTRADING by GetTargetsInstantDataRequest.
         */
        GET_TARGETS_INSTANT_DATA("getnewtickinfo"),
        GETSTOCKINSTANTDATA("getstockinstantdata"),
        GETDTNODATA("getdtnodata"),
        GETAFTERHOURSTIME("getafterhourstime"),
        SEARCHSTOCK("searchstock"),
        STOCKARTICLES("GetStockArticleList"),
        GETREPLYARTICLELIST("GetReplyArticleList"),
        CREATEARTICLE("CreateArticle"),
        REPLYARTICLE("ReplyArticle"),
        LIKEARTICLE("LikeArticle"),
        GETASKSTOCKTRENDAMOUNT("GetAskStockTendencyAmount"),
        ISTODAYASKEDSTOCKTREND("IsTodayAskedStockTendency"),
        ASKFORSTOCKTREND("AddAskStockTendnecyLog"),
        GETLATESTARTICLES("getforumlatestarticles"),
        GETHOTTESTARTICLES("getforumpopulararticles"),
         ADDING_CUSTOM_GROUP("addcustomgroup"),
         DELETE_CUSTOM_GROUP("deletecustomgroup"),
         UPDATE_CUSTOM_GROUP_NAME("updatecustomgroupname"),
         GET_INDEX_TICK_INFO("getindextickinfo"),
         LOGOUT("logout"),
         BACK_TO_FRONT("backtofront"),
         GET_BLOG_ARTICLE("GetNotes"),
         GET_BLOG_ARTICLE_BY_TAG ("GetNotesByTags")

    }

    /**
     * Each entry holds a fixed numeric code as a Long, which callers read through code.
     */
    enum class DtNo(val code: Long) {
        DAY_TRADE(
                5179770
        ),
        WARRANT(
                4172929
        ),
        FUTURES(
                4172920
        ),
        DAY_K(
                4006490
        ),
        WEEK_K(
                4006503
        )
    }

    companion object {
        const val deviceType = 2
        // System property "cmoney.mobile.url" points the clients at another host (runs and tests:
        // the local stand-in server).
        val basePath : String = System.getProperty("cmoney.mobile.url", "https://mobile.example/")
        /**
         * Read once from APIClientManager's shared configuration when the companion is
         * initialised, so later changes to that configuration do not reach this value.
         */
        val appId = APIClientManager.sharedManager.configuration.appID
        /**
         * A single mutable map shared by all users of the companion; any entry added to it is seen
         * by every later reader.
         */
        val baseHeaders = mutableMapOf("Accept" to "application/json")
    }

    init {

        // getString gives the string held under "serverUrl" in the current Remote Config values;
        // here it is only logged.
        val urlWithParams = FirebaseRemoteConfig.getInstance().getString("serverUrl")
        Log.d("IISRequest", "domain url = $urlWithParams")
}
}
