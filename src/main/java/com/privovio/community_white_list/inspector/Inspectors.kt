/*
 * The links of the white-list chain: each one reads one field of the snapshot, or asks the server,
 * and answers a decision or null to pass the member on. GuestInspector alone answers
 * NeedLoginOrRegister and the rest only answer CanTalk, so a guest is sent to log in only if
 * GuestInspector is linked before any link that would let them talk.
 */
package com.privovio.community_white_list.inspector

import com.privovio.community_white_list.data.WhitListData
import com.privovio.community_white_list.datasource.ArticleWhiteListRepository
import com.privovio.community_white_list.inspector.data.WhiteListInspectorResult

/** 訪客需先登入或註冊 */
class GuestInspector : Inspector() {
    override suspend fun inspect(data: WhitListData) =
        if (data.isGuest) WhiteListInspectorResult.NeedLoginOrRegister else null
}

/** 以手機登入的會員已驗證過手機 */
class CellphoneLoginInspector : Inspector() {
    override suspend fun inspect(data: WhitListData) =
        if (data.isCellphoneLogin) WhiteListInspectorResult.CanTalk else null
}

/** email 網域在白名單內的會員可以發言 */
class EmailDomainInspector(private val emailDomainList: List<String>) : Inspector() {
    override suspend fun inspect(data: WhitListData): WhiteListInspectorResult? {
        val domain = data.userEmail.substringAfterLast('@', "")
        return if (domain.isNotEmpty() && emailDomainList.any { it.equals(domain, ignoreCase = true) }) {
            WhiteListInspectorResult.CanTalk
        } else {
            null
        }
    }
}

/** 已綁定手機的會員可以發言 */
class BindCellphoneInspector : Inspector() {
    override suspend fun inspect(data: WhitListData) =
        if (data.isBindCellPhone) WhiteListInspectorResult.CanTalk else null
}

/** VIP 會員可以發言 */
class VipInspector : Inspector() {
    override suspend fun inspect(data: WhitListData) =
        if (data.isVip) WhiteListInspectorResult.CanTalk else null
}

/** 伺服器白名單內的會員可以發言；查詢失敗視為不在名單內 */
class WhiteListInspector(
    private val articleWhiteListRepository: ArticleWhiteListRepository
) : Inspector() {
    override suspend fun inspect(data: WhitListData) =
        if (articleWhiteListRepository.isInWhiteList().getOrDefault(false)) {
            WhiteListInspectorResult.CanTalk
        } else {
            null
        }
}
