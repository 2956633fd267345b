/*
 * Turns a table of string cells with column titles into a JSON array of objects, then into typed
 * objects through Gson. titleIndexMapping maps each title to its column, toJsonArray builds the
 * text from it, and toListOfSomething parses that text with a ListOfSomething type.
 */
package cmoney.linenru.stock.extension

import com.privovio.backend2.base.model.response.dtno.DtnoData
import com.google.gson.Gson

fun DtnoData.titleIndexMapping(): Map<String, Int> {
    // With duplicate titles the later index wins; a null title list gives an empty map, so every
    // row becomes {}.
    return title?.mapIndexed { index, title -> title to index }?.toMap() ?: mapOf()
}

/**
 * Builds a JSON array with one object per data row, keyed by title; empty values are skipped.
 */
fun DtnoData.toJsonArray(): String {
    val stringBuilder = StringBuilder().append("[")

    val map = titleIndexMapping()
    data?.forEachIndexed { index, contents ->
        if (index != 0) stringBuilder.append(",")
        stringBuilder.append("{")
        var isFirst = true
        // Keys follow title order; e.g. titles [Id, Name] and row [1, ""] give {"Id":"1"}, since
        // empty or null cells are left out.
        map.forEach { (title, postion) ->
            val value = contents?.get(postion) ?: ""
            if (value.isNotEmpty()) {
                if (isFirst.not()) stringBuilder.append(",")
                stringBuilder.append("\"").append(title).append("\":\"")
                stringBuilder.append(value).append("\"")
                isFirst = false
            }
        }
        stringBuilder.append("}")
    }
    return stringBuilder.append("]").toString()
}

fun <T> DtnoData.toListOfSomething(gson: Gson, kClass: Class<T>): List<T> {
    val jsonArray = toJsonArray()
    return gson.fromJson<List<T>>(jsonArray, ListOfSomething(kClass))
}
