package com.privovio.community_white_list.datasource

import com.privovio.backend2.cellphone.service.CellphoneWeb

/**
 * Binding a cellphone to the member: the server texts a verify code to the number, and the code
 * sent back binds it.
 */
interface BindPhoneRepository {
    suspend fun requestVerifyCode(cellphone: String): Result<Unit>

    suspend fun verifyCode(cellphone: String, verifyCode: String): Result<Unit>
}

class BindPhoneRepositoryImpl(
    private val webService: CellphoneWeb
) : BindPhoneRepository {
    override suspend fun requestVerifyCode(cellphone: String): Result<Unit> =
        webService.sendBindCellphoneVerifyCode(cellphone.filter { it.isDigit() }).map { }

    override suspend fun verifyCode(cellphone: String, verifyCode: String): Result<Unit> =
        webService.bindCellphone(cellphone.filter { it.isDigit() }, verifyCode).map { }
}
