/*
 * Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig), which the registry does
 * not serve. There is no server: every value comes from the defaults set through
 * setDefaultsAsync (the way code sets values here), and a fetch brings nothing new. A key with no
 * value reads as "", false, 0 or 0.0.
 */
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.ConcurrentHashMap

class FirebaseRemoteConfig private constructor() {

    private val values = ConcurrentHashMap<String, String>()

    /** Kept as set; with no server there is no fetch for them to pace. */
    @Volatile
    private var configSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        configSettings = settings
        return Tasks.forResult(null)
    }

    /** Sets the values of the given keys (kept as text); other keys keep theirs. */
    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void> {
        defaults.forEach { (key, value) -> values[key] = value.toString() }
        return Tasks.forResult(null)
    }

    /** Completes with false: no server, so no newer values to activate. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    fun getString(key: String): String = values[key] ?: ""

    /** "true" or "1" (any case) read as true. */
    fun getBoolean(key: String): Boolean =
        values[key]?.trim()?.lowercase().let { it == "true" || it == "1" }

    fun getLong(key: String): Long = values[key]?.trim()?.toLongOrNull() ?: 0L

    fun getDouble(key: String): Double = values[key]?.trim()?.toDoubleOrNull() ?: 0.0

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
