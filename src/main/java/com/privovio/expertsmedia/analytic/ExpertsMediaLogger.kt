package com.privovio.expertsmedia.analytic

import com.privovio.expertsmedia.analytic.event.ExpertsMediaEvent
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hands each event of the experts media screens to the registered listeners.
 */
object ExpertsMediaLogger {
    private val listeners = CopyOnWriteArrayList<ExpertsMediaEventListener>()

    fun registerEventListener(listener: ExpertsMediaEventListener) {
        listeners.addIfAbsent(listener)
    }

    fun onEvent(event: ExpertsMediaEvent) {
        listeners.forEach { it.onEvent(event.name, event.parameters) }
    }
}
