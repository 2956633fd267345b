// Stand-in for the maker's backend2 cellphone web client (com.privovio.backend2.cellphone.service):
// the signed-in member's bound phone, and binding one with a texted verify code.
package com.privovio.backend2.cellphone.service

import com.privovio.backend2.cellphone.service.api.bindcellphone.BindCellphoneResponse
import com.privovio.backend2.cellphone.service.api.bindcellphone.SendBindCellphoneVerifyCodeResponse
import com.privovio.backend2.cellphone.service.api.getaccountinfo.AccountInfo

interface CellphoneWeb {
    suspend fun getAccountInfo(): Result<AccountInfo>

    /** Texts a verify code to [cellphone]. */
    suspend fun sendBindCellphoneVerifyCode(cellphone: String): Result<SendBindCellphoneVerifyCodeResponse>

    /** Binds [cellphone] when [verifyCode] is the last code texted to it. */
    suspend fun bindCellphone(cellphone: String, verifyCode: String): Result<BindCellphoneResponse>
}
