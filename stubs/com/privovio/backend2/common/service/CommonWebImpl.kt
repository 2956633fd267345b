// Stand-in for the maker's backend2 common web client implementation: answers from the local
// Backend2Store as the signed-in member of the backend2 Setting. As a licence server stand-in it
// accepts no serial number.
package com.privovio.backend2.common.service

import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.common.service.api.changenickname.ChangeNicknameResponse
import com.privovio.backend2.common.service.api.getaccesstoken.GetAccessToken
import com.privovio.backend2.common.service.api.invocationserialnumber.InvocationSerialNumberResponse
import standin.backend2.Backend2Store
import standin.backend2.webCall

class CommonWebImpl(
    private val store: Backend2Store,
    private val setting: Setting
) : CommonWeb {

    /** The signed-in member's token; fails for a guest. */
    override suspend fun getAccessToken(): Result<GetAccessToken> = webCall {
        val token = setting.accessToken
        if (token.token.isEmpty()) throw ServerException(401, "not signed in")
        store.member(token.memberId)
        GetAccessToken(token.token)
    }

    override suspend fun invocationSerialNumber(key: String): Result<InvocationSerialNumberResponse> = webCall {
        store.member(setting.accessToken.memberId)
        InvocationSerialNumberResponse(false, "serial number $key is not valid")
    }

    override suspend fun changeNickname(name: String): Result<ChangeNicknameResponse> = webCall {
        synchronized(store) {
            val member = store.member(setting.accessToken.memberId)
            val accepted = name.isNotBlank()
            if (accepted) member.name = name.trim()
            ChangeNicknameResponse(accepted, member.name)
        }
    }
}
