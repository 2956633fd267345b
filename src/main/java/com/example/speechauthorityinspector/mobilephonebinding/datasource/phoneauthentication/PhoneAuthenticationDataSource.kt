package com.example.speechauthorityinspector.mobilephonebinding.datasource.phoneauthentication

import com.example.speechauthorityinspector.mobilephonebinding.datasource.phoneauthentication.data.PhoneAuthority

/**
 * Phone authorities already known; channels not stored are left out of the answer.
 */
interface PhoneAuthenticationCacheDataSource {
    suspend fun getPhoneAuthenticationList(channelIds: List<Long>): Result<List<PhoneAuthority>>

    suspend fun setPhoneAuthenticationList(channelId: Long, phoneAuthority: PhoneAuthority)
}

/**
 * Phone authorities asked of the server.
 */
interface PhoneAuthenticationRemoteDataSource {
    suspend fun getPhoneAuthenticationList(channelIds: List<Long>): Result<List<PhoneAuthority>>
}
