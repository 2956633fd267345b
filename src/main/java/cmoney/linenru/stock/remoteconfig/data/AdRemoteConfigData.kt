/*
 * Turns one parsed remote-config entry into an ad record with its required fields checked. The
 * secondary constructor takes a RawRemoteConfigData and throws IllegalArgumentException for any
 * missing field. It derives url through getParameterString. The nested enums name the integer
 * codes held in openType, userType and targetType. The index constants pick the button captions
 * out of buttonTitleList.
 */
package cmoney.linenru.stock.remoteconfig.data

data class AdRemoteConfigData(
    val id: Int,
    val openType: Int,
    val imageUrl: String,
    val buttonTitleList: List<String>,
    val userType: Int,
    val targetType: Int,
    val url: String?
) {

    /**
     * @param id 廣告編號
     * @param opentype 0關閉 1每天 2每次 3只有config變時
     * @param imageurl 圖片網址(全版尺寸)
     * @param buttontitlelist 底下按鈕文字
     * @param usertype 對象有分 0全部 1Pro 2Free
     * @param targettype 目前只有兩種連結開法，0是開站內連結，1是開站外連結
     * @param parameter 看 key 值是哪個
     */
    constructor(raw: RawRemoteConfigData) : this(
        id = raw.id,
        openType = raw.openType ?: throw IllegalArgumentException("openType is null"),
        imageUrl = raw.imageUrl ?: throw IllegalArgumentException("imageUrl is null"),
        buttonTitleList = raw.buttonTitleList
            ?: throw IllegalArgumentException("buttonTitleList is null"),
        userType = raw.userType ?: throw IllegalArgumentException("userType is null"),
        targetType = raw.targetType ?: throw IllegalArgumentException("targetType is null"),
        url = getParameterString(raw)
    )

    enum class OpenType(val value: Int?) {
        CLOSE_TYPE(0),
        ONCE_DAILY_TYPE(1),
        EVERY_TIME_TYPE(2),
        ONCE_TILL_CONFIG_CHANGE(3)
    }

    enum class ToUserType(val value: Int) {
        ALL(0), PRO(1), FREE(2)
    }

    enum class TargetType(val value: Int) {
        /*web*/
        WEB(0),
        EXTERNAL_URL(1),
    }

    companion object {
        /**
         * These are the positions of the first and second button captions in buttonTitleList; a
         * list with one entry has nothing at index 1.
         */
        const val BUTTON_ONE_TEXT_INDEX = 0
        const val BUTTON_TWO_TEXT_INDEX = 1

        /**
         * Both known target types read the same keys: weburl wins, then url, else null when
         * parameter or both keys are absent. Any other code throws. A null targetType is caught
         * first by the constructor's own check, since its arguments are evaluated in order.
         * Example: targetType 1 with only url set returns that url.
         */
        fun getParameterString(raw: RawRemoteConfigData): String? {
            return when (raw.targetType) {
                TargetType.WEB.value, TargetType.EXTERNAL_URL.value -> {
                    raw.parameterObject?.get(RawRemoteConfigData.KEY_PARAMETER_WEB_URL)?.asString
                        ?: raw.parameterObject?.get(RawRemoteConfigData.KEY_PARAMETER_URL)?.asString
                }
                else -> throw IllegalArgumentException("parameter type not define")
            }
        }
    }
}
