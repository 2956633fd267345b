// Stand-in for the maker's backend2 account info (com.privovio.backend2.cellphone.service.api.getaccountinfo).
package com.privovio.backend2.cellphone.service.api.getaccountinfo

data class AccountInfo(
    val memberId: Long?,
    val cellphone: String?
)
