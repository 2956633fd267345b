/*
 * Maps target types to integer codes; dealWithCommonNotification compares commonTargetType against
 * getValue() to pick a handler.
 */
package cmoney.linenru.stock.service

/**
 * 目標類型
 */
enum class CommonTargetType(private val value: Int) {

    /**
     * 圖文內容頁
     */
    DOC_NO(1),

    /**
     * 聊天室
     */
    ROOM_ID(2),

    /**
     * 公告
     */
    ANNOUNCEMENT(3),

    /**
     * webView
     */
    WEB_URL(4),

    /**
     * 小視訊
     */
    LIVE(5);

    fun getValue(): Int {
        return value
    }
}
