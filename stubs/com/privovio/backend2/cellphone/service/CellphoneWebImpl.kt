// Stand-in for the maker's backend2 cellphone web client implementation: the signed-in member's
// bound phone from the local Backend2Store. A texted verify code is kept in the store
// (Backend2Store.verifyCodes) instead of being sent.
package com.privovio.backend2.cellphone.service

import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.cellphone.service.api.bindcellphone.BindCellphoneResponse
import com.privovio.backend2.cellphone.service.api.bindcellphone.SendBindCellphoneVerifyCodeResponse
import com.privovio.backend2.cellphone.service.api.getaccountinfo.AccountInfo
import standin.backend2.Backend2Store
import standin.backend2.webCall

class CellphoneWebImpl(
    private val store: Backend2Store,
    private val setting: Setting
) : CellphoneWeb {
    override suspend fun getAccountInfo(): Result<AccountInfo> = webCall {
        val member = store.member(setting.accessToken.memberId)
        AccountInfo(member.memberId.toLongOrNull(), member.cellphone)
    }

    override suspend fun sendBindCellphoneVerifyCode(cellphone: String): Result<SendBindCellphoneVerifyCodeResponse> = webCall {
        synchronized(store) {
            val member = store.member(setting.accessToken.memberId)
            if (cellphone.length < 8) throw ServerException(400, "invalid cellphone $cellphone")
            store.verifyCodes[member.memberId] = cellphone to (100000..999999).random().toString()
            SendBindCellphoneVerifyCodeResponse(true)
        }
    }

    override suspend fun bindCellphone(cellphone: String, verifyCode: String): Result<BindCellphoneResponse> = webCall {
        synchronized(store) {
            val member = store.member(setting.accessToken.memberId)
            val sent = store.verifyCodes[member.memberId]
            if (sent == null || sent.first != cellphone || sent.second != verifyCode) {
                throw ServerException(400, "wrong verify code")
            }
            store.verifyCodes.remove(member.memberId)
            member.cellphone = cellphone
            BindCellphoneResponse(true, cellphone)
        }
    }
}
