// Stand-in for the maker's backend2 common access-token answer
// (com.privovio.backend2.common.service.api.getaccesstoken): a token for the web sites' auto-login.
package com.privovio.backend2.common.service.api.getaccesstoken

data class GetAccessToken(val accessToken: String?)
