/*
 * Provides one shared client for the IISRequest base path that sends a fixed form-encoded
 * Content-Type header by default instead of IISRequest's headers.
 */
package com.lorvono.android.cmoney.client.network

import com.lorvono.android.cmoney.client.service.requests.IISRequest

/**
 * 抓後台資料 - IISSER
 * 固定 basePath
 */
class AppClient private constructor(): BasicClient() {
    private object Holder {
        val INSTANCE = AppClient()
    }

    companion object {
        val instance by lazy { Holder.INSTANCE }

        @JvmName("sharedInstance")
        fun getInstance() = instance
    }

    override val basePath: String = IISRequest.basePath

    /**
     * This map is created here for each instance, so changing it never alters
     * IISRequest.baseHeaders.
     */
    override val baseHeaders: MutableMap<String, String> = mutableMapOf("Content-Type" to "application/x-www-form-urlencoded")
}
