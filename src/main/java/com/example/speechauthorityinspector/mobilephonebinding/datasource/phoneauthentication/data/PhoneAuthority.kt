package com.example.speechauthorityinspector.mobilephonebinding.datasource.phoneauthentication.data

/**
 * 作者手機認證狀態
 *
 */
data class PhoneAuthority(
    val channelId: Long,
    val hadPhoneAuthentication: Boolean
)
