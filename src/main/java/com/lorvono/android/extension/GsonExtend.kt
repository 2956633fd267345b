/*
 * Parses JSON text or a JsonElement into a type given only as a reified type argument.
 */
package com.lorvono.android.extension

import com.google.gson.Gson
import com.google.gson.JsonElement

inline fun <reified T> Gson.fromJson(json: String): T {
    return this.fromJson(json, T::class.java)
}

inline fun <reified T> Gson.fromJson(json: JsonElement): T {
    return this.fromJson(json, T::class.java)
}
