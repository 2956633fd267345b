package com.privovio.community_white_list.inspector

import com.privovio.community_white_list.data.WhitListData
import com.privovio.community_white_list.inspector.data.WhiteListInspectorResult

/**
 * One link of the white-list chain: it decides for the member, or hands the member to the next link.
 * The last link with no decision asks the member to bind a cellphone.
 */
abstract class Inspector {
    private var nextInspector: Inspector? = null

    fun setNextInspector(inspector: Inspector) {
        nextInspector = inspector
    }

    /**
     * @return the decision, or null to pass the member on
     */
    protected abstract suspend fun inspect(data: WhitListData): WhiteListInspectorResult?

    suspend fun exec(data: WhitListData): WhiteListInspectorResult =
        inspect(data) ?: nextInspector?.exec(data) ?: WhiteListInspectorResult.NeedBindCellphone
}
