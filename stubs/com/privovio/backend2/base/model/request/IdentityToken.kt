// Stand-in for the maker's backend2 identity token (com.privovio.backend2.base.model.request):
// who the signed-in member is (guid and member id). Empty when nobody is signed in.
package com.privovio.backend2.base.model.request

data class IdentityToken(
    val token: String = "",
    val memberGuid: String = "",
    val memberId: Long = 0L
)
