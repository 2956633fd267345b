package com.privovio.community_white_list.inspector.data

/**
 * What the white-list chain decided for the member.
 */
sealed class WhiteListInspectorResult {
    /** 會員可以對話 */
    object CanTalk : WhiteListInspectorResult()

    /** 會員未登入或未註冊 */
    object NeedLoginOrRegister : WhiteListInspectorResult()

    /** 會員還沒綁定手機 */
    object NeedBindCellphone : WhiteListInspectorResult()
}
