/*
 * Converts java.util.Date to and from JSON for Gson: it writes the Date's toString text, and reads
 * either epoch milliseconds or that same text, so values it writes read back.
 */
package com.lorvono.android.cmoney.client.service.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateTypeConverter : JsonSerializer<Date>, JsonDeserializer<Date> {

    override fun serialize(src: Date, srcType: Type, context: JsonSerializationContext): JsonElement {
        return JsonPrimitive(src.toString())
    }

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, type: Type, context: JsonDeserializationContext): Date {
        // A number such as 1500000000000 becomes that many milliseconds since the epoch, while
        // text makes asLong throw NumberFormatException, an IllegalArgumentException, so the text
        // pattern runs.
        return try {
            Date(json.asLong)
        } catch (e: IllegalArgumentException) {
            try {
                SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(json.asString)
            } catch (pe: ParseException) {
                throw JsonParseException(pe)
            }
        }

    }
}
