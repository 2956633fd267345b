package com.privovio.expertsmedia.analytic

/**
 * Receives every event the experts media screens log, e.g. to forward them to the app's analytics.
 */
interface ExpertsMediaEventListener {
    fun onEvent(name: String, parameters: Map<String, String>?)
}
