package com.privovio.android_analytics

import android.util.Log
import androidx.annotation.StringRes
import cmoney.linenru.stock.R

/**
 * The settings AnalyticAdapter.init passes to the Flurry builder. The defaults match the Flurry
 * set-up the app does itself; the API key is the string resource `flurry_api_key`.
 */
class FlurryInitParam {
    var isWithLogEnabled: Boolean = true
    var withLogLevel: Int = Log.VERBOSE
    var withContinueSessionMillis: Long = 10000L
    var isWithCaptureUncaughtExceptions: Boolean = true

    @StringRes
    var flurryApiKey: Int = R.string.flurry_api_key
}
