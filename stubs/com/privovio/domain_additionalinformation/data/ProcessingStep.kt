// Stand-in for the maker's real-time market data domain: one server-side processing step applied to
// a query (the app always asks for none).
package com.privovio.domain_additionalinformation.data

/** A named processing step; part of every cache key, so it compares by value. */
data class ProcessingStep(val name: String)
