// Stand-in for the maker's backend2 mobile-ocean reply answer
// (com.privovio.backend2.mobileocean.service.api.replyarticle): errorCode 0 on success.
package com.privovio.backend2.mobileocean.service.api.replyarticle

data class ReplyArticleResponse(
    val errorCode: Int?,
    val newArticleId: Long?,
    val isSuccess: Boolean?
)
