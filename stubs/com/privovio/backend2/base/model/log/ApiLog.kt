// Stand-in for the maker's backend2 API trace log (com.privovio.backend2.base.model.log): who calls,
// sent as JSON in the `cmoneyapi-trace-context` header.
package com.privovio.backend2.base.model.log

data class ApiLog(
    val appId: Int,
    val platform: Int,
    val appVersion: String,
    val manufacturer: String,
    val model: String,
    val osVersion: String
) {
    companion object {
        fun create(
            appId: Int,
            platform: Int,
            appVersion: String,
            manufacturer: String,
            model: String,
            osVersion: String
        ): ApiLog = ApiLog(appId, platform, appVersion, manufacturer, model, osVersion)
    }
}
