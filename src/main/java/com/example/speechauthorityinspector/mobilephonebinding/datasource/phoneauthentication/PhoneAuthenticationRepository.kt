/*
 * Declares the contract for looking up phone authentication records for a batch of channel ids,
 * reporting failure through Result.
 */
package com.example.speechauthorityinspector.mobilephonebinding.datasource.phoneauthentication

import com.example.speechauthorityinspector.mobilephonebinding.datasource.phoneauthentication.data.PhoneAuthority

interface PhoneAuthenticationRepository {
    suspend fun getPhoneAuthentication(channelIds: List<Long>): Result<List<PhoneAuthority>>
}
