/*
 * Reads a reply as a Boolean from its "IsSuccess" field. It gives false when
 * JsonObjectDeserializer returns null or when the field is missing.
 */
package com.lorvono.android.cmoney.client.service.requests

import com.google.gson.JsonObject
import com.lorvono.android.cmoney.client.service.deserializers.JsonObjectDeserializer

class IsSuccessDeserializer : IISResponseDeserializable<Boolean> {
    override fun deserialize(content: String): Boolean {
        val jsonObj: JsonObject = JsonObjectDeserializer().deserialize(content) ?: return false
        return jsonObj["IsSuccess"]?.asBoolean ?: false
    }
}
