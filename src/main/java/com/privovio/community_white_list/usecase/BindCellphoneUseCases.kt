/*
 * Two thin use cases over the bind-phone repository, used one after the other: the first asks for
 * a verify code to be texted, and the second sends back the code the member typed. Both hand on
 * the repository's Result unchanged.
 */
package com.privovio.community_white_list.usecase

import com.privovio.community_white_list.datasource.BindPhoneRepository

/** 要求發送驗證碼到要綁定的手機 */
interface BindCellphoneUseCase {
    suspend operator fun invoke(cellphone: String): Result<Unit>
}

class BindCellphoneUseCaseImpl(private val bindPhoneRepository: BindPhoneRepository) : BindCellphoneUseCase {
    override suspend fun invoke(cellphone: String): Result<Unit> =
        bindPhoneRepository.requestVerifyCode(cellphone)
}

/** 送出收到的驗證碼，完成綁定 */
interface SendVerifyCodeUseCase {
    suspend operator fun invoke(cellphone: String, verifyCode: String): Result<Unit>
}

class SendVerifyCodeUseCaseImpl(private val bindPhoneRepository: BindPhoneRepository) : SendVerifyCodeUseCase {
    override suspend fun invoke(cellphone: String, verifyCode: String): Result<Unit> =
        bindPhoneRepository.verifyCode(cellphone, verifyCode)
}
