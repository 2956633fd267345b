package com.lorvono.android.cmoney.client.service.deserializers

import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.lorvono.android.cmoney.client.service.requests.IISResponseDeserializable

/* Deserializer base on JsonElement to Array, return JsonArray object, or null if the content is not a json array */
class JsonArrayDeserializer: IISResponseDeserializable<JsonArray> {

    /**
     * Any parse failure, a non-array root or empty content gives null, so malformed and wrongly
     * shaped input look the same.
     */
    override fun deserialize(content: String): JsonArray? {
        return try {
            val jp = JsonParser() //from gson
            jp.parse(content).asJsonArray
        } catch (e: Exception) {
            null
        }
    }
}
