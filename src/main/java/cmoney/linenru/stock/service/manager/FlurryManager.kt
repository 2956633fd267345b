/*
 * Records user actions as analytics events, mostly through FlurryAgent and, for login and
 * registration, through AnalyticAdapter with Firebase tracking turned off. One instance is shared:
 * getInstance creates it and registers it with AppManager, and clear drops the static reference so
 * the next getInstance builds and registers a new one. Several no-argument log methods read a
 * location field that callers assign first; those fields keep their value between calls. Filter
 * editing is a pair of calls: startEditFilter stores a deep copy of the filter, and endEditFilter
 * compares the edited filter with that copy and logs one event for each changed setting.
 */
package cmoney.linenru.stock.service.manager

import cmoney.linenru.stock.AppManager
import cmoney.linenru.stock.model.BearMainFilter
import cmoney.linenru.stock.model.BullMainFilter
import cmoney.linenru.stock.model.MainFilter
import cmoney.linenru.stock.view.stock.FilterSelected
import com.privovio.android_analytics.AnalyticAdapter
import com.privovio.loginlibrary.module.variable.LoginResultInfo
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType
import com.flurry.android.FlurryAgent
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The constructor is private, so instances come only from getInstance, which also registers each
 * new one in AppManager.instance.sharedInstances.
 */
class FlurryManager private constructor() : AppManager.SharedProtocol {

    /**
     * Only the static reference is reset. This object keeps its fields, and the next getInstance
     * call starts a new object with the default locations and filters.
     */
    override fun clear() {
        private_instance = null
    }

    /**
     * The location fields below are read by the matching log calls, so callers set them just
     * before logging. A value stays until it is overwritten, so an unset field reports the
     * previous or default location. Callers set them in either form: the property or its
     * set...() function.
     */
    @set:JvmName("assignUpvoteForumLocal")
    var upvoteForumLocal: UpvoteForumLocal =
        UpvoteForumLocal.HOT_HOME_PAGE

    fun setUpvoteForumLocal(local: UpvoteForumLocal) {
        upvoteForumLocal = local
    }

    /**
     * The same renaming is used for each location field that also has an explicit set...()
     * function, keeping the two JVM signatures distinct.
     */
    @set:JvmName("assignSendingMsgLocal")
    var sendingMsgLocal: SendingMsgLocal =
        SendingMsgLocal.UPPER_RIGHT_FORUM_CHAT_ROOM

    fun setSendingMsgLocal(local: SendingMsgLocal) {
        sendingMsgLocal = local
    }

    @set:JvmName("assignIapOpenLocal")
    var iapOpenLocal: IAPOpenLocal =
        IAPOpenLocal.PRICE_VOLUME_LIMIT_THREE

    fun setIapOpenLocal(local: IAPOpenLocal) {
        iapOpenLocal = local
    }

    var chatRoomLocal: ChatRoomLocal =
        ChatRoomLocal.UPPER_RIGHT_FORUM_CHAT_ROOM

    @set:JvmName("assignStockDetailLocal")
    var stockDetailLocal: StockDetailLocal =
        StockDetailLocal.STOCK_FRAGMENT

    fun setStockDetailLocal(local: StockDetailLocal) {
        stockDetailLocal = local
    }

    @set:JvmName("assignAddingTargetPort")
    var addingTargetPort: AddingTargetPort =
        AddingTargetPort.SEARCH

    fun setAddingTargetPort(local: AddingTargetPort) {
        addingTargetPort = local
    }

    /**
     * The when expression both yields the event name and fills the parameters. Auto logins produce
     * "自動登入" and manual ones produce "LoginSuccess". Only manual logins add Account. For example,
     * CELLPHONE sends "LoginSuccess" with From=mobile and Account set to the profile's cellphone.
     */
    fun logLoginSuccessEvent(loginInfo: LoginResultInfo) {
        val paramsMap = mutableMapOf<String, String>()
        val eventName =
            when (loginInfo.loginType) {
                LoginType.AUTO_FACEBOOK -> {
                    // This separate Flurry event is sent through the one-argument logEvent before
                    // the AnalyticAdapter event below, so an automatic Facebook login produces two
                    // events.
                    logEvent("FB登入成功")
                    paramsMap["From"] = "facebook"
                    "自動登入"
                }
                LoginType.FACEBOOK_LOGIN -> {
                    paramsMap["From"] = "facebook"
                    // fbEmail may be null, and the map holds non-null Strings, so a missing email
                    // is sent as an empty Account.
                    paramsMap["Account"] = loginInfo.memberProfileData.fbEmail ?: ""
                    "LoginSuccess"
                }
                LoginType.AUTO_EMAIL -> {
                    paramsMap["From"] = "general"
                    "自動登入"
                }
                LoginType.EMAIL -> {
                    paramsMap["From"] = "general"
                    paramsMap["Account"] = loginInfo.memberProfileData.loginEmail
                    "LoginSuccess"
                }
                LoginType.AUTO_CELLPHONE -> {
                    paramsMap["From"] = "mobile"
                    "自動登入"
                }
                LoginType.CELLPHONE -> {
                    paramsMap["From"] = "mobile"
                    paramsMap["Account"] = loginInfo.memberProfileData.cellphone
                    "LoginSuccess"
                }
                else -> {
                    // Every LoginType not listed above lands here. paramsMap stays empty, so the
                    // AnalyticAdapter event carries no From, and an extra Flurry event is logged
                    // first.
                    logEvent("一般登入成功")
                    "LoginSuccess"
                }
            }

        // Login events go through AnalyticAdapter rather than straight to FlurryAgent, with
        // isTrackFirebase set to false.
        AnalyticAdapter.logEvent(
            eventKey = eventName,
            extraData = paramsMap,
            isTrackFirebase = false
        )
    }

    /**
     * Uses the same AnalyticAdapter path as login success, with the caller's string as the single
     * From parameter.
     */
    fun logRegisterSuccess(from: String) {
        AnalyticAdapter.logEvent(
            eventKey = "RegisterSuccess",
            extraData = mapOf("From" to from),
            isTrackFirebase = false
        )
    }

    fun logLoginEvent(description: String) =
        logEvent(description = description)

    fun logMainTabClickEvent(
        description: String,
        map: Map<String, String>? = null
    ) =
        logEvent(description = description, map = map)

    /**
     * The when is the function's body. Each listed tab logs its own page event, and any other
     * FilterSelected value falls into the empty else branch and logs nothing.
     */
    fun logStockFragmentClickedEvent(selected: FilterSelected) =
        when (selected) {
            FilterSelected.PRICE -> {
                logEvent("進入價量頁面")
            }
            FilterSelected.TYPE -> {
                logEvent("進入型態頁面")
            }
            FilterSelected.TECH -> {
                logEvent("進入技術頁面")
            }
            FilterSelected.BASIC -> {
                logEvent("進入基本資料頁面")
            }
            else -> {

            }
        }

    /**
     * Overloads the method above by parameter type: this one takes a free-form description and
     * optional parameters instead of a FilterSelected.
     */
    fun logStockFragmentClickedEvent(
        description: String,
        map: Map<String, String>? = null
    ) =
        logEvent(description = description, map = map)

    /**
     * The button name is sent under fromKey and its state under statusKey, both as given by the
     * caller.
     */
    fun logSortingEvent(btnName: String, status: String) =
        logEvent(
            description = "點擊排序按鈕",
            map = mapOf(
                fromKey to btnName,
                statusKey to status
            )
        )

    fun logSearchTargetBeClicked(id: String) =
        logEvent(
            description = "搜尋股票",
            map = mapOf(stockIdKey to id)
        )

    /**
     * Reports addingTargetPort.location, which is SEARCH's location until a caller assigns another
     * port.
     */
    fun logAddingTargetEvent() =
        logEvent(
            description = "成功加入自選股",
            map = mapOf(fromKey to addingTargetPort.location)
        )

    fun logUpdateMonitorEvent(refer: String, stockId: String) =
        logEvent(
            description = "新增監控條件",
            map = mapOf(
                fromKey to refer,
                stockIdKey to stockId
            )
        )

    fun logEnterChatRoom() =
        logEvent(
            description = "進入聊天室",
            map = mapOf(fromKey to chatRoomLocal.key)
        )

    fun logLeaveChatRoom() =
        logEvent(
            description = "離開聊天室",
            map = mapOf(fromKey to chatRoomLocal.key)
        )

    fun logUpvoteClicked() =
        logEvent(
            description = "討論區點讚次數",
            map = mapOf(fromKey to upvoteForumLocal.key)
        )

    fun logSendingMsg() =
        logEvent(
            description = "發送訊息途徑",
            map = mapOf(fromKey to sendingMsgLocal.key)
        )

    /**
     * time is passed to SimpleDateFormat.format as a Number, so it is read as epoch milliseconds
     * and formatted in the device time zone. Zero time or an empty title sends nothing. Otherwise
     * "which" becomes the yyyyMMdd day, an underscore and the title.
     */
    fun logWatchingVideo(time: Long, title: String) {
        if (time == 0L) return
        if (title.isEmpty()) return
        logEvent(
            description = "直播室觀看途徑",
            map = mapOf(
                whichKey to SimpleDateFormat(
                    "yyyyMMdd",
                    Locale.TAIWAN
                ).format(time) + "_" + title
            )
        )
    }

    fun logMoreFragmentEvent(
        description: String,
        map: Map<String, String>? = null
    ) =
        logEvent(
            description = description,
            map = map
        )

    /**
     * The parameter name comes from the entry itself: STOCK_DETAIL_* entries use lockKey, the
     * others use fromKey. For example, STOCK_DETAIL_WEEK_K sends {"lock": "週k"}, and
     * PRICE_VOLUME_LIMIT_THREE sends {"from": "限制股票3檔"}.
     */
    fun logIAPShow() {
        logEvent(
            description = "觸發購買",
            map = mapOf(
                iapOpenLocal.key to iapOpenLocal.location
            )
        )
    }

    /**
     * Builds the same map as logIAPShow from the same field, so a show and a later success report
     * the same location if iapOpenLocal is not changed in between.
     */
    fun logIAPSuccess() {
        logEvent(
            description = "購買成功",
            map = mapOf(
                iapOpenLocal.key to iapOpenLocal.location
            )
        )
    }

    fun logIAPRecoveryPurchaseButton() =
        logEvent(
            description = "回復購買"
        )

    /**
     * Combines the entry point held in stockDetailLocal with the stock id passed in.
     */
    fun logEnterStockDetail(stockId: String) =
        logEvent(
            description = "進入個股頁",
            map = mapOf(
                fromKey to stockDetailLocal.key,
                stockIdKey to stockId
            )
        )

    fun logStockDetailPageEvent(
        description: String,
        map: Map<String, String>? = null
    ) =
        logEvent(description = description, map = map)

    /**
     * Snapshots taken by startEditFilter. Until the first start call, they hold freshly
     * constructed default filters.
     */
    var currentBullMainFilter = BullMainFilter()

    var currentBearMainFilter = BearMainFilter()

    /**
     * The Gson round trip serializes and then deserializes into a new object, so the snapshot
     * shares no references with the filter being edited. Later in-place edits then do not change
     * the copy endEditFilter compares against.
     */
    fun startEditFilter(mainFilter: MainFilter) {
        val gson = Gson()
        if (mainFilter is BullMainFilter) {
            currentBullMainFilter =
                gson.fromJson(gson.toJson(mainFilter), BullMainFilter::class.java)
        }
        if (mainFilter is BearMainFilter) {
            currentBearMainFilter =
                gson.fromJson(gson.toJson(mainFilter), BearMainFilter::class.java)
        }
    }

    /**
     * This method must follow startEditFilter for the same filter type. Otherwise the comparison
     * runs against the default or an older snapshot. Each differing setting logs its own event, so
     * toggling three checks logs three events. The snapshot is not updated here, so calling this
     * twice logs the same changes again.
     */
    fun endEditFilter(mainFilter: MainFilter) {
        if (mainFilter is BullMainFilter) {
            // A change to monitorTargets, docNo or both produces one combined "監控對象" event.
            if (mainFilter.monitorTargets != currentBullMainFilter.monitorTargets ||
                mainFilter.docNo != currentBullMainFilter.docNo
            ) {
                logEvent(
                    "選擇多方篩選條件",
                    map = mapOf("botton" to "監控對象")
                )
            }
            if (mainFilter.doesHigherThanThreadCheck != currentBullMainFilter.doesHigherThanThreadCheck) {
                logEvent(
                    "選擇多方篩選條件",
                    map = mapOf("botton" to "強勢噴出")
                )
            }
            if (mainFilter.doesGapAndOverPriceCheck != currentBullMainFilter.doesGapAndOverPriceCheck) {
                logEvent(
                    "選擇多方篩選條件",
                    map = mapOf("botton" to "跳空走高")
                )
            }
            if (mainFilter.doesStrongListCheck != currentBullMainFilter.doesStrongListCheck) {
                logEvent(
                    "選擇多方篩選條件",
                    map = mapOf("botton" to "強勢排行")
                )
            }
            if (mainFilter.doesTrendUpwardCheck != currentBullMainFilter.doesTrendUpwardCheck) {
                logEvent(
                    "選擇多方篩選條件",
                    map = mapOf("botton" to "趨勢強多")
                )
            }
            if (mainFilter.doesGoldCrossCheck != currentBullMainFilter.doesGoldCrossCheck) {
                logEvent(
                    "選擇多方篩選條件",
                    map = mapOf("botton" to "20MA與100MA黃金交叉")
                )
            }
            if (mainFilter.doesEquitiesOver20ECheck != currentBullMainFilter.doesEquitiesOver20ECheck) {
                logEvent(
                    "選擇多方篩選條件",
                    map = mapOf("botton" to "股本大於20億")
                )
            }
        }
        // The bear branch mirrors the bull one with its own set of checks and its own event name.
        // Only doesEquitiesOver20ECheck appears in both.
        if (mainFilter is BearMainFilter) {
            if (mainFilter.monitorTargets != currentBearMainFilter.monitorTargets ||
                mainFilter.docNo != currentBearMainFilter.docNo
            ) {
                logEvent(
                    "選擇空方篩選條件",
                    map = mapOf("botton" to "監控對象")
                )
            }
            if (mainFilter.doesLowerThanThreadCheck != currentBearMainFilter.doesLowerThanThreadCheck) {
                logEvent(
                    "選擇空方篩選條件",
                    map = mapOf("botton" to "強勢續跌")
                )
            }
            if (mainFilter.doesGapAndDownPriceCheck != currentBearMainFilter.doesGapAndDownPriceCheck) {
                logEvent(
                    "選擇空方篩選條件",
                    map = mapOf("botton" to "跳空走低")
                )
            }
            if (mainFilter.doesTrendDownwardCheck != currentBearMainFilter.doesTrendDownwardCheck) {
                logEvent(
                    "選擇空方篩選條件",
                    map = mapOf("botton" to "趨勢強空")
                )
            }
            if (mainFilter.doesWeakListCheck != currentBearMainFilter.doesWeakListCheck) {
                logEvent(
                    "選擇空方篩選條件",
                    map = mapOf("botton" to "弱勢排行")
                )
            }
            if (mainFilter.doesDeadCrossCheck != currentBearMainFilter.doesDeadCrossCheck) {
                logEvent(
                    "選擇空方篩選條件",
                    map = mapOf("botton" to "20MA與100MA死亡交叉")
                )
            }
            if (mainFilter.doesEquitiesOver20ECheck != currentBearMainFilter.doesEquitiesOver20ECheck) {
                logEvent(
                    "選擇空方篩選條件",
                    map = mapOf("botton" to "股本大於20億")
                )
            }
        }
    }

    /**
     * The literal "botton" is the same string as buttonKey. The stock id is added only when it is
     * non-null and non-empty. For example, SMALL_ICON with no id sends just {"botton": "畫圖小icon"}.
     */
    fun logCreateDraw(from: CreatingDraw, stockId: String? = null) {
        val map = mutableMapOf("botton" to from.button)
        if (!stockId.isNullOrEmpty()) {
            map[stockIdKey] = stockId
        }
        logEvent(
            "建立畫圖頁",
            map = map
        )
    }

    fun logCancelPreviewDraw() =
        logEvent(
            description = "返回個股頁",
            map = mapOf(fromKey to "預覽畫圖頁")
        )

    fun logClickPreview() =
        logEvent(
            description = "預覽畫圖列表",
            map = mapOf(buttonKey to "預覽圖選項")
        )

    /**
     * PREVIEW_PAGE is reported as the source under fromKey, and CONFIRM and CANCEL as a button
     * under buttonKey.
     */
    fun logDeleteDraw(value: DeletingDraw) =
        logEvent(
            description = "刪除歷史畫圖",
            map = if (value == DeletingDraw.PREVIEW_PAGE) {
                mutableMapOf(fromKey to value.button)
            } else {
                mutableMapOf(buttonKey to value.button)
            }
        )

    fun logDrawOperation(button: DrawFunction) =
        logEvent(
            description = "畫圖功能",
            map = mapOf(buttonKey to button.button)
        )

    fun logPenSize(button: PenSize) =
        logEvent(
            description = "畫筆",
            map = mapOf(buttonKey to button.button)
        )

    /**
     * Shares its description with logPenSize. The two are told apart only by the button value
     * sent.
     */
    fun logColorTransparency(button: PenTransparency) =
        logEvent(
            description = "畫筆",
            map = mapOf(buttonKey to button.button)
        )

    fun logSharedStockId(stockId: String) =
        logEvent(
            description = "畫圖分享",
            map = mapOf(stockIdKey to stockId)
        )

    /**
     * The orientation's status string is sent under buttonKey.
     */
    fun logSaveDrawOrientation(orientation: ScreenOrientation) =
        logEvent(
            description = "圖片方向",
            map = mapOf(buttonKey to orientation.status)
        )

    /**
     * SHOW is sent under statusKey, and CLOSE and CLICK under buttonKey.
     */
    fun logMarqueeAction(value: MarqueeAction) =
        logEvent(
            description = "跑馬燈",
            map = if (value == MarqueeAction.SHOW) {
                mutableMapOf(statusKey to value.button)
            } else {
                mutableMapOf(buttonKey to value.button)
            }
        )

    /**
     * The public entry point for a plain event. Parameters can only be attached through the named
     * log methods, since the two-argument logEvent is private.
     */
    fun logEvent(name: String) {
        logEvent(description = name)
    }

    /**
     * Almost every event ends here. A null map selects FlurryAgent's overload without parameters,
     * and an empty map is still passed as parameters.
     */
    private fun logEvent(description: String, map: Map<String, String>? = null) {
        if (map != null) {
            FlurryAgent.logEvent(description, map)
        } else {
            FlurryAgent.logEvent(description)
        }

    }

    /**
     * Each enum's string is the exact value sent to analytics, so renaming a constant changes no
     * event, but editing its string does.
     */
    enum class CreatingDraw(val button: String) {
        SMALL_ICON("畫圖小icon"),
        BIG_ICON("畫圖大icon"),
        CONFIRM("確認"),
        CANCEL("取消")
    }

    enum class DeletingDraw(val button: String) {
        PREVIEW_PAGE("預覽畫圖頁"),
        CONFIRM("確認"),
        CANCEL("取消")
    }

    enum class DrawFunction(val button: String) {
        SAVE("儲存"),
        CANCEL("取消"),
        SHARE("分享"),
        DRAW_LINE("直線"),
        DRAW_RECT("方框"),
        DRAW_HAND("線條"),
        DRAW_TEXT("文字"),
        ERASER("橡皮擦"),
        UNDO("上一步"),
        REDO("下一步")
    }

    enum class PenSize(val button: String) {
        LARGE("粗"), MIDDLE("中"), SMALL("細")
    }

    enum class PenTransparency(val button: String) {
        TRUE("透明"), FALSE("不透明")
    }

    enum class ScreenOrientation(val status: String) {
        HORIZON("橫放"), VERTICAL("直立")
    }

    enum class MarqueeAction(val button: String) {
        SHOW("顯示跑馬燈"), CLOSE("關閉跑馬燈"), CLICK("點擊跑馬燈文字")
    }

    enum class UpvoteForumLocal(val key: String) {
        HOT_HOME_PAGE("熱門討論首頁"),
        HOT_INNER_PAGE("熱門討論的訊息內頁"),
        LAST_HOME_PAGE("最新討論首頁"),
        LAST_INNER_PAGE("最新討論的訊息內頁"),
        STOCK_DETAIL_HOME_PAGE("個股討論區首頁"),
        STOCK_DETAIL_INNER_PAGE("個股討論區訊息內頁")
    }

    enum class SendingMsgLocal(val key: String) {
        UPPER_RIGHT_FORUM_CHAT_ROOM("討論區右上角聊天室"),
        MORE_FRAGMENT_CHAT_ROOM("更多頁王小明聊天室"),
        LIVE_CHAT_ROOM("直播聊天室"),
        HOT_FORUM("熱門討論訊息內頁回覆"),
        LAST_FORUM("最新討論回覆"),
        STOCK_DETAIL_HOME_PAGE("個股討論區回覆"),
        STOCK_DETAIL_INNER_PAGE("個股討論區訊息內頁回覆")
    }

    /**
     * location is the reported value, and key chooses the parameter name it is sent under in
     * logIAPShow and logIAPSuccess.
     */
    enum class IAPOpenLocal(val location: String, val key: String) {
        PRICE_VOLUME_LIMIT_THREE("限制股票3檔", fromKey),
        BUTTON_20MA("選股頁旁20MA按鈕", fromKey),
        FILTER_SETTING_PAGE("篩選頁的任一篩選按鈕", fromKey),
        MONITOR_OVER_2_ACTIVE("超過2檔啟用限制", fromKey),
        UPDATE_MONITOR_LIMIT_2("新增監控超過限制", fromKey),
        STOCK_DETAIL_TITLE("代號", lockKey),
        STOCK_DETAIL_MONITOR("監控", lockKey),
        STOCK_DETAIL_SELECTOR("自選", lockKey),
        STOCK_DETAIL_WEEK_K("週k", lockKey),
        STOCK_DETAIL_TREND("走勢", lockKey),
        STOCK_DETAIL_TOP_FIVE("五檔", lockKey),
        STOCK_DETAIL_DISCUSS("討論區", lockKey)
    }

    enum class ChatRoomLocal(val key: String) {
        UPPER_RIGHT_FORUM_CHAT_ROOM("討論區右上角"), MORE_PAGE("更多頁")
    }

    enum class StockDetailLocal(val key: String) {
        STOCK_FRAGMENT("選股首頁"), CUSTOM_PAGE("自選股頁"), HOT_DISCUSS("熱門討論"), LAST_DISCUSS(
            "最新討論"
        )
    }

    /**
     * The location strings are sent by logAddingTargetEvent under fromKey.
     */
    enum class AddingTargetPort(val location: String) {
        STOCK_DETAIL("個股頁"),
        CUSTOM_TARGET("自選股頁"),
        SEARCH("搜尋頁")
    }


    companion object {
        private var private_instance: FlurryManager? = null

        /**
         * The parameter names shared by the log methods. buttonKey's value "botton" is the same
         * literal used directly in endEditFilter and logCreateDraw.
         */
        const val fromKey = "from"
        const val whichKey = "which"
        const val buttonKey = "botton"
        const val statusKey = "status"
        const val stockIdKey = "stockID"
        const val iapKey = "IN-APP Purchase"
        const val lockKey = "lock"

        /**
         * The instance is created on first use and added to AppManager's shared list at that
         * moment. After clear, the next call creates and adds a new instance.
         */
        fun getInstance(): FlurryManager {
            if (private_instance == null) {
                private_instance = FlurryManager()
                AppManager.instance.sharedInstances.add(private_instance!!)
            }
            return private_instance!!
        }

        /**
         * Turns a check state into the "ON" or "OFF" text used as an event value.
         */
        fun toOnOffMsg(isCheck: Boolean) =
            if (isCheck) "ON" else "OFF"
    }
}
