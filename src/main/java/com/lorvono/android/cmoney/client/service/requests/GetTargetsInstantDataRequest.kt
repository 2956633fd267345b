/*
 * Asks the instant-trading endpoint for tick data on the commodity keys and status codes held in a
 * TargetsInstantData, and parses the reply into a new TargetsInstantData. The request object is
 * only read here, never changed.
 */
package com.lorvono.android.cmoney.client.service.requests

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.lorvono.android.cmoney.client.model.TargetsInstantData
import com.lorvono.android.cmoney.client.network.BasicClient
import com.lorvono.android.cmoney.client.service.UserService

class GetTargetsInstantDataRequest(private val targetsInstantData: TargetsInstantData)
    : BasicClient.DataInterface<TargetsInstantData> {

    override val path: String
        get() = IISRequest.Path.INSTANTTRADING.value
    override val headers: Map<String, String>?
        get() = null
    override val body: String?
        get() = null
    /**
     * A getter rather than a stored list, so the app id and the UserService guid are read again
     * each time params is accessed.
     */
    override val params: List<Pair<String, Any?>>?
        get() {
            return listOf(
                    "action" to IISRequest.Action.GET_TARGETS_INSTANT_DATA.value,
                    "commkeys" to targetsInstantData.commKeys,
                    "statusCodes" to targetsInstantData.statusCodes,
                    "AppId" to IISRequest.appId,
                    "Guid" to UserService.instance.guid
            )
        }
    /**
     * Because Deserializer implements IISResponseDeserializable, a body carrying error code 101
     * throws IISAuthFailException before the Gson parse runs.
     */
    override val deserializer: ResponseDeserializable<TargetsInstantData> = Deserializer()


    class Deserializer : IISResponseDeserializable<TargetsInstantData> {
        override fun deserialize(content: String): TargetsInstantData {
            return Gson().fromJson(content, TargetsInstantData::class.java)
        }
    }
}
