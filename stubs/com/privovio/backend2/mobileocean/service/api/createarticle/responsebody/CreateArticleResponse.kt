// Stand-in for the maker's backend2 mobile-ocean create-article answer
// (com.privovio.backend2.mobileocean.service.api.createarticle.responsebody).
package com.privovio.backend2.mobileocean.service.api.createarticle.responsebody

data class CreateArticleResponse(
    val newArticleId: Long?,
    val isSuccess: Boolean?,
    val errorMessage: String?
)
