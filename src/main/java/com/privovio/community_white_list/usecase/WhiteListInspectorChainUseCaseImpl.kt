/*
 * Decides whether a user gets onto the article white list by linking a chain of inspectors and
 * running it from its head. On each call, invoke builds new inspectors and links them in a fixed
 * order with the private next extension. It then copies the user fields from WhiteListParameter
 * into WhitListData and passes that to the guest inspector on the compute dispatcher; the value
 * that call returns becomes the use case's result.
 */
package com.privovio.community_white_list.usecase

import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.community_white_list.data.WhitListData
import com.privovio.community_white_list.data.WhiteListParameter
import com.privovio.community_white_list.datasource.ArticleWhiteListRepository
import com.privovio.community_white_list.inspector.BindCellphoneInspector
import com.privovio.community_white_list.inspector.CellphoneLoginInspector
import com.privovio.community_white_list.inspector.EmailDomainInspector
import com.privovio.community_white_list.inspector.GuestInspector
import com.privovio.community_white_list.inspector.Inspector
import com.privovio.community_white_list.inspector.VipInspector
import com.privovio.community_white_list.inspector.WhiteListInspector
import com.privovio.community_white_list.inspector.data.WhiteListInspectorResult
import com.privovio.community_white_list.utils.DefaultDispatcherProvider
import kotlinx.coroutines.withContext

/**
 * 檢查看這個人會不會被加入白名單，是一條一條的查詢方式
 *
 * @property isNeedCheckVip 是否需要檢查VIP
 * @property articleWhiteListRepository ArticleWhiteListRepository
 * @property dispatcherProvider DispatcherProvider
 */
class WhiteListInspectorChainUseCaseImpl(
    private val isNeedCheckVip: Boolean = true,
    private val articleWhiteListRepository: ArticleWhiteListRepository,
    private val whiteListParameter: WhiteListParameter,
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) : WhiteListInspectorChainUseCase {

    /**
     * Inspectors are created anew on every call, so links set during one invocation never carry
     * over to the next.
     */
    override suspend fun invoke(): WhiteListInspectorResult = withContext(dispatcherProvider.compute()) {
        val guestInspector = GuestInspector()
        val phoneInspector = CellphoneLoginInspector()
        val emailDomainInspector = EmailDomainInspector(whiteListParameter.emailDomainList)
        val bindCellphoneInspector = BindCellphoneInspector()
        val vipInspector = VipInspector()
        val whiteListInspector =
            WhiteListInspector(articleWhiteListRepository = articleWhiteListRepository)

        // 設置主鏈
        guestInspector.next(phoneInspector)
            .next(emailDomainInspector)
            .next(bindCellphoneInspector)
            .apply {
                // The receiver here is bindCellphoneInspector, because it is what the last next
                // returned. With isNeedCheckVip false, the order is guest, cellphone login, email
                // domain, bind cellphone, white list; with true, VipInspector sits between bind
                // cellphone and white list.
                if (isNeedCheckVip) {
                    this.next(vipInspector).next(whiteListInspector)
                } else {
                    this.next(whiteListInspector)
                }
            }

        // 設置會員資料
        val whiteListData = WhitListData(
            userEmail = whiteListParameter.userEmail,
            isBindCellPhone = whiteListParameter.isBindCellPhone,
            isVip = whiteListParameter.isVip,
            isGuest = whiteListParameter.isGuest,
            isCellphoneLogin = whiteListParameter.isCellphoneLogin
        )
        // The chain is entered at its head, and the value returned here is the block's value and
        // so invoke's result.
        guestInspector.exec(whiteListData)
    }

    /**
     * Returns the argument rather than the receiver, so successive calls append along the chain
     * instead of all attaching to the first inspector.
     */
    private fun Inspector.next(inspector: Inspector): Inspector {
        this.setNextInspector(inspector)
        return inspector
    }
}
