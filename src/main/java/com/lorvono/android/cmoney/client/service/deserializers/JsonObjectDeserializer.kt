/*
 * Parses a response body with Gson into a JsonObject, and returns null instead of throwing when
 * the text is not valid JSON or its top-level value is not an object.
 */
package com.lorvono.android.cmoney.client.service.deserializers

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lorvono.android.cmoney.client.service.requests.IISResponseDeserializable

/* Deserializer base on json response, return JsonObject */
class JsonObjectDeserializer: IISResponseDeserializable<JsonObject> {

    override fun deserialize(content: String): JsonObject? {
        return try {
            val jp = JsonParser() //from gson
            jp.parse(content).asJsonObject
        } catch (e: Exception) {
            null
        }
    }
}
