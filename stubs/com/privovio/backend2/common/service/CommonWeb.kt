// Stand-in for the maker's backend2 common web client (com.privovio.backend2.common.service):
// web access token, serial-number activation and the member's nickname.
package com.privovio.backend2.common.service

import com.privovio.backend2.common.service.api.changenickname.ChangeNicknameResponse
import com.privovio.backend2.common.service.api.getaccesstoken.GetAccessToken
import com.privovio.backend2.common.service.api.invocationserialnumber.InvocationSerialNumberResponse

interface CommonWeb {
    suspend fun getAccessToken(): Result<GetAccessToken>

    suspend fun invocationSerialNumber(key: String): Result<InvocationSerialNumberResponse>

    suspend fun changeNickname(name: String): Result<ChangeNicknameResponse>
}
