// Stand-in for the maker's backend2 mobile-ocean like answer
// (com.privovio.backend2.mobileocean.service.api.likearticle): isSuccess is false when the member
// had already liked the article.
package com.privovio.backend2.mobileocean.service.api.likearticle

data class LikeArticleResponse(val isSuccess: Boolean?)
