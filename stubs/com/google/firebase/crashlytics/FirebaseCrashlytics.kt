/*
 * Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics), which the registry does not
 * serve: exceptions, messages and the user id are recorded in the local log only; nothing is sent.
 */
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {

    @Volatile
    private var userId: String = ""

    fun recordException(throwable: Throwable) {
        Log.w(TAG, "non-fatal (user '$userId')", throwable)
    }

    fun log(message: String?) {
        Log.i(TAG, message ?: "null")
    }

    fun setUserId(identifier: String) {
        userId = identifier
    }

    companion object {
        private const val TAG = "FirebaseCrashlytics"
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
