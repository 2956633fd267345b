// Stand-in for the maker's backend2 access token (com.privovio.backend2.base.model.request):
// the signed-in member's bearer token and the member id it carries. Empty when nobody is signed in.
package com.privovio.backend2.base.model.request

data class AccessToken(
    val token: String = "",
    val memberId: String = ""
)
