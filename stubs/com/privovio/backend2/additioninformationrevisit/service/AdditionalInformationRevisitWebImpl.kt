// Stand-in for the maker's backend2 additional-information web client implementation: makes each
// call's address from the Setting's domain and the service path, and checks the HTTP answer.
package com.privovio.backend2.additioninformationrevisit.service

import com.privovio.backend2.base.extension.checkIsSuccessful
import com.privovio.backend2.base.extension.requireBody
import com.privovio.backend2.base.model.setting.Setting

class AdditionalInformationRevisitWebImpl(
    private val setting: Setting,
    private val service: AdditionalInformationRevisitService,
    private val servicePath: ServicePath
) : AdditionalInformationRevisitWeb {

    private fun url(operation: String, previous: Boolean): String {
        val domain = setting.domainUrl.let { if (it.endsWith("/")) it else "$it/" }
        return "$domain${servicePath.serverName}/api/Get${if (previous) "Previous" else ""}$operation"
    }

    private suspend fun rows(operation: String, previous: Boolean, body: RevisitRequest): Result<List<List<String>>> =
        runCatching {
            service.query(url(operation, previous), body).checkIsSuccessful().requireBody().map { row -> row.map { it.orEmpty() } }
        }

    override suspend fun getAll(typeName: String, columns: List<String>, previous: Boolean) =
        rows("All", previous, RevisitRequest(typeName = typeName, columns = columns))

    override suspend fun getTarget(
        typeName: String,
        columns: List<String>,
        keyNamePath: List<String>,
        value: String,
        previous: Boolean
    ) = rows("Target", previous, RevisitRequest(typeName = typeName, columns = columns, keyNamePath = keyNamePath, value = value))

    override suspend fun getMultiple(
        typeName: String,
        columns: List<String>,
        keyNamePath: List<String>,
        values: List<String>,
        previous: Boolean
    ) = rows("Multiple", previous, RevisitRequest(typeName = typeName, columns = columns, keyNamePath = keyNamePath, values = values))

    override suspend fun getOtherQuery(
        requestType: String,
        responseType: String,
        columns: List<String>,
        value: String,
        previous: Boolean
    ) = rows(
        "OtherQuery",
        previous,
        RevisitRequest(requestType = requestType, responseType = responseType, columns = columns, value = value)
    )

    override suspend fun getSignal(channels: List<String>, columns: List<String>): Result<Map<String, List<List<String?>>>> = runCatching {
        service.querySignal(url("Signal", false), RevisitRequest(channels = channels, columns = columns)).checkIsSuccessful().requireBody()
    }
}
