// Stand-in for the maker's backend2 nickname answer (com.privovio.backend2.common.service.api.changenickname).
package com.privovio.backend2.common.service.api.changenickname

data class ChangeNicknameResponse(
    val isSuccess: Boolean?,
    val nickname: String
)
