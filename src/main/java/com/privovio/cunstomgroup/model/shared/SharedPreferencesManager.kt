package com.privovio.cunstomgroup.model.shared

import android.content.Context
import com.google.gson.Gson
import com.privovio.cunstomgroup.model.search.SearchStockEntry

/**
 * This library's own preferences, kept as JSON through [gson].
 */
class SharedPreferencesManager(
    context: Context,
    private val gson: Gson
) {
    private companion object {
        const val NAME = "custom_group_preferences"
        const val KEY_POPULAR_STOCKS = "popular_stocks"
    }

    private val preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    /** The popular stocks last fetched, kept for when the server cannot be reached. */
    var popularStocks: List<SearchStockEntry>?
        get() = preferences.getString(KEY_POPULAR_STOCKS, null)?.let { json ->
            runCatching { gson.fromJson(json, Array<SearchStockEntry>::class.java)?.toList() }.getOrNull()
        }
        set(value) {
            preferences.edit().putString(KEY_POPULAR_STOCKS, value?.let { gson.toJson(it) }).apply()
        }
}
