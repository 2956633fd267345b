// Stand-in for the maker's backend2 mobile-ocean advice answer
// (com.privovio.backend2.mobileocean.service.api.createarticletoocean.responsebody).
package com.privovio.backend2.mobileocean.service.api.createarticletoocean.responsebody

data class CreateArticleToOceanResponse(
    val isResponseSuccess: Boolean,
    val newArticleId: Long?
)
