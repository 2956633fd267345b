/*
 * Turns a link into a navigation target and passes it to a DynamicInitCallback. A link can arrive
 * as a Firebase Dynamic Link in an Intent, a Firebase Dynamic Link Uri, or a plain deep-link Uri.
 * Firebase links are resolved asynchronously: the success listener pulls out the link Uri and
 * sends it to the same parser that initDeeplink calls directly. The parser branches on the
 * lowercased "type" query parameter and builds a DynamicLinkInfo from that type's parameters. When
 * a required parameter is missing, the parser returns false, and in the Firebase path this becomes
 * a failure callback. An unknown type goes to noDynamicLink instead. One shared instance is handed
 * out through getInstance.
 */
package cmoney.linenru.stock.utility.dynamiclink

import android.content.Intent
import android.net.Uri

import cmoney.linenru.stock.utility.Logg

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData

import java.util.Locale

/**
 * The private constructor means instances come only from getInstance.
 */
class DynamicLinkHelper private constructor() {
    /**
     * Covers three cases with the onFailureDynamicLinkTarget callback and a "ProcessFailure"
     * exception: the resolved data has no link, or the parser rejects the link.
     */
    private fun getOnSuccessListener(dynamicInitCallback: DynamicInitCallback): OnSuccessListener<PendingDynamicLinkData> {
        return OnSuccessListener { pendingDynamicLinkData ->
            Logg.d("fcm initDynamicLink", "pendingDynamicLinkData = $pendingDynamicLinkData")
            if (!doOnSuccess(pendingDynamicLinkData, dynamicInitCallback)) {
                dynamicInitCallback.onFailureDynamicLinkTarget(Exception("ProcessFailure"))
            }
        }
    }

    private fun getOnFailureListener(
        dynamicInitCallback: DynamicInitCallback
    ): OnFailureListener {
        // Passes the Firebase resolution error straight through to the callback.
        return OnFailureListener { e ->
            run {
                Logg.d("fcm initDynamicLink", "addOnFailureListener = ${e.message}")
                dynamicInitCallback.onFailureDynamicLinkTarget(e)
            }
        }
    }

    fun initDynamicLinkByFirebase(
        intent: Intent?,
        tag: String,
        dynamicInitCallback: DynamicInitCallback
    ) {
        // A null intent returns without calling any callback, so a caller must not wait for one in
        // that case.
        if (intent == null) {
            return
        }
        Logg.d("fcm_ intent initDynamicLink", "from intent")
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent)
            .addOnSuccessListener(getOnSuccessListener(dynamicInitCallback))
            .addOnFailureListener(getOnFailureListener(dynamicInitCallback))
    }

    fun initDynamicLinkByFirebase(
        uri: Uri?,
        tag: String,
        dynamicInitCallback: DynamicInitCallback
    ) {
        // A null uri calls no callback; the tag only labels the log line.
        if (uri == null) {
            return
        }
        Logg.d("fcm_ uri initDynamicLink from $tag", "uri = $uri")
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(uri)
            .addOnSuccessListener(getOnSuccessListener(dynamicInitCallback))
            .addOnFailureListener(getOnFailureListener(dynamicInitCallback))
    }

    fun initDeeplink(
        uri: Uri,
        tag: String,
        dynamicInitCallback: DynamicInitCallback
    ) {
        Logg.d("fcm_ initDeeplink from $tag", "deeplinkUrl = $uri")
        // Runs synchronously with no Firebase lookup. The parser's Boolean result is dropped here,
        // so a link missing a required parameter calls no callback at all.
        parserDynamicLinkUrlWithCallback(uri, dynamicInitCallback)
    }

    /**
     * @param pendingDynamicLinkData
     *
     * @return Boolean 有處理就 true, 沒有處理 false
     */
    private fun doOnSuccess(
        pendingDynamicLinkData: PendingDynamicLinkData?,
        dynamicInitCallback: DynamicInitCallback
    ): Boolean {
        Logg.d("fcm_DynamicLinkHelper", "doOnSuccess ${pendingDynamicLinkData?.link.toString()}")
        // Null data or a null link returns false, and the success listener then reports it as a
        // failure.
        pendingDynamicLinkData?.link?.let {
            return parserDynamicLinkUrlWithCallback(it, dynamicInitCallback)
        }
        return false
    }

    private fun parserDynamicLinkUrlWithCallback(
        uri: Uri,
        dynamicInitCallback: DynamicInitCallback
    ): Boolean {
        // Returns false only when a required parameter is missing, in the main, stockid and taiex
        // branches, before any callback runs. Every other path calls exactly one callback and
        // returns true.
        Logg.d("fcm_DynamicLinkHelper", "doOnSuccess $uri")

        // Lowercasing the type makes matching case-insensitive, so "type=StockId" reaches the
        // stockid branch. A missing type gives null and goes to the else branch.
        val jumpAction = uri.getQueryParameter(KEY_JUMP_ACTION_TYPE)?.lowercase(Locale.getDefault())
        Logg.d("fcm_DynamicLinkHelper", "jumpAction = $jumpAction")

        when (jumpAction) {
            VALUE_TYPE_JUMP_TO_MAIN -> {
                Logg.d("fcm_DynamicLinkHelper", "type = $VALUE_TYPE_JUMP_TO_MAIN")
                // The tab is required here, while stockId and sub are optional; only sub is
                // lowercased.
                val tabName = uri.getQueryParameter(KEY_TAB) ?: return false
                val stockId: String? = uri.getQueryParameter(KEY_STOCK_ID)
                val subPage: String? = uri.getQueryParameter(KEY_SUB_PAGE)?.lowercase(Locale.getDefault())
                dynamicInitCallback.onSuccessDynamicLinkTarget(
                        DynamicLinkInfo(
                                TypeActionEnum.JUMP_TO_MAIN,
                                tabName,
                                subPage,
                                stockId
                        )
                )
            }

            VALUE_TYPE_JUMP_TO_ARTICLE -> { //type=article&nid =xxx
                Logg.d("fcm_DynamicLinkHelper", "VALUE_TYPE_JUMP_TO_ARTICLE")
                // The nid may be absent, in which case the info is built with a null noteId.
                val articleId = uri.getQueryParameter(KEY_NID)
                dynamicInitCallback.onSuccessDynamicLinkTarget(
                        DynamicLinkInfo(
                                TypeActionEnum.JUMP_TO_ARTICLE,
                                noteId = articleId
                        )
                )
            }

            VALUE_TYPE_JUMP_TO_LECTURE -> { //type=class&nid=xxx&class=x
                Logg.d("fcm_DynamicLinkHelper", "VALUE_TYPE_JUMP_TO_LECTURE")
                // The "class" parameter goes into the sub field and "nid" into noteId; either may
                // be null.
                dynamicInitCallback.onSuccessDynamicLinkTarget(
                        DynamicLinkInfo(
                                TypeActionEnum.JUMP_TO_LECTURE,
                                sub = uri.getQueryParameter(KEY_LECTURE),
                                noteId = uri.getQueryParameter(KEY_NID)
                        )
                )
            }

            VALUE_TYPE_JUMP_TO_CRM -> { //type=crm
                Logg.d("fcm_DynamicLinkHelper", "VALUE_TYPE_JUMP_TO_CRM")
                dynamicInitCallback.onSuccessDynamicLinkTarget(
                        DynamicLinkInfo(TypeActionEnum.JUMP_TO_CRM)
                )
            }

            VALUE_TYPE_JUMP_TO_LIVE -> { //type=live
                Logg.d("fcm_DynamicLinkHelper", "VALUE_TYPE_JUMP_TO_LIVE")
                dynamicInitCallback.onSuccessDynamicLinkTarget(
                        DynamicLinkInfo(TypeActionEnum.JUMP_TO_LIVE)
                )
            }

            VALUE_TYPE_JUMP_TO_STOCK -> { //type=stockId stockId=xxx&sub=xxx
                Logg.d("fcm_DynamicLinkHelper", "VALUE_TYPE_JUMP_TO_STOCK")
                // Both stockId and sub are required. For example,
                // type=stockid&stockId=1234&sub=ABC gives JUMP_TO_STOCK with sub "abc" and stockId
                // "1234".
                val stockIdValue: String = uri.getQueryParameter(KEY_STOCK_ID) ?: return false
                val subPageValue: String = uri.getQueryParameter(KEY_SUB_PAGE)?.lowercase(Locale.getDefault()) ?: return false
                dynamicInitCallback.onSuccessDynamicLinkTarget(
                        DynamicLinkInfo(
                                TypeActionEnum.JUMP_TO_STOCK,
                                null,
                                subPageValue,
                                stockIdValue
                        )
                )
            }

            VALUE_TYPE_JUMP_TO_INDEX -> { //type=taiex&sub=xxx or type=taiex sub=taiex
                Logg.d("fcm_DynamicLinkHelper", "VALUE_TYPE_JUMP_TO_INDEX")
                // Keys are tried in order "sub", "Taiex", "taiex", and the first one present wins;
                // with none present the link is rejected. For example, type=taiex&Taiex=ABC gives
                // the sub page "abc".
                val subPageValue: String = uri.getQueryParameter(KEY_SUB_PAGE) ?:
                uri.getQueryParameter(KEY_INDEX_SUB_PAGE) ?:
                uri.getQueryParameter(KEY_INDEX_SUB_PAGE_CAPITAL) ?: return false
                Logg.d("fcm_DynamicLinkHelper", "subPage = ${subPageValue}")

                dynamicInitCallback.onSuccessDynamicLinkTarget(
                        DynamicLinkInfo(
                                TypeActionEnum.JUMP_TO_INDEX,
                                null,
                                subPageValue.lowercase(Locale.getDefault())
                        )
                )
            }

            VALUE_TYPE_JUMP_TO_VIDEO -> { //type=video&video=xxx
                Logg.d("fcm_DynamicLinkHelper", "VALUE_TYPE_JUMP_TO_VIDEO")
                // The video parameter is optional and is passed on as is, not lowercased.
                val videoLink = uri.getQueryParameter(KEY_VIDEO)
                dynamicInitCallback.onSuccessDynamicLinkTarget(
                        DynamicLinkInfo(
                                TypeActionEnum.JUMP_TO_VIDEO,
                                video = videoLink
                        )
                )
            }

            VALUE_TYPE_JUMP_TO_LINK -> { //type=link&video
                Logg.d("fcm_DynamicLinkHelper", "VALUE_TYPE_JUMP_TO_LINK")
                val youtubeUrl = uri.getQueryParameter(KEY_VIDEO)
                // The first present of fb, line, yt and tg is used, so a link with both fb and tg
                // keeps only fb. This value and the video value may both be null.
                val socialLink =
                        uri.getQueryParameter(KEY_FACEBOOK)
                            ?: uri.getQueryParameter(KEY_LINE)
                            ?: uri.getQueryParameter(KEY_YOUTUBE)
                            ?: uri.getQueryParameter(KEY_TELEGRAM)
                dynamicInitCallback.onSuccessDynamicLinkTarget(
                        DynamicLinkInfo(
                                TypeActionEnum.JUMP_TO_LINK,
                                webview = youtubeUrl,
                                url = socialLink
                        )
                )
            }
            else -> {
                // Unknown or missing types still return true, so the Firebase success listener
                // does not also report a failure.
                Logg.d("fcm_", "else")
                dynamicInitCallback.noDynamicLink()
            }
        }
        return true
    }

    companion object {
        private const val TAG = "DynamicLinkHelper"

        /**
         * Created on the first getInstance call and kept from then on; the class holds no state,
         * so every instance acts the same.
         */
        private var mInstance: DynamicLinkHelper? = null

        fun getInstance(): DynamicLinkHelper {
            var helper = mInstance
            if (helper == null) {
                helper = DynamicLinkHelper()
                mInstance = helper
            }
            return helper
        }

        const val CM_SERVER_URL_DOMAIN = "https://www.marketapp.example/"

        /**
         * Uri.getQueryParameter matches keys case-sensitively; only the type value and the sub
         * values are lowercased, never the keys.
         */
        const val KEY_JUMP_ACTION_TYPE = "type" // e.g. type=stockID

        const val KEY_STOCK_ID = "stockId" // e.g. stockId=37xx
        /**
         * Both spellings exist because the key lookup is case-sensitive, and the taiex branch
         * accepts either one.
         */
        const val KEY_INDEX_SUB_PAGE = "Taiex"   // e.g. type=taiex(jumpType)&Taiex=波段選股
        const val KEY_INDEX_SUB_PAGE_CAPITAL = "taiex"   // e.g. type=taiex(jumpType)&taiex=波段選股
        const val KEY_VIDEO = "video" // e.g. video=xxx
        const val KEY_SUB_PAGE = "sub" // e.g. type=type=stockID & stockId=37xx & sub=基本資料
        const val KEY_TAB = "tab"
        const val KEY_NID = "nid" // e.g. nid=123
        const val KEY_LECTURE = "class" // e.g. class=1
        const val KEY_LINE = "line" // e.g. line=@id
        const val KEY_TELEGRAM = "tg"
        const val KEY_YOUTUBE = "yt"
        const val KEY_FACEBOOK = "fb"

        /**
         * This is the same string as KEY_VIDEO; parsing reads the webview value through KEY_VIDEO.
         */
        const val KEY_WEBVIEW = "video"

        /**
         * Type values are compared with the lowercased "type" parameter, so they must stay all
         * lowercase to ever match.
         */
        const val VALUE_TYPE_JUMP_TO_STOCK = "stockid"
        const val VALUE_TYPE_JUMP_TO_MAIN = "main"
        const val VALUE_TYPE_JUMP_TO_ARTICLE = "article"
        const val VALUE_TYPE_JUMP_TO_LECTURE = "class"
        const val VALUE_TYPE_JUMP_TO_CRM = "crm"
        const val VALUE_TYPE_JUMP_TO_LIVE = "live"
        const val VALUE_TYPE_JUMP_TO_INDEX = "taiex"
        const val VALUE_TYPE_JUMP_TO_VIDEO = "video"
        const val VALUE_TYPE_JUMP_TO_LINK = "link"
    }

    /**
     * For a Firebase link that resolves, exactly one of these methods is called.
     * onFailureDynamicLinkTarget takes a null exception by default.
     */
    interface DynamicInitCallback {
        fun onSuccessDynamicLinkTarget(dynamicLinkInfo: DynamicLinkInfo)
        fun onFailureDynamicLinkTarget(exception: Exception? = null)
        fun noDynamicLink()
    }
}
