// Stand-in for the maker's backend2 cellphone binding answers
// (com.privovio.backend2.cellphone.service.api.bindcellphone).
package com.privovio.backend2.cellphone.service.api.bindcellphone

data class SendBindCellphoneVerifyCodeResponse(val isSuccess: Boolean?)

data class BindCellphoneResponse(val isSuccess: Boolean?, val cellphone: String?)
