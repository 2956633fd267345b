/*
 * Contract for analytics events: an event name plus optional string parameters.
 */
package com.privovio.expertsmedia.analytic.event

interface ExpertsMediaEvent {
    val name: String
    val parameters: Map<String, String>?
}
