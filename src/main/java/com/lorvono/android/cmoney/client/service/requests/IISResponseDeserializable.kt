/*
 * Extends Fuel's ResponseDeserializable so that every response is checked for an authentication
 * error before normal parsing. The body is turned into a string and parsed as a generic
 * JsonElement; if that parse fails, the check is skipped. Only a top-level object whose "Error"
 * object has Code 101 stops parsing, by throwing IISAuthFailException with the error's Message.
 * Anything else falls through to the default handling.
 */
package com.lorvono.android.cmoney.client.service.requests

import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParseException

interface IISResponseDeserializable<out T : Any> : ResponseDeserializable<T> {
    override fun deserialize(response: Response): T {
        // String(ByteArray) decodes the body with the platform's default charset.
        val data = String(response.data)
        val state = try {
            Gson().fromJson(data, JsonElement::class.java)
        } catch (e: JsonParseException) {
            null
        }

        if (state != null && state.isJsonObject) {
            val jsonObject = state.asJsonObject
            if (jsonObject.has("Error")) {
                val errorMessage = jsonObject.getAsJsonObject("Error")
                // Error codes other than 101 are ignored and parsing carries on as normal.
                val code = errorMessage.get("Code").asInt
                // Code 101 signals an authentication failure
                when (code) {
                    101 -> {
                        throw IISAuthFailException(errorMessage.get("Message").asString)
                    }
                }
            }

        }

        // Fuel's default deserialize(response) passes the body on to the content-based overloads,
        // such as deserialize(content) in the implementing classes.
        return super.deserialize(response)
    }
}
