/*
 * Provides one lazily created client that sends requests under the IISRequest base path and reuses
 * IISRequest's shared header map as its default headers.
 */
package com.lorvono.android.cmoney.client.network

import com.lorvono.android.cmoney.client.service.requests.IISRequest

class ApiClient private constructor(): BasicClient() {
    companion object {
        val instance by lazy { ApiClient() }

        @JvmName("sharedInstance")
        fun getInstance() = instance
    }

    override val basePath: String = IISRequest.basePath

    override val baseHeaders: MutableMap<String, String> = IISRequest.baseHeaders
}
